/*
 * Shows one recording passed in the intent extra "tape_voice" and plays it through a MediaPlayer
 * when the description row is tapped, running the playing animation until the audio completes. The
 * screen's root, description row and save button take their colour from the recording's bgColor
 * string. The save button, and the save choice in the abort dialog, both go through
 * saveToBindTape. That method either sends a user who is not logged in to the login screen, or
 * posts a bind request keyed on the device serial and then closes this screen. The player is
 * created in init and released in onDestroy, and the Bluetooth callbacks from the base activity do
 * nothing here.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.TapeBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityTapeBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ShapeUtil;
import com.garvolin.library.util.StatusBarColorUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

/**
 * Description: 播放录音界面
 */
public class TapeActivity extends BluetoothActivityNew<ActivityTapeBinding> {

    /**
     * Stays null when the extra is missing or MediaPlayer.create cannot prepare the URI, so every
     * use below checks it first.
     */
    private MediaPlayer mediaPlayer;
    private TapeBean tapeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tape;
    }

    @Override
    public void init() {
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.color_C72229));
        // Any exception while reading the parcelable is swallowed, leaving tapeBean null so the
        // screen shows no recording.
        try {
            tapeBean = getIntent().getParcelableExtra("tape_voice");
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.btnSaveTape.setOnClickListener(this);
        binding.tvAbort.setOnClickListener(this);
        binding.rlTapeDes.setOnClickListener(this);
        if(tapeBean!=null){
            Uri uri = Uri.parse(tapeBean.path);
            mediaPlayer = MediaPlayer.create(this, uri);
            // Color.parseColor throws IllegalArgumentException for a malformed colour string; the
            // same colour is applied with a second argument of 0 for the root and 50 dp for the
            // description row.
            binding.llRoot.setBackground(ShapeUtil.getShapeDrawable(Color.parseColor(tapeBean.bgColor),0));
            binding.rlTapeDes.setBackground(ShapeUtil.getShapeDrawable(Color.parseColor(tapeBean.bgColor), DpUtil.dp2px(this,50)));
            binding.btnSaveTape.setTextColor(Color.parseColor(tapeBean.bgColor));
            //录音的时间
            binding.tvTime.setText(tapeBean.recordUrlTime);
            //录音的时长
            binding.tvTapeLength.setText(tapeBean.recordingDuration);
            //录音的内容
            binding.tvWhisper.setText(tapeBean.whispers);
        }
        if (mediaPlayer != null) {
            // Without this listener the playing animation would keep running after the audio ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.voicePlayingView.stopPlaying();
                }
            });
        }
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void onClick(View v) {
        // The base activity's click handling runs before this screen's own buttons are dispatched.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btnSaveTape:
                saveToBindTape();
                break;
            case R.id.rlTapeDes:
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    binding.voicePlayingView.startPlaying();
                }
                break;
            case R.id.tvAbort:
                // A new dialog is inflated on each tap; its save button runs the same path as
                // btnSaveTape before dismissing.
                CustomDialog customDialog = new CustomDialog(this,R.layout.dialog_sn_record_abort);
                TextView message = customDialog.findViewById(R.id.message);
                Button btnSaveTapeConfirm = customDialog.findViewById(R.id.btnSaveTapeConfirm);
                TextView tvAbortConfirm = customDialog.findViewById(R.id.tvAbortConfirm);
                message.setText(tapeBean.retain);
                btnSaveTapeConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveToBindTape();
                        customDialog.dismiss();
                    }
                });
                tvAbortConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources, and nulling it keeps any later click from touching
        // a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 保存录音到耳机背后的tape 上去
     */
    private void saveToBindTape() {
        //首先判读是否登录了
        if (!new SPUtils(this).getIsLogin()) {
            // Returns without finishing, so this screen is still there when the user comes back
            // from login.
            startActivity(new Intent(this, LoginRegActivity.class));
            return;
        }
        // The serial is converted from hex to ASCII and cut to its first 16 characters, so a
        // 20-character result sends only the first 16; substring throws if fewer than 16 remain.
        NetWorkUtil.bindRecord( StringUtil.HexToASCII(Constants.sn).substring(0,16), new DefaultObserver<BaseResult>(){
            @Override
            protected void onSuccess(BaseResult userInfoResult) {
                super.onSuccess(userInfoResult);
            }

            @Override
            protected void onFailed(int errorCode, String errorMsg) {
                // A failed bind only shows the server's message as a toast, because the screen has
                // usually closed already.
                super.onFailed(errorCode, errorMsg);
                ToastUtil.show(errorMsg);
            }
        },bindToLifecycle());
        // Runs right after the request is queued, without waiting for its reply.
        finish();
    }
}
