/*
 * Offers two links, a user manual and a FAQ, each opened for the product currently connected. The
 * product id is read from BLManager when a link is clicked and passed as an intent extra, and
 * onPause reports this page by name.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityHelpCenterBinding;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class HelpCenterActivity extends BluetoothActivityNew<ActivityHelpCenterBinding> {
    private String connectedId;

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.HelpCenter));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvManual.setOnClickListener(this);
        binding.tvHelp.setOnClickListener(this);
        connectedId = BLManager.getInstance().productId;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is set before uploadPageInfo so the report carries this screen's name.
        currentPage = "PAGE_GARVOLIN_HELP_CENTER";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                HelpCenterActivity.this.finish();
                break;
            case R.id.tvManual://使用说明
                Intent intentManual = new Intent(HelpCenterActivity.this, UserManualActivity.class);
                // The manual screen receives the product id in the "come" extra. The id is looked
                // up again through ProductId.getById at click time, so a product change after init
                // is picked up.
                intentManual.putExtra("come", ProductId.getById(BLManager.getInstance().productId).id);
                startActivity(intentManual);
                break;
            case R.id.tvHelp://常见问题
                Intent intentHelp = new Intent(HelpCenterActivity.this, FaqActivity.class);
                // The FAQ screen receives the same id under the separate key "faq_come".
                intentHelp.putExtra("faq_come", ProductId.getById(BLManager.getInstance().productId).id);
                startActivity(intentHelp);
                break;
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket fragmentPacket) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }
}
