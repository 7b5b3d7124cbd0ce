/*
 * Drives the first step of resetting or changing a password: the user enters an email address,
 * requests a code sent to it and types the six-character code. The server then checks the code
 * before SetPwdActivity opens. Text watchers copy the input into the phone and captcha fields, and
 * checkInputContent recomputes whether the commit button is enabled after each change. A
 * successful send starts a 180-second countdown on the code button. type is passed through
 * unchanged to the next screen.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityForgetPwdBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.view.CountDownTextView;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BluetoothActivityNew<ActivityForgetPwdBinding> {

    /**
     * phone holds whatever is typed in the first field and is validated as an email address.
     * captcha holds the typed code, and type is the flow name taken from the intent.
     */
    private String phone = "", captcha = "", type = "";
    private int reqRwStoreCount = 0;
    private int reqCameraCount = 0;
    private SPUtils sp;

    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        sp = new SPUtils(this);
        type = getIntent().getStringExtra("type");
        // type must be present in the intent because equals is called on it. "forget" picks the
        // forgot-password title and any other value picks the change-password title.
        if (type.equals("forget")) {
            binding.titleLayout.tvTitle.setText(R.string.ForgetPwd);
        } else {
            binding.titleLayout.tvTitle.setText(R.string.ChangePwd);
        }
        binding.btnCommit.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnCommit.setSelected(true);
        binding.btnCommit.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        // A saved mobile value pre-fills the field with the cursor at its end and also seeds
        // phone, because the watcher below is not yet attached and would not copy it.
        if (!StringUtil.isEmpty(sp.getMobile())) {
            binding.etPhone.setText(sp.getMobile());
            binding.etPhone.setSelection(binding.etPhone.getText().toString().length());
            phone = sp.getMobile();
        }
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates phone first and then re-evaluates the commit button.
                phone = s.toString();
                checkInputContent();
            }
        });
        binding.etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                captcha = s.toString();
                checkInputContent();
            }
        });
        // Configures the code button: plain text before use, a seconds suffix while counting, time
        // shown as raw seconds, and ReSend once a countdown finishes.
        binding.tvGetCaptcha.setNormalText(getString(R.string.SendCaptcha))
                .setCountDownText("", "s")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long second) {
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        binding.tvGetCaptcha.setText(getString(R.string.ReSend));
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is sent to an email address, so the field must pass checkEmail
                        // before any request goes out.
                        if (!checkEmail(phone)) {
                            ToastUtil.show(getString(R.string.TipInputWrightPhone));
                            return;
                        }
                        NetWorkUtil.getEmailCode(phone, new DefaultObserver<BaseResult<String>>() {
                            @Override
                            protected void onSuccess(BaseResult<String> data) {
                                super.onSuccess(data);
                                // The countdown starts only after the server accepts the request,
                                // so a failed send leaves the button as it was.
                                binding.tvGetCaptcha.startCountDown(180L);
                            }

                            @Override
                            protected void onFailed(int code, String msg) {
                                super.onFailed(code, msg);
                            }
                        }, bindToLifecycle());
                    }
                });
    }

    private void checkInputContent() {
        binding.btnCommit.setEnabled(phone.length() > 7 && checkEmail(phone) && captcha.length() == 6);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean checkEmail(String email) {
        // The whole string must match: a local part of word characters, dots or hyphens, then @,
        // then one or more labels each ending in a dot, then a final label. "user@host" fails
        // because its domain has no dot.
        String regex = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        return email.matches(regex);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnCommit:
                // Verifies the code currently held in captcha against the address held in phone.
                checkCode(captcha);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets this screen's page name before uploadPageInfo reports it, each time the activity is
        // paused.
        currentPage = "PAGE_GARVOLIN_FORGET_PWD";
        uploadPageInfo();
    }

    /**
     * 验证验证码
     */
    private void checkCode(String code) {
        NetWorkUtil.verifyEmailCode(phone, code, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                // On success the address, the code and the flow type are handed to SetPwdActivity.
                // This screen is not finished, so it stays on the back stack.
                Intent intent = new Intent(ForgetPwdActivity.this, SetPwdActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                startActivity(intent);
            }

            @Override
            protected void onFailed(int code, String msg) {
                // A rejected code gets only the base observer's failure handling and no screen
                // change.
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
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
        return R.layout.activity_forget_pwd;
    }
}
