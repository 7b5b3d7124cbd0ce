/*
 * Shows an achievement screen whose title depends on the "type" extra: 0 selects one fixed title
 * and any other value selects the other. AccHistoryActivity sends that extra. The back button
 * closes the screen, and each pause reports a fixed page key through uploadPageInfo. The Bluetooth
 * callbacks required by the base class are left empty.
 */
package com.garvolin.connect.activity.arcii;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityAchievementBinding;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class AchievementActivity extends BluetoothActivityNew<ActivityAchievementBinding> {
    private int type;
    @Override
    public void init() {
        // Defaults to 0 when the extra is absent, so the first title is shown.
        type=getIntent().getIntExtra("type",0);
        binding.tvTitle.setText(type==0?"计步成就勋章":"运动成就勋章");
        binding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page key is set before uploadPageInfo and does not depend on type.
        currentPage="PAGE_GARVOLIN_ARC_II_ACHIEVEMENT_LEVEL";
        uploadPageInfo();
    }

    /**
     * Required by the Bluetooth base class; this screen reacts to no device traffic or connection
     * events.
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket failPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_achievement;
    }
}
