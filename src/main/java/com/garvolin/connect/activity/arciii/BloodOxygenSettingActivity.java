/*
 * Shows the blood-oxygen settings screen: it sets a title made of the blood-oxygen label followed
 * by the settings label, and closes when back is pressed. All of its Bluetooth callbacks have
 * empty bodies.
 */
package com.garvolin.connect.activity.arciii;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityBloodOxygenSettingBinding;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class BloodOxygenSettingActivity extends BluetoothActivityNew<ActivityBloodOxygenSettingBinding> {
    @Override
    public void init() {
        // The back button gets its own anonymous listener instead of going through the activity's
        // onClick, so the only thing it does is call finish.
        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The two strings are joined with no separator between them.
        binding.titleLayout.tvTitle.setText(getString(R.string.BloodOxygen) + getString(R.string.Settings));
    }

    @Override
    public void connectedA(String s, String s1) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_oxygen_setting;
    }
}
