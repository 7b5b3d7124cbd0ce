/*
 * Lets the user set a password after an email code step. The "type" intent extra picks the flow:
 * "reg" registers, "reset" changes the password and logs the user in, and any other value uses the
 * forgot-password call. init reads the type, phone and code extras into fields that goLogin later
 * packs into a SetPwd request along with the typed password. The submit button is enabled once the
 * field holds six or more characters, but goLogin still runs the full pattern check before sending
 * any request. On success each flow hides the form, shows the result panel and updates the stored
 * login state through SPUtils.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.requestBean.SetPwd;
import com.garvolin.connect.bean.responseBean.UserInfoBean;
import com.garvolin.connect.databinding.ActivitySetPwdBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.KeyBoardUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPwdActivity extends BluetoothActivityNew<ActivitySetPwdBinding> {

    private SPUtils sp;

    private String type = "";
    private String phone = "";
    /**
     * phone and code are copied unchanged into the SetPwd request as its email and emailCode
     * fields.
     */
    private String code = "";

    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        sp = new SPUtils(this);
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        // The commit button gets the theme's selectable drawable and is put in the selected state
        // for its highlighted look; whether it is enabled is decided separately by
        // checkInputContent.
        binding.btnCommit.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btnCommit.setSelected(true);

        binding.btnCommit.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.ivCheckPwd.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);

        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting back below six characters disables the button
                // again.
                checkInputContent(s.toString());
            }
        });
    }

    /**
     * This is only a length gate: 6 characters enable the button and 5 disable it, while the
     * allowed characters and the 20-character maximum are enforced later by checkPwd.
     */
    private void checkInputContent(String content) {
        binding.btnCommit.setEnabled(content.length() > 5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    private boolean checkPwd(String pwd) {
        // The lookaheads reject a password made only of digits, only of lowercase letters, only of
        // uppercase letters, or only of the listed punctuation. The bracket then allows just those
        // characters, 6 to 20 of them. So "abc123" and "abcDEF" pass, "abcdef" and "123456" fail,
        // and "abc 12" fails because a space is not in the allowed set.
        String match = "^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?![,\\.#%'\\+\\*\\-:;^_`]+$)[,\\.#%'\\+\\*\\-:;^_`0-9A-Za-z]{6,20}$";
        Pattern pattern = Pattern.compile(match);
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCommit:
                goLogin();
                break;
            case R.id.ibBack:
            case R.id.tvBack:
                // Both back controls call finishAll() and then start LoginRegActivity for every
                // type other than "reset".
                MyApplication.getInstance().finishAll();
                if (!type.equals("reset")) {
                    startActivity(new Intent(SetPwdActivity.this, LoginRegActivity.class));
                }
                break;
            case R.id.ivCheckPwd:
                // The icon's selected state doubles as the show/hide flag: each tap flips it, and
                // the input type is chosen from the new state.
                binding.ivCheckPwd.setSelected(!binding.ivCheckPwd.isSelected());
                if (binding.ivCheckPwd.isSelected()) {
                    // 0x91 is text class plus visible-password variation, so the text shows. 0x81
                    // is text class plus password variation, so it is masked again.
                    binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back after the last character once the input type has changed.
                binding.etPwd.setSelection(binding.etPwd.getText().toString().length());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for request code 100 retries the submit; goLogin checks the field again, so it
        // behaves the same as a tap on the button.
        if (requestCode == 100) {
            goLogin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is assigned before uploadPageInfo() so that call runs with this screen's
        // code in place.
        currentPage = "PAGE_GARVOLIN_LOGIN_SETPWD";
        uploadPageInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void goLogin() {
        // A password that fails the pattern never reaches the network; it only raises the
        // PwdTypeWrong toast in the else branch.
        if (checkPwd(binding.etPwd.getText().toString())) {
            KeyBoardUtil.hideKeyboard(SetPwdActivity.this, binding.etPwd);
            SetPwd setPwd = new SetPwd();
            // All three flows send the same request object; only the NetWorkUtil call differs.
            setPwd.email = phone;
            setPwd.pwd = binding.etPwd.getText().toString();
            setPwd.emailCode = code;
            setPwd.regSource = 2;
            // Type strings are matched exactly, so any value other than "reg" or "reset" falls
            // through to forgetPwd.
            if (type.equals("reg")) {
                NetWorkUtil.setPwdRegisterEmail(setPwd, new DefaultObserver<BaseResult<UserInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<UserInfoBean> result) {
                        super.onSuccess(result);
                        // Success swaps the form for the result panel and clears the stored user
                        // data, leaving the stored state logged out.
                        binding.rlSetPwd.setVisibility(View.GONE);
                        binding.rlSuccesd.setVisibility(View.VISIBLE);
                        binding.tvSetResult.setText(getString(R.string.PwdSetSuccesd));
                        sp.clearUserInfo();
                        sp.setIsLogin(false);
                        sp.setRegistime("");
                        sp.setWXOpenId("");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // A server failure only shows the server's message, and the form stays
                        // visible for another try.
                        ToastUtil.show(msg);
                    }
                }, bindToLifecycle());
            } else if (type.equals("reset")) {
                NetWorkUtil.resetEmailPwd(setPwd, new DefaultObserver<BaseResult<UserInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<UserInfoBean> result) {
                        super.onSuccess(result);
                        binding.rlSetPwd.setVisibility(View.GONE);
                        binding.rlSuccesd.setVisibility(View.VISIBLE);
                        binding.tvSetResult.setText(getString(R.string.PwdChangeSuccesd));
                        // Unlike the other two flows, reset success copies tel, email, token,
                        // nickname, avatar and user id from result.data and marks the user logged
                        // in, so result.data must be non-null here.
                        sp.setMobile(result.data.tel);
                        sp.setEmail(result.data.email);
                        sp.setIsLogin(true);
                        sp.setToken(result.data.token);
                        sp.setUserName(result.data.nickName);
                        sp.setHeadImg(result.data.headImg);
                        sp.setUserId(result.data.userId);
                        sp.setWXOpenId("");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        ToastUtil.show(msg);
                    }
                }, bindToLifecycle());
            } else {
                // The forgot-password success path matches the register path apart from the call
                // used.
                NetWorkUtil.forgetPwd(setPwd, new DefaultObserver<BaseResult<UserInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<UserInfoBean> result) {
                        super.onSuccess(result);
                        binding.rlSetPwd.setVisibility(View.GONE);
                        binding.rlSuccesd.setVisibility(View.VISIBLE);
                        binding.tvSetResult.setText(getString(R.string.PwdSetSuccesd));
                        sp.clearUserInfo();
                        sp.setIsLogin(false);
                        sp.setRegistime("");
                        sp.setWXOpenId("");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        ToastUtil.show(msg);
                    }
                }, bindToLifecycle());
            }
        } else {
            ToastUtil.show(getString(R.string.PwdTypeWrong));
        }
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket requestPacket, GaiaPacket ackPacket) {

    }

    @Override
    public void connectedA(String address, String MAC) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }
}
