/*
 * Runs an email-and-password sign-in screen. Every edit to either field re-checks both to enable
 * or disable the login button. A tick in the agreement box is then required before the password is
 * encrypted and sent through NetWorkUtil. On success, the returned profile is written into
 * SPUtils, with defaults or estimates for missing heart-rate and oxygen values, and the tracked
 * activities are closed. A spannable agreement line carries two clickable spans that open the
 * privacy policy and service terms in WebActivity, picked by language and theme. Other controls
 * switch to the SMS login screen, open the forgotten-password flow or toggle password visibility.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.requestBean.ChangeInfo;
import com.garvolin.connect.bean.requestBean.LoginEncodePwd;
import com.garvolin.connect.bean.responseBean.UserInfoBean;
import com.garvolin.connect.bean.responseBean.WXLoginResponse;
import com.garvolin.connect.databinding.ActivityLoginPwdBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class LoginPwdActivity extends BluetoothActivityNew<ActivityLoginPwdBinding> {
    /**
     * Preference store created in init and written by the login success callbacks, so init must
     * run before any network result can arrive.
     */
    private SPUtils sp;
    @Override
    public void init() {
        sp = new SPUtils(LoginPwdActivity.this);
        // Registers with the application so that the finishAll call after a successful login also
        // covers this screen.
        MyApplication.getInstance().addActivity(this);

        binding.btnLogin.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.ivCheckPwd.setOnClickListener(this);
        binding.rlForgetPwd.setOnClickListener(this);
        binding.ibLoginWechat.setOnClickListener(this);
        binding.rbAgree.setChecked(false);
        binding.tvLoginCaptcha.setOnClickListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.btnLogin.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(LoginPwdActivity.this));
        binding.btnLogin.setSelected(true);
        String str1 = getString(R.string.ReadAndAgree) + " " + getString(R.string.app_name);
        String str2 = getString(R.string.PrivacyPolicy);
        String str3 = getString(R.string.And);
        String str4 = getString(R.string.ServiceOfUse);
        SpannableStringBuilder builder = new SpannableStringBuilder(str1 + str2 + str3 + str4);
        TextViewURLSpan1 span1 = new TextViewURLSpan1();
        TextViewURLSpan2 span2 = new TextViewURLSpan2();
        // Span offsets come from the piece lengths. With pieces of 10, 5, 1 and 6 characters, the
        // privacy link covers [10,15) and the service link covers [16,22), leaving the joining
        // word unstyled.
        int clickableStart = str1.length() + str2.length() + str3.length();
        int clickableEnd = clickableStart + str4.length();
        // The second argument true makes the size 12 dp rather than pixels; the same size, click
        // span and color are applied to each link range.
        builder.setSpan(new AbsoluteSizeSpan(12, true), str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span1, str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), str1.length(), str1.length() + str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(12, true), clickableStart, clickableEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, clickableStart, clickableEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), clickableStart, clickableEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPrivacyAgreement.setText(builder);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and neither link would open.
        binding.tvPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher pairs its own new text with the other field's current text, so
                // editing either field re-evaluates the button from both values.
                checkInputContent(editable.toString(),binding.etPwd.getText().toString());
            }
        });
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkInputContent(binding.etPhone.getText().toString(),editable.toString());

            }
        });
        binding.rbAgree.setChecked(false);
        binding.ibLoginWechat.setVisibility(View.GONE);
    }
    private void checkInputContent(String account,String pwd){
        binding.btnLogin.setEnabled(account.length()>7&&checkPhoneNumber(account)&&pwd.length()>5);
    }

    public boolean checkPhoneNumber(String number) {
        String emailPattern = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        return number.matches(emailPattern);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }


    @Override
    public void onClick(View view) {
        // The base class handles the click first, then this switch acts on the ids owned by this
        // screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnLogin:
                // Login goes ahead only with the agreement box ticked; otherwise a toast asks the
                // user to agree and nothing is sent.
                if (binding.rbAgree.isChecked()) {
                    goLogin();
                } else {
                    ToastUtil.show(getString(R.string.PlsAgreeServices));
                }
                break;
            // Back and the SMS-login link fall through to the same branch, which opens
            // LoginRegActivity and closes this screen.
            case R.id.ibBack:
            case R.id.tvLoginCaptcha://点击短信登录
                startActivity(new Intent(this, LoginRegActivity.class));
                this.finish();
                break;

            case R.id.ibLoginWechat:
                if (!binding.rbAgree.isChecked()) {
                    ToastUtil.show(getString(R.string.PlsAgreeServices));
                    return;
                }
                break;
            case R.id.ivCheckPwd:
                // Toggles the eye icon's selected state, then picks a visible or masked password
                // input type to match it.
                binding.ivCheckPwd.setSelected(!binding.ivCheckPwd.isSelected());
                if (binding.ivCheckPwd.isSelected()) {
                    binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                binding.etPwd.setSelection(binding.etPwd.getText().toString().length());
                break;
            case R.id.tvForgetPwd:
                Intent intentForget = new Intent(this, ForgetPwdActivity.class);
                // Opens the reset flow with type set to forget; unlike the SMS switch, this screen
                // stays open underneath.
                intentForget.putExtra("type", "forget");
                startActivity(intentForget);
                break;

        }
    }

    //邮箱登录
    private void goLogin() {
        //邮箱
        LoginEncodePwd loginEncodePwd = new LoginEncodePwd();
        // The email is sent as typed, while the password goes out only in the form returned by
        // StringUtil.encryptByPublicKey with the embedded key.
        String email = binding.etPhone.getText().toString();
        String pwd = binding.etPwd.getText().toString();

        loginEncodePwd.email = email;
        loginEncodePwd.pwd = StringUtil.encryptByPublicKey(pwd, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4eln9w1drIwEDNBzvGAgyL758E/K7V2CtDrDgoxtVWTSismQ2/wBEj1bEtfKrPvNq0Fs89xJ7uhibBQpBupgwRU/YGQFAIfFBRuizp6mDY+rH+XdeKmAYHOvGQyJRwYkYGsMGA5PtcqfI2t9NCGjrzjd+DjnfWMuj6VA4CXniwwIDAQAB");
        // bindToLifecycle ties the request to this activity's lifecycle, so the result is
        // delivered in step with the screen's life.
        NetWorkUtil.loginPwdEmail(loginEncodePwd, new DefaultObserver<BaseResult<UserInfoBean>>() {
            @Override
            protected void onSuccess(BaseResult<UserInfoBean> result) {
                super.onSuccess(result);
                // Required profile fields and the token are stored unconditionally; the optional
                // fields below are written only when non-empty, so earlier stored values survive
                // otherwise.
                sp.setMobile(result.data.tel);
                sp.setEmail(result.data.email);
                sp.setIsLogin(true);
                sp.setToken(result.data.token);
                sp.setUserId(result.data.userId);
                sp.setUserName(result.data.nickName);
                sp.setHeadImg(result.data.headImg);
                sp.setRegistime(result.data.registDate);
                sp.setWXOpenId("");
                if (!StringUtil.isEmpty(result.data.province)) {
                    sp.setProvince(result.data.province);
                }
                if (!StringUtil.isEmpty(result.data.city)) {
                    sp.setCity(result.data.city);
                }
                if (!StringUtil.isEmpty(result.data.intro)) {
                    sp.setBrief(result.data.intro);
                }
                if (!StringUtil.isEmpty(result.data.gender)) {
                    // Only the string "1" stores gender 1; any other non-empty value stores 0.
                    if (result.data.gender.equals("1"))
                        sp.setGender(1);
                    else
                        sp.setGender(0);
                }
                if (!StringUtil.isEmpty(result.data.birthday)) {
                    sp.setBirthday(result.data.birthday);
                    //年龄 = 当前年份 - 出生年份
                    String[] yearTime = result.data.birthday.split("-");
                    // Age is the current year, taken from the first four characters of
                    // DateUtils.getToday(), minus the part of the birthday before the first
                    // hyphen. A birth year 30 years back gives age 30.
                    int age =
                            Integer.parseInt(DateUtils.getToday().substring(0, 4)) - Integer.parseInt(yearTime[0]);
                    sp.setAge(age);
                }
                if (!StringUtil.isEmpty(result.data.high)) {
                    // Float.parseFloat throws NumberFormatException on a non-numeric string, so
                    // these fields must hold plain numbers.
                    sp.setBodyHeight(Float.parseFloat(result.data.high));
                }
                if (!StringUtil.isEmpty(result.data.weight)) {
                    sp.setBodyWeight(Float.parseFloat(result.data.weight));
                }

                // A server value wins. Otherwise, when a birthday exists, the stored age gives
                // round(208 - 0.7 × age): age 30 yields 187. With neither, the stored maximum is
                // left unchanged.
                if (!StringUtil.isEmpty(result.data.heartRateMax)) {
                    sp.setHrMax(Float.parseFloat(result.data.heartRateMax));
                } else if (!StringUtil.isEmpty(result.data.birthday)) {
                    //根据年龄估算最大心率
                    sp.setHrMax(Math.round(208 - 0.7 * sp.getAge()));
                }
                // Resting heart rate falls back to 60 and VO2 to 35 when the server sends nothing,
                // so these two keys are always written on login.
                if (!StringUtil.isEmpty(result.data.heartRateMin)) {
                    sp.setHrRest(Float.parseFloat(result.data.heartRateMin));
                } else {
                    sp.setHrRest(60);
                }
                if (!StringUtil.isEmpty(result.data.oxygenUptakeMax)) {
                    sp.setVo2(Float.parseFloat(result.data.oxygenUptakeMax));
                } else {
                    sp.setVo2(35);
                }

                // The token-check flag is set before the application closes its tracked
                // activities, and this screen then finishes itself.
                Constants.isCheckToken = true;
                MyApplication.getInstance().finishAll();
                LoginPwdActivity.this.finish();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                // Code 900 is shown as a wrong account or password; every other failure gets the
                // generic error toast.
                if (code == 900) {
                    ToastUtil.show(getString(R.string.WrongAccountOrPsd));
                } else {
                    ToastUtil.show(getString(R.string.SthWrong));
                }
            }
        }, bindToLifecycle());

    }

    /**
     * Click span for the privacy-policy range built in init.
     */
    class TextViewURLSpan1 extends ClickableSpan {

        /**
         * An empty override drops ClickableSpan's default underline and link color, so the
         * ForegroundColorSpan color shows instead.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            // The Chinese language tag selects the Chinese page and any other tag the English one;
            // theme 1 picks the white variant in each case.
            if(MyApplication.languageTag==MyApplication.CHINESE){
                WebActivity.loadUrl(LoginPwdActivity.this, Constants.currentTheme==1? "https://www.audio-vendor.example/static/privacyPolicyWhite.html":"https://www.audio-vendor.example/static/privacyPolicy.html", getResources().getString(R.string.privacyPolicy));
            }else{
                WebActivity.loadUrl(LoginPwdActivity.this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/privacyPolicyEnWhite.html":"https://www.audio-vendor.example/static/privacyPolicyEn.html", getResources().getString(R.string.privacyPolicy));
            }

        }
    }

    /**
     * Click span for the service-agreement range, choosing its page by the same language and theme
     * rules as the privacy span.
     */
    class TextViewURLSpan2 extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            if(MyApplication.languageTag==MyApplication.CHINESE){
                WebActivity.loadUrl(LoginPwdActivity.this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/serviceAgreementWhite.html":"https://www.audio-vendor.example/static/serviceAgreement.html", getResources().getString(R.string.serviceAgreement));

            }else{
                WebActivity.loadUrl(LoginPwdActivity.this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/serviceAgreementEnWhite.html":"https://www.audio-vendor.example/static/serviceAgreementEn.html", getResources().getString(R.string.serviceAgreement));

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is set before uploadPageInfo so that the upload carries this screen's page
        // tag.
        currentPage = "PAGE_GARVOLIN_LOGIN_ACCOUNT";
        uploadPageInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 微信登录
     */
    private void getLoginToken(String code, String nickName, String headImg, String unionid, String sex, String pro, String city) {
        NetWorkUtil.getTokenWx(code, new DefaultObserver<BaseResult<WXLoginResponse>>() {
            @Override
            protected void onSuccess(BaseResult<WXLoginResponse> result) {
                super.onSuccess(result);
                sp.setToken(result.data.token);
                sp.setIsLogin(true);
                sp.setWXUnionId(unionid);
                sp.setUserId(result.data.userId);
                sp.setRegistime(result.data.registDate);

                Constants.isCheckToken = true;
                MyApplication.getInstance().finishAll();
                LoginPwdActivity.this.finish();
                ChangeInfo changeInfo = new ChangeInfo();
                changeInfo.headImg = headImg;
                changeInfo.nickName = nickName;
                changeInfo.province = pro;
                changeInfo.city = city;
                changeInfo.gender = sex;

            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * These Bluetooth callbacks from the base class have empty bodies, so connection and packet
     * events are ignored while this screen is showing.
     */
    @Override
    public void connectedA(String deviceName, String macAddress) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacketCargo, GaiaPacket gaiaPacketCommand) {

    }

    @Override
    public void receivePacketNew(V3Packet gaiaPacket) {

    }
}
