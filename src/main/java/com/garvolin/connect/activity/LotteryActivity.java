/*
 * Shows the code held in MyApplication.lotteryCode, lets the user copy it, then opens a mini
 * program page. A copy tap puts the code on the clipboard, then enables and recolours the go
 * button. A go tap builds a mini program launch request and sends it through api.
 */
package com.garvolin.connect.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityLotteryBinding;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class LotteryActivity extends BluetoothActivityNew<ActivityLotteryBinding> implements View.OnClickListener {

    /**
     * Set in init through initClipboard; the copy case relies on it being set first.
     */
    private ClipboardManager clipboardManager;
    private String LotteryCode;
    private String snNumber;

    @Override
    public void init() {

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back_white);
        // The code is read once, when the screen is initialised.
        binding.tvCodeNumber.setText(MyApplication.lotteryCode);
        binding.tvCopy.setOnClickListener(this);
        binding.tvGoLottery.setOnClickListener(this);
        initClipboard();
    }

    private void initClipboard() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void connectedA(String device, String edrAddr) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaSendPacket) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketNew(V3Packet pkt) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvCopy:
                // Copies the text currently shown in tvCodeNumber, which is the code set in init.
                ClipData clip = ClipData.newPlainText("lael", binding.tvCodeNumber.getText());
                clipboardManager.setPrimaryClip(clip);
                // The go button is enabled and restyled only here, after a copy.
                binding.tvGoLottery.setEnabled(true);
                ViewCompat.setBackgroundTintList(binding.tvGoLottery, ColorStateList.valueOf(getResources().getColor(R.color.color_7B91B0)));
                binding.tvGoLottery.setTextColor(getResources().getColor(R.color.white));
                ToastUtil.show("复制成功");
                break;
            case R.id.tvGoLottery:
                // The request names the mini program by its original id and page path; api.sendReq
                // hands it off, and nothing here checks the result.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                req.path = "pages/wsite/index?w=x0weqk"; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                api.sendReq(req);
                break;
        }
    }
}
