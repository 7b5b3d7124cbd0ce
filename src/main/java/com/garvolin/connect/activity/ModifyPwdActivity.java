/*
 * Runs the email-verification step of resetting or changing a password. A code request is sent
 * only when the email matches the pattern in checkEmail, and a successful request starts a
 * 180-second countdown on the request button. Typing in either field caches its text and re-checks
 * both cached values to enable the commit button. Committing verifies the email and code with the
 * server and, on success, opens SetPwdActivity carrying the mode, the email and the code.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityModifyPwdBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.CountDownTextView;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.concurrent.TimeUnit;

public class ModifyPwdActivity extends BluetoothActivityNew<ActivityModifyPwdBinding> {

    /**
     * Cached copies of the two fields, updated after every edit; they start as "" so checkEmail
     * and length() never see null.
     */
    private String emailValue = "";
    private String codeValue = "";
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        binding.ibLeft.setOnClickListener(this);
        binding.tvVerCode.setAllCaps(true);
        // The default 0 when the extra is absent selects the forgot-password title. Any other
        // value selects the modify title. SetPwdActivity gets it as "forget" or "reset".
        type = getIntent().getIntExtra("type", 0);
        if (type==0){
            binding.tvVerCode.setText(getString(R.string.ForgetPwdEmail));
        }else{
            binding.tvVerCode.setText(getString(R.string.ModifyPassword));
        }
        binding.btnCommitEmail.setOnClickListener(this);
        // Each watcher caches its own field's text and re-runs checkInputContent, so the button
        // state combines the field just edited with the other field's cached value.
        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailValue = s.toString();
                checkInputContent();
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codeValue = s.toString();
                checkInputContent();
            }
        });
        // At rest the captcha button shows the Verification label. Its colour turns text4 while
        // counting and goes back to yellow, with the label reset, when the count ends.
        binding.ctvGetCaptcha.setNormalText(getString(R.string.Verification))
                .setCountDownText("","s")
                .setCloseKeepCountDown(false).setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                        binding.ctvGetCaptcha.setTextColor(getResources().getColor(R.color.text4));
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        binding.ctvGetCaptcha.setTextColor(getResources().getColor(R.color.yellow));
                        binding.ctvGetCaptcha.setText(getString(R.string.Verification));
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The email is checked here before any request, so an invalid address only
                        // shows a toast and sends nothing.
                        if (!checkEmail(emailValue)){
                            ToastUtil.show(getString(R.string.WrongEmailFormat));
                            return;
                        }
                        NetWorkUtil.getEmailCode(emailValue, new DefaultObserver<BaseResult<String>>() {
                            @Override
                            protected void onSuccess(BaseResult<String> result) {
                                super.onSuccess(result);
                                // The countdown starts only after the server accepts the request,
                                // so a failed request leaves the button at its normal label. 180
                                // is counted in the seconds unit set above, which is three
                                // minutes.
                                binding.ctvGetCaptcha.startCountDown(180);
                            }

                            @Override
                            protected void onFailed(int resultCode, String errorMessage) {
                                super.onFailed(resultCode, errorMessage);
                            }
                        }, bindToLifecycle());
                    }
                });

    }

    /**
     * 检查输入框内容，是否可用
     */
    private void checkInputContent() {
        // Enabled only when both checks hold. For example, a valid email with code "12345" stays
        // disabled until a sixth character is typed; the code's characters themselves are not
        // checked.
        binding.btnCommitEmail.setEnabled(checkEmail(emailValue)&&codeValue.length()==6);
    }

    /**
     * 验证邮箱
     */
    private boolean checkEmail(String value) {
        String emailStr="[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
       return  value.matches(emailStr);

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibLeft:
                finish();
                break;
            case R.id.btnCommitEmail:
                // Sends the cached email and code to the server; the next screen opens only on
                // success.
                NetWorkUtil.verifyEmailCode(emailValue, codeValue, new DefaultObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        Bundle bundle = new Bundle();
                        // The mode comes from type: 0 gives "forget" and any other value gives
                        // "reset". The email is sent under the "phone" key.
                        bundle.putString("type", type == 0 ? "forget" : "reset");
                        bundle.putString("phone", emailValue);
                        bundle.putString("code", codeValue);
                        Intent intent = new Intent(ModifyPwdActivity.this, SetPwdActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    protected void onFailed(int resultCode, String errorMessage) {
                        super.onFailed(resultCode, errorMessage);
                        // Unlike the code request, a failed verification also shows the server's
                        // message to the user.
                        ToastUtil.show(errorMessage);
                    }
                }, bindToLifecycle());

                break;
        }
    }

    /**
     * Empty: this screen does not use the base class's SPP and GAIA callbacks.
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
