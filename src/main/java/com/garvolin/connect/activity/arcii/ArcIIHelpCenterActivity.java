/*
 * Shows a help menu for the connected product with two entries. The manual entry opens
 * QuickStartGuideActivity with the product id and a language code: 1 for simplified Chinese,
 * chosen from either the app setting or the system locale, and 2 for every other case. The help
 * entry opens HelpActivity with a code for the product variant. The Bluetooth callbacks inherited
 * from the base class do nothing on this screen.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.HelpActivity;
import com.garvolin.connect.activity.QuickStartGuideActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityArciiHelpCenterBinding;
import com.garvolin.library.util.LocalLanguageUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.Locale;

public class ArcIIHelpCenterActivity extends BluetoothActivityNew<ActivityArciiHelpCenterBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_help_center;
    }

    @Override
    public void init() {
        binding.tvTitle.setText(getString(R.string.HelpCenter));
        binding.ibBack.setOnClickListener(this);
        binding.tvManual.setOnClickListener(this);
        binding.tvHelp.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        // Only calls the base class. Unlike the function screen, no page name is set or uploaded
        // here.
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvManual:
                // 2 is the fallback code, used unless one of the checks below picks simplified
                // Chinese.
                int language = 2;
                // 0: follow system language, 1: simplified Chinese
                if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
                    Locale locale = LocalLanguageUtil.getInstance(this).getSystemLocale(this);
                    String lang = locale.toLanguageTag();
                    // Examples: the tags "zh-CN" and "zh-Hans-CN" both give 1, while "zh-TW" or
                    // "en-US" keep 2.
                    if (lang.startsWith("zh") && lang.endsWith("CN")) {
                        language = 1;
                    }
                } else if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == MyApplication.CHINESE) {
                    language = 1;
                } else {
                    language = 2;
                }
                Intent intent = new Intent(ArcIIHelpCenterActivity.this, QuickStartGuideActivity.class);
                // The guide receives the current product's id as "come" and the computed language
                // code as "language".
                intent.putExtra("come", ProductId.getById(BLManager.getInstance().productId).id);
                intent.putExtra("language", language);
                startActivity(intent);
                break;
            case R.id.tvHelp:
                Intent helpActivity = new Intent(this, HelpActivity.class);
                // Codes 30, 31 and 32 mark the standard, gaming and sport variants. For any other
                // product the intent is started without a "come" extra.
                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                    helpActivity.putExtra("come", "30");
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
                    helpActivity.putExtra("come", "31");
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                    helpActivity.putExtra("come", "32");
                }
                startActivity(helpActivity);
                break;
        }
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet1) {

    }
}
