/*
 * Collects an email and a verification code in two fields. Text watchers update both fields on
 * every edit, and the two values decide whether the register button is enabled. The captcha view
 * checks the email format and asks the server to send a code; its countdown starts only after that
 * request succeeds. Pressing register sends both values to the server. Only on success does it
 * open SetPwdActivity; on failure the server's message is shown and the user stays here.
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
import com.garvolin.connect.databinding.ActivityRegisterBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.CountDownTextView;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.concurrent.TimeUnit;

/**
 * Registration screen: the user enters an email and a 6-character code. The code is checked by the
 * server, then email and code are passed on to SetPwdActivity with type "reg".
 */
public class RegisterActivity extends BluetoothActivityNew<ActivityRegisterBinding> {

    /**
     * Both fields start empty rather than null, so checkEmail and the length test in
     * checkInputContent can run before any text is typed.
     */
    private String emailValue = "";
    private String codeValue = "";

    /**
     * Every Bluetooth callback required by BluetoothActivityNew is left empty, so connection
     * changes and incoming packets or commands have no effect on this screen.
     */
    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket responsePacket) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        binding.ibLeft.setOnClickListener(this);
        // The captcha view counts in whole seconds with an empty prefix and an "s" suffix, and it
        // cannot be clicked while counting. It switches to the text4 color when a countdown
        // starts, and the finish listener restores the yellow color and the normal label.
        binding.ctvGetCaptcha.setNormalText(getString(R.string.Verification)).
                setCountDownText("", "s").
                setCloseKeepCountDown(false).
                setCountDownClickable(false).setShowFormatTime(false).setIntervalUnit(TimeUnit.SECONDS).
                setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                        binding.ctvGetCaptcha.setTextColor(getResources().getColor(R.color.text4));
                    }
                }).
                setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        binding.ctvGetCaptcha.setTextColor(getResources().getColor(R.color.yellow));
                        binding.ctvGetCaptcha.setText(getString(R.string.Verification));
                    }
                }).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is checked locally first, so a malformed address never reaches the
                // server and no countdown starts.
                if (!checkEmail(emailValue)) {
                    ToastUtil.show(getString(R.string.WrongEmailFormat));
                    return;
                }
                NetWorkUtil.getEmailCode(emailValue, new DefaultObserver<BaseResult<String>>() {
                    @Override
                    protected void onSuccess(BaseResult<String> result) {
                        super.onSuccess(result);
                        // With the seconds unit set above, 180 gives a three-minute countdown, and
                        // it starts only after the server accepts the request.
                        binding.ctvGetCaptcha.startCountDown(180L);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // A failed request only reaches the base observer, so no countdown runs
                        // and the view can be tapped again at once.
                        super.onFailed(code,message);
                    }
                },bindToLifecycle());
            }
        });
        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the new text and then re-evaluates the register button, so its
                // state follows the latest contents of both fields.
                emailValue = s.toString();
                checkInputContent();
            }
        });
        binding.etRegisterCode.addTextChangedListener(new TextWatcher() {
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
        binding.btnRegister.setOnClickListener(this);
    }


    private void checkInputContent() {
        // The button is enabled only when the whole email matches the pattern and the code has
        // exactly 6 characters; a 5- or 7-character code keeps it disabled.
        binding.btnRegister.setEnabled(checkEmail(emailValue) && codeValue.length() == 6);
    }

    private boolean checkEmail(String inputStr) {
        String RULE_EMAIL = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        return inputStr.matches(RULE_EMAIL);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibLeft:
                finish();
                break;
            case R.id.btnRegister:
                // This case is reached only once checkInputContent has enabled the button, so both
                // values have already passed the local checks.
                NetWorkUtil.verifyEmailCode(emailValue, codeValue, new DefaultObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        Bundle bundle=new Bundle();
                        bundle.putString("type","reg");
                        // The email travels under the "phone" key, next to the verified code and
                        // the "reg" type.
                        bundle.putString("phone",emailValue);
                        bundle.putString("code",codeValue);

                        Intent intent=new Intent(RegisterActivity.this,SetPwdActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code,message);
                        ToastUtil.show(message);
                    }
                },bindToLifecycle());

                break;
            default:
                break;
        }

    }
}
