/*
 * Shows the about screen with a title, the app version read from the package manager and a fixed
 * registration label, and routes back, privacy and service taps through onClick. Privacy and
 * service taps first fill the shared buttonsBean and call uploadButtonInfo, then open WebActivity
 * with one of four pages chosen by language and theme. The Bluetooth callbacks from
 * BluetoothActivityNew are all left empty, so connection and packet events do nothing on this
 * screen. Each pause reports a page view through currentPage and uploadPageInfo.
 */
package com.garvolin.connect.activity;

import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityAboutBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.util.AppButtonCode;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class AboutActivity extends BluetoothActivityNew<ActivityAboutBinding> {

    /**
     * Stays null if the package lookup in init fails, and the version label then reads "V null"
     * through string concatenation.
     */
    private String appVersionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.About));
        // This activity is the listener for all three views, and onClick tells them apart by id.
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvService.setOnClickListener(this);
        binding.tvICPNum.setText("ICP备案号 : 粤ICP备2022069982号-3A");

        // getPackageInfo can throw when the package is not found; the exception is only printed
        // and init carries on to set the label.
        try {
            appVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvAppVersion.setText("V " + appVersionName);
        VersionUtil.checkVersion(this);

        binding.shadowPrivacyAndService.setVisibility(View.GONE);
    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket sendPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this method acts on the view id.
        super.onClick(v);
        if (v.getId() == R.id.ibBack) {
            finish();
        } else if (v.getId() == R.id.tvPrivacy) {
            // All four buttonsBean fields are written before uploadButtonInfo is called,
            // overwriting whatever an earlier tap left in the shared bean.
            buttonsBean.pageCode = "PAGE_GARVOLIN_ABOUT";
            buttonsBean.widgetCode = AppButtonCode.WIDGET_CHECK_PRIVACY.widgetCode;
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHECK_PRIVACY.actionCode;
            buttonsBean.actionDesc = AppButtonCode.WIDGET_CHECK_PRIVACY.actionDesc;
            uploadButtonInfo();
            // Only CHINESE gets the Chinese pages, and every other languageTag falls back to the
            // English ones. Within each pair, currentTheme 1 picks the White variant. For example,
            // English with theme 1 loads the English White privacy page.
            if (MyApplication.languageTag == MyApplication.CHINESE) {
                WebActivity.loadUrl(this,
                        Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/privacyPolicyWhite.html" : "https://www.audio-vendor.example/static/privacyPolicy.html",
                        getResources().getString(R.string.privacyPolicy));
            } else {
                WebActivity.loadUrl(this,
                        Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/privacyPolicyEnWhite.html" : "https://www.audio-vendor.example/static/privacyPolicyEn.html",
                        getResources().getString(R.string.privacyPolicy));
            }

        } else if (v.getId() == R.id.tvService) {
            // Same order as the privacy branch: fill every bean field, upload, then open the page,
            // here with the services widget codes.
            buttonsBean.pageCode = "PAGE_GARVOLIN_ABOUT";
            buttonsBean.widgetCode = AppButtonCode.WIDGET_CHECK_SERVICES.widgetCode;
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHECK_SERVICES.actionCode;
            buttonsBean.actionDesc = AppButtonCode.WIDGET_CHECK_SERVICES.actionDesc;
            uploadButtonInfo();
            // Picks among four service pages by language and theme exactly as the privacy branch
            // does, titled with the ServiceOfUse string.
            if (MyApplication.languageTag == MyApplication.CHINESE) {
                WebActivity.loadUrl(this,
                        Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/serviceAgreementWhite.html" : "https://www.audio-vendor.example/static/serviceAgreement.html",
                        getResources().getString(R.string.ServiceOfUse));
            } else {
                WebActivity.loadUrl(this,
                        Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/serviceAgreementEnWhite.html" : "https://www.audio-vendor.example/static/serviceAgreementEn.html",
                        getResources().getString(R.string.ServiceOfUse));
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, whether the user leaves or backgrounds the app. It reports a
        // different page code than the "PAGE_GARVOLIN_ABOUT" used for button events.
        currentPage = "PAGE_GARVOLIN_APP_SETTING_ABOUT_APP";
        uploadPageInfo();
    }

}
