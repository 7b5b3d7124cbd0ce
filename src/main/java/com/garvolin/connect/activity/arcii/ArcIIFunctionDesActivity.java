/*
 * Shows a menu of feature descriptions for the connected headset and opens each one as a web page
 * in WebActivity. init registers the back button and four description rows with this activity's
 * onClick. For each row, onClick picks one of several remote pages using the stored language tag
 * and theme, and passes the row's own label as the page title. Of the Bluetooth callbacks from
 * BluetoothActivityNew, only disconnection does anything: it returns to MainActivity. On pause the
 * screen reports its page identifier through the base class's uploadPageInfo.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.WebActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityArciiFunctionDesBinding;
import com.garvolin.connect.util.Constants;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class ArcIIFunctionDesActivity extends BluetoothActivityNew<ActivityArciiFunctionDesBinding> {

    /**
     * Product id of the currently connected device, read once in init from the BLManager singleton
     * and used only for the shadowTencentXW visibility check.
     */
    private String connectId;

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.FunctionDes));
        // Every clickable view shares this activity as its listener, so a new row needs both a
        // registration here and its own case in onClick.
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvSmartLostReminder.setOnClickListener(this);
        binding.tvFallContact.setOnClickListener(this);
        binding.tvSomatosensoryControl.setOnClickListener(this);
        binding.tvTencentXW.setOnClickListener(this);


        connectId = BLManager.getInstance().productId;

        // Only the three ARC II product ids named here take the visible branch, and any other id
        // takes the GONE branch.
        if (connectId.equals(ProductId.ARC_II_STANDARD.id)|| connectId.equals(ProductId.ARC_II_GAMING.id)|| connectId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.shadowTencentXW.setVisibility(View.VISIBLE);
        } else {
            binding.shadowTencentXW.setVisibility(View.GONE);
        }
        // Both panels are set to GONE after the product check, so these two lines set their final
        // visibility whatever connectId holds.
        binding.shadowFallContact.setVisibility(View.GONE);
        binding.shadowTencentXW.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_function_des;
    }

    /**
     * Incoming commands, packets and connect events are ignored on this screen, and nothing here
     * sends requests to the device.
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket recPacket, GaiaPacket gaiaResponse) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }


    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // A lost SPP link sends the user back to MainActivity and closes this screen, so the
        // descriptions do not stay open without a connected device.
        startActivity(new Intent(ArcIIFunctionDesActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, so any click handling it does happens before the navigation
        // below.
        super.onClick(v);
        // languageTag: 1 Chinese, 3 Japanese, 5 Korean, otherwise English; currentTheme 1 is the light theme
        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvSmartLostReminder:
                // Rows are told apart by the trailing number in the page names, and this row uses
                // 1. Tags other than Chinese, Japanese or Korean all fall through to the English
                // pages.
                if(MyApplication.languageTag == MyApplication.CHINESE){
                    // With currentTheme 1 the White variant of the page is loaded, otherwise the
                    // default one. For example, the Chinese tag with theme 1 on this row loads
                    // remarksWhite1.html. The row's displayed text becomes the WebActivity title.
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksWhite1.html":"https://www.audio-vendor.example/static/remarks1.html", binding.tvSmartLostReminder.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.JAPANESE){
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksJpWhite1.html":"https://www.audio-vendor.example/static/remarksJp1.html",binding.tvSmartLostReminder.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.KOREAN){
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksKrWhite1.html":"https://www.audio-vendor.example/static/remarksKr1.html",binding.tvSmartLostReminder.getText().toString());
                }else{
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksEnWhite1.html":"https://www.audio-vendor.example/static/remarksEn1.html", binding.tvSmartLostReminder.getText().toString());

                }
                break;
            case R.id.tvFallContact:
                if(MyApplication.languageTag == MyApplication.CHINESE) {
                    // The same language and theme choice as the first row, using the pages
                    // numbered 2.
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksWhite2.html":"https://www.audio-vendor.example/static/remarks2.html", binding.tvFallContact.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.JAPANESE){
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksJpWhite2.html":"https://www.audio-vendor.example/static/remarksJp2.html", binding.tvFallContact.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.KOREAN){
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksKrWhite2.html":"https://www.audio-vendor.example/static/remarksKr2.html",binding.tvFallContact.getText().toString());
                }else {
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksEnWhite2.html":"https://www.audio-vendor.example/static/remarksEn2.html", binding.tvFallContact.getText().toString());

                }
                break;
            case R.id.tvSomatosensoryControl:

                if(MyApplication.languageTag == MyApplication.CHINESE){
                    // The same choice again, using the pages numbered 3.
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksWhite3.html":"https://www.audio-vendor.example/static/remarks3.html", binding.tvSomatosensoryControl.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.JAPANESE){
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksJpWhite3.html":"https://www.audio-vendor.example/static/remarksJp3.html", binding.tvSomatosensoryControl.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.KOREAN){
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksKrWhite3.html":"https://www.audio-vendor.example/static/remarksKr3.html",binding.tvSomatosensoryControl.getText().toString());
                }else {
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksEnWhite3.html":"https://www.audio-vendor.example/static/remarksEn3.html", binding.tvSomatosensoryControl.getText().toString());
                }
                break;
            case R.id.tvTencentXW:
                if(MyApplication.languageTag == MyApplication.CHINESE) {
                    // The same choice for the fourth row, which can still be tapped while its
                    // shadowTencentXW panel is hidden.
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksWhite4.html":"https://www.audio-vendor.example/static/remarks4.html", binding.tvTencentXW.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.JAPANESE) {
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksJpWhite4.html":"https://www.audio-vendor.example/static/remarksJp4.html", binding.tvTencentXW.getText().toString());
                }else if(MyApplication.languageTag == MyApplication.KOREAN){
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksKrWhite4.html":"https://www.audio-vendor.example/static/remarksKr4.html",binding.tvTencentXW.getText().toString());
                }else {
                    WebActivity.loadUrl(this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/remarksEnWhite14.html":"https://www.audio-vendor.example/static/remarksEn4.html", binding.tvTencentXW.getText().toString());

                }
                break;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage must be set before uploadPageInfo reads it. Because onPause also runs when
        // WebActivity opens on top, this screen is reported each time it leaves the foreground.
        currentPage = "PAGE_GARVOLIN_FUNCTION_DESCRIPTION";
        uploadPageInfo();

    }
}
