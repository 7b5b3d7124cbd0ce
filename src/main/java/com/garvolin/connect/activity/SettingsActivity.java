/*
 * Shows the app settings list and routes each row tap. Most rows open another activity. The
 * language row opens a dialog that saves the chosen language. The privacy and service rows log a
 * button event and then open a web page chosen by MyApplication.languageTag and
 * Constants.currentTheme. onResume sets the visibility of the account and notification rows each
 * time the screen returns, and onPause reports the page code.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.LanguageDialog;
import com.garvolin.connect.databinding.ActivitySettingsBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.LocalLanguageUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class SettingsActivity extends BluetoothActivityNew<ActivitySettingsBinding> {

    /**
     * Kept in a field but rebuilt on every tap of the language row, so each tap shows a new
     * dialog.
     */
    private LanguageDialog languageDialog;

    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.Settings));

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlPrivacySetting.setOnClickListener(this);
        binding.rlNewMsgNotify.setOnClickListener(this);
        binding.rlAppLanguage.setOnClickListener(this);
        binding.rlSystemPermission.setOnClickListener(this);
        binding.rlAppVersion.setOnClickListener(this);
        binding.rlPrivacyPolicy.setOnClickListener(this);
        binding.rlServiceOfUse.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSettingInfo();
        // For Chinese this branch shows the account-info, privacy and new-message rows with their
        // divider; for other languages it hides them.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            binding.tvAccountInfo.setVisibility(View.VISIBLE);
            binding.shadowPrivacyLayout.setVisibility(View.VISIBLE);
            binding.rlNewMsgNotify.setVisibility(View.VISIBLE);
            binding.lineNewMsgNotifyBottom.setVisibility(View.VISIBLE);

        } else {
            binding.tvAccountInfo.setVisibility(View.GONE);
            binding.shadowPrivacyLayout.setVisibility(View.GONE);
            binding.rlNewMsgNotify.setVisibility(View.GONE);
            binding.lineNewMsgNotifyBottom.setVisibility(View.GONE);
        }

        // These lines run after the branch and set the same four views to GONE, so the views end
        // up hidden for every language.
        binding.tvAccountInfo.setVisibility(View.GONE);
        binding.shadowPrivacyLayout.setVisibility(View.GONE);
        binding.rlNewMsgNotify.setVisibility(View.GONE);
        binding.lineNewMsgNotifyBottom.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Back only finishes this screen.
                finish();
                break;
            case R.id.rlPrivacySetting:
                startActivity(new Intent(SettingsActivity.this,PrivacySettingActivity.class));
                break;
            case R.id.rlNewMsgNotify:
                startActivity(new Intent(SettingsActivity.this,NewMsgNotifyActivity.class));
                break;
            case R.id.rlAppLanguage:
                languageDialog = new LanguageDialog(SettingsActivity.this);
                languageDialog.show(getSupportFragmentManager(), "");
                languageDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... params) {
                        // On confirm, result code 998 is set for the activity that started this
                        // screen. The chosen tag is then stored in the static
                        // MyApplication.languageTag and also saved through LocalLanguageUtil.
                        setResult(998);
                        // params[0] must be a decimal integer string: Integer.parseInt throws
                        // NumberFormatException otherwise, and an empty params array throws
                        // ArrayIndexOutOfBoundsException.
                        MyApplication.languageTag = Integer.parseInt(params[0]);
                        LocalLanguageUtil
                                .getInstance(APPLibrary.getInstance().getContext())
                                .saveLanguage(MyApplication.languageTag);
                        // The handler message is posted only after the new tag is saved, so
                        // whatever it triggers sees the updated language.
                        baseHandler.obtainMessage(20230802).sendToTarget();
                    }
                });
                break;
            case R.id.rlSystemPermission:
                startActivity(new Intent(SettingsActivity.this,SystemPermissionsActivity.class));
                break;
            case R.id.rlAppVersion:
                startActivity(new Intent(SettingsActivity.this,AboutActivity.class));
                break;
            case R.id.rlPrivacyPolicy:
                // The shared buttonsBean is filled with the privacy-check codes and the page code
                // PAGE_GARVOLIN_ABOUT before uploadButtonInfo() sends it.
                buttonsBean.pageCode = "PAGE_GARVOLIN_ABOUT";
                buttonsBean.widgetCode = AppButtonCode.WIDGET_CHECK_PRIVACY.widgetCode;
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHECK_PRIVACY.actionCode;
                buttonsBean.actionDesc = AppButtonCode.WIDGET_CHECK_PRIVACY.actionDesc;
                uploadButtonInfo();
                // Four pages are possible: Chinese or any other language, each in a variant for
                // currentTheme 1 or a default one. For example, English with currentTheme 1 loads
                // the English theme-1 privacy page.
                if (MyApplication.languageTag == MyApplication.CHINESE) {
                    WebActivity.loadUrl(SettingsActivity.this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/privacyPolicyWhite.html" : "https://www.vendor.example/static/privacyPolicy.html", getResources().getString(R.string.privacyPolicy));
                } else {
                    WebActivity.loadUrl(SettingsActivity.this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/privacyPolicyEnWhite.html" : "https://www.vendor.example/static/privacyPolicyEn.html", getResources().getString(R.string.privacyPolicy));
                }
                break;
            case R.id.rlServiceOfUse:
                // Follows the same pattern as the privacy row, using the services widget codes and
                // the service agreement pages.
                buttonsBean.pageCode = "PAGE_GARVOLIN_ABOUT";
                buttonsBean.widgetCode = AppButtonCode.WIDGET_CHECK_SERVICES.widgetCode;
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHECK_SERVICES.actionCode;
                buttonsBean.actionDesc = AppButtonCode.WIDGET_CHECK_SERVICES.actionDesc;
                uploadButtonInfo();
                if (MyApplication.languageTag == MyApplication.CHINESE) {
                    WebActivity.loadUrl(SettingsActivity.this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/serviceAgreementWhite.html" : "https://www.vendor.example/static/serviceAgreement.html", getResources().getString(R.string.serviceAgreement));
                } else {
                    WebActivity.loadUrl(SettingsActivity.this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/serviceAgreementEnWhite.html" : "https://www.vendor.example/static/serviceAgreementEn.html", getResources().getString(R.string.serviceAgreement));
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page code is set before uploadPageInfo() so that call runs with this screen's code.
        currentPage = "PAGE_GARVOLIN_APP_SETTING";
        uploadPageInfo();
    }

    private void getSettingInfo() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket requestPacket, GaiaPacket ackPacket) {

    }

    @Override
    public void connectedA(String address, String MAC) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }
}
