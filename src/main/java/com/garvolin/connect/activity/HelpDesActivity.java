/*
 * Shows one help answer: it reads the question title and answer that HelpActivity puts in the
 * Intent, displays them under the help title, and closes when the back button is tapped.
 */
package com.garvolin.connect.activity;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityHelpdesBinding;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class HelpDesActivity extends BluetoothActivityNew<ActivityHelpdesBinding> {

    private String title;
    private String type;
    private String answer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helpdes;
    }

    @Override
    public void init() {
        // getStringExtra returns null for a key that was not put in the Intent, and setText then
        // shows empty text rather than failing.
        try {
            title = getIntent().getStringExtra("Title");
            type = getIntent().getStringExtra("type");
            answer = getIntent().getStringExtra("answer");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(getString(R.string.Help));
        binding.tvWaring.setText(title);
        binding.tvAnswer.setText(answer);
        binding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Assigned before uploadPageInfo so the report names this answer screen rather than the
        // list.
        currentPage = "PAGE_GARVOLIN_FAQ_DES";
        uploadPageInfo();
    }

    /**
     * Empty: the SPP and GAIA events from the base class are ignored here.
     */
    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String type, String mac) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket firstUpgradePacket, GaiaPacket firstOtherPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }
}
