/*
 * Shows the privacy settings screen with a titled header, a back button that closes it, and three
 * switches. The switch listeners, getPrivacySettingState and all Bluetooth callbacks have empty
 * bodies, so the screen sends and reads nothing.
 */
package com.garvolin.connect.activity;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityPrivacySettingBinding;
import com.garvolin.connect.view.CustomSwitch;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class PrivacySettingActivity extends BluetoothActivityNew<ActivityPrivacySettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.PrivacySettings));
        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three listeners are registered with empty bodies, so a toggle changes only the
        // switch shown on screen.
        binding.switchReceiveNoAttentionMsg.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean onOff) {

            }
        });
        binding.switchShowInterestedContent.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean onOff) {

            }
        });
        binding.switchShowFollowFanList.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean onOff) {

            }
        });
        // This is called last in init, after every listener is set. Its body is empty, so the
        // switches keep the state the layout gives them.
        getPrivacySettingState();
    }

    private void getPrivacySettingState() {

    }

    /**
     * No Bluetooth event changes this screen, and each callback that BluetoothActivityNew requires
     * is left empty.
     */
    @Override
    public void sppDisconnectedA() {}


    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetData){}

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void connectedA(String typeName, String address) {}

    @Override
    public void sppConnectFailedA() {}

    @Override
    public void receiveCommandA(Command command) {

    }
}
