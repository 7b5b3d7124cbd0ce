/*
 * Shows one help answer: init reads the question and answer text from Intent extras into fields
 * and copies them into the bound views under a fixed Help title, and the back button finishes the
 * screen. On pause it stores its page name in currentPage and calls uploadPageInfo, and it leaves
 * every Bluetooth callback from its base class empty.
 */
package com.garvolin.connect.activity;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityFaqDesBinding;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

/**
 * 常见问题解答
 *
 */

public class FaqDesActivity extends BluetoothActivityNew<ActivityFaqDesBinding> {

    private String title;
    private String type;
    private String answer;

    @Override
    public void init() {
        // getStringExtra returns null for a missing key, and a TextView shows null text as empty,
        // so a missing Title or answer leaves that line blank instead of failing.
        try {
            title = getIntent().getStringExtra("Title");
            type = getIntent().getStringExtra("type");
            answer = getIntent().getStringExtra("answer");

        } catch (Exception e){
            e.printStackTrace();
        }

        binding.titleLayout.tvTitle.setText(getString(R.string.Help));
        // The question line gets the semi-bold style before its text is set, while the answer
        // keeps the layout's default style.
        setSemiBoldPro(binding.tvWaring);
        binding.tvWaring.setText(title);
        binding.tvAnswer.setText(answer);
        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void connectedA(String productId, String version) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq_des;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is assigned first so this screen's name is already set when uploadPageInfo
        // runs.
        currentPage = "PAGE_GARVOLIN_FAQ_DES";
        uploadPageInfo();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket sentPacket, GaiaPacket receivedPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet receivedPacket) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void sppDisconnectedA() {

    }
}
