/*
 * Signs a user in with an email address and an emailed verification code. Text watchers on the two
 * inputs keep phone and captcha current and decide whether the login button is enabled. The
 * captcha button requests a code and starts a 180-second resend countdown. Once the agreement box
 * is ticked, the login button calls goLogin. A successful login either writes the returned profile
 * into SPUtils and closes every registered activity, or, when pwdCheck is false, opens
 * SetPwdActivity with the email and code.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.text.Editable;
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
import com.garvolin.connect.bean.requestBean.SetPwd;
import com.garvolin.connect.bean.responseBean.UserInfoBean;
import com.garvolin.connect.bean.responseBean.WXLoginResponse;
import com.garvolin.connect.databinding.ActivityLoginRegBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.view.CountDownTextView;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.concurrent.TimeUnit;

public class LoginRegActivity extends BluetoothActivityNew<ActivityLoginRegBinding> {

    /**
     * Current text of etPhone; despite the name it is checked with checkEmail and sent as the
     * email field of the login request.
     */
    private String phone = "";
    /**
     * Current text of etLoginCode, sent as the email code in goLogin and passed on to
     * SetPwdActivity.
     */
    private String captcha = "";

    /**
     * Counters increased in onRequestPermissionsResult; reqCameraCount decides whether a location
     * result also triggers a camera request.
     */
    private int reqRwStoreCount = 0;
    private int reqCameraCount = 0;
    private int reqLocationCount = 0;
    public static int REQUEST_CODE;

    /**
     * Preference store created in init; goLogin and getLoginToken write the session and profile
     * into it, so init must run before either callback.
     */
    private SPUtils sp;

    @Override
    public void init() {
        sp = new SPUtils(this);
        // Registering here lets finishAll after a successful login close this activity along with
        // the others.
        MyApplication.getInstance().addActivity(this);

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvLoginPwd.setOnClickListener(this);
        binding.ibLoginWechat.setOnClickListener(this);

        // The themed drawable and selected state give the button its look; whether it can be
        // tapped is controlled separately by checkInputContent through setEnabled.
        binding.btnLogin.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(LoginRegActivity.this));
        binding.btnLogin.setSelected(true);

        // Agreement text with clickable privacy policy and terms of service links
        String startStr = getString(R.string.ReadAndAgree) + " " + getString(R.string.app_name);
        String tips1 = getString(R.string.PrivacyPolicy);
        String tips2 = getString(R.string.And);
        String tips3 = getString(R.string.ServiceOfUse);
        // The four pieces are joined without separators, so every span offset below is a plain sum
        // of lengths.
        SpannableStringBuilder builder = new SpannableStringBuilder(startStr + tips1 + tips2 + tips3);
        TextViewURLSpan1 myURLSpan1 = new TextViewURLSpan1();
        TextViewURLSpan2 myURLSpan2 = new TextViewURLSpan2();
        // For example, if startStr has 10 chars, tips1 8, tips2 3 and tips3 6, then the privacy
        // span covers 10 to 18, and the terms span runs from userStart 21 to userEnd 27, with
        // tips2 left unstyled between them.
        int userStart = startStr.length() + tips1.length() + tips2.length();
        int userEnd = tips3.length() + userStart;
        int privacyStart = startStr.length() + tips1.length();
        // Each link gets a 12dp size (true means dip units), a click span and a colour; the colour
        // span is inclusive at its start, so text inserted at that point would also take the
        // colour.
        builder.setSpan(new AbsoluteSizeSpan(12, true), startStr.length(), privacyStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(myURLSpan1, startStr.length(), privacyStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), startStr.length(), privacyStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AbsoluteSizeSpan(12, true), userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(myURLSpan2, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), userStart, userEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvPrivacyAgreement.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan onClick
        // methods.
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
                // Every edit re-runs checkInputContent, so the button state reflects both fields
                // after any change.
                phone = editable.toString();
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
            public void afterTextChanged(Editable editable) {
                captcha = editable.toString();
                checkInputContent();
            }
        });

        // The captcha button counts down in whole seconds with unformatted time and cannot be
        // tapped while counting; its start and tick listeners do nothing.
        binding.tvGetCaptcha
                .setNormalText(getString(R.string.SendCaptcha))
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
                    public void onTick(long millisUntilFinished) {
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        // After the countdown the label changes from the initial send text to the
                        // resend text.
                        binding.tvGetCaptcha.setText(getString(R.string.ReSend));
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A code is requested for any value matching checkEmail; the length rule
                        // in checkInputContent does not apply here.
                        if (!checkEmail(phone)) {
                            ToastUtil.show(getString(R.string.WrongEmailFormat));
                            return;
                        }
                        // Request an email verification code, then start the resend countdown
                        NetWorkUtil.getEmailCode(phone, new DefaultObserver<BaseResult<String>>() {
                            @Override
                            protected void onSuccess(BaseResult<String> response) {
                                super.onSuccess(response);

                                // The countdown starts only after the server accepts the request,
                                // so a failed request leaves the button tappable at once.
                                binding.tvGetCaptcha.startCountDown(180L);
                            }

                            @Override
                            protected void onFailed(int errCode, String errMsg) {
                                super.onFailed(errCode, errMsg);
                            }
                        }, bindToLifecycle());
                    }
                });

        // The agreement always starts unticked, and the alternate login button is hidden, so email
        // code login is the only path offered.
        binding.rbAgree.setChecked(false);
        binding.ibLoginWechat.setVisibility(View.GONE);
    }

    private void checkInputContent() {
        binding.btnLogin.setEnabled(phone.length() > 7 && checkEmail(phone) && captcha.length() >= 6 );
    }

    private boolean checkEmail(String email){
        String check = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        return email.matches(check);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A location result starts a camera request unless a camera result has already been
        // counted; file and camera results only increase their counters.
        if (requestCode == PermissionUtil.PERMISSIONS_CODE_FILE) {
            reqRwStoreCount++;
        } else if (requestCode == PermissionUtil.PERMISSIONS_CODE_LOCATION) {
            if (reqCameraCount < 1) {
                PermissionUtil.requestCamera(LoginRegActivity.this);
            }
            reqLocationCount++;
        } else if (requestCode == PermissionUtil.PERMISSIONS_CODE_CAMERA) {
            reqCameraCount++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_reg;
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
            case R.id.btnLogin:
                // The button analytics are uploaded before the agreement check, so the tap is
                // recorded even when login is refused.
                buttonsBean.pageCode = "PAGE_GARVOLIN_LOGIN_INPUT_PHONE";
                buttonsBean.widgetCode = AppButtonCode.WIDGET_LOGIN_CODE.widgetCode;
                buttonsBean.actionCode = AppButtonCode.WIDGET_LOGIN_CODE.actionCode;
                buttonsBean.actionDesc = AppButtonCode.WIDGET_LOGIN_CODE.actionDesc;
                uploadButtonInfo();

                if(binding.rbAgree.isChecked()){
                    goLogin();
                }else{
                    ToastUtil.show(getString(R.string.PlsAgreeServices));
                }

                break;
            // This branch only warns when the agreement is unticked and does nothing otherwise;
            // the button is hidden in init.
            case R.id.ibLoginWechat:
                if(!binding.rbAgree.isChecked()){
                    ToastUtil.show(getString(R.string.PlsAgreeServices));
                }
                break;
            case R.id.tvLoginPwd:
                buttonsBean.pageCode = "PAGE_GARVOLIN_LOGIN_INPUT_PHONE";
                buttonsBean.widgetCode = AppButtonCode.WIDGET_GO_LOGIN_PWD.widgetCode;
                buttonsBean.actionCode = AppButtonCode.WIDGET_GO_LOGIN_PWD.actionCode;
                buttonsBean.actionDesc = AppButtonCode.WIDGET_GO_LOGIN_PWD.actionDesc;
                uploadButtonInfo();

                // The password login screen opens on top, and this activity stays in the stack.
                Intent intent = new Intent(this, LoginPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page info is uploaded on every pause, including when this screen opens another one.
        currentPage = "PAGE_GARVOLIN_LOGIN_INPUT_PHONE";
        uploadPageInfo();
    }

    /**
     * Sends the email and code to the login endpoint; response.data.pwdCheck chooses between
     * finishing login here and going on to SetPwdActivity.
     */
    private void goLogin() {
        SetPwd setPwd = new SetPwd();
        setPwd.email = phone;
        setPwd.emailCode = captcha;
        setPwd.regSource = 2;
        NetWorkUtil.loginEmailCode(setPwd, new DefaultObserver<BaseResult<UserInfoBean>>() {
            @Override
            protected void onSuccess(BaseResult<UserInfoBean> response) {
                super.onSuccess(response);
                if(response.data.pwdCheck){
                    // Password already set: store the user profile and finish login
                    sp.setMobile(phone);
                    sp.setEmail(response.data.email);
                    sp.setHeadImg(response.data.headImg);
                    sp.setUserName(response.data.nickName);
                    sp.setToken(response.data.token);
                    sp.setUserId(response.data.userId);
                    sp.setIsLogin(true);
                    sp.setRegistime(response.data.registDate);
                    // An empty open id is stored, replacing any earlier value.
                    sp.setWXOpenId("");

                    // Province, city and intro are written only when non-empty, so an empty field
                    // keeps whatever value was stored before.
                    if(!StringUtil.isEmpty(response.data.province)){
                        sp.setProvince(response.data.province);
                    }

                    if(!StringUtil.isEmpty(response.data.city)){
                        sp.setCity(response.data.city);
                    }
                    if(!StringUtil.isEmpty(response.data.intro)){
                        sp.setBrief(response.data.intro);
                    }
                    if(!StringUtil.isEmpty(response.data.gender)){
                        // Gender "1" maps to 1, and any other non-empty value maps to 0.
                        if(response.data.gender.equals("1")){
                            sp.setGender(1);
                        }else{
                            sp.setGender(0);
                        }
                    }

                    if(!StringUtil.isEmpty(response.data.birthday)){
                        sp.setBirthday(response.data.birthday);
                        // Only years are compared. The first four characters of
                        // DateUtils.getToday() give the current year, and the text before the
                        // first hyphen gives the birth year. A gap of 30 years therefore gives age
                        // 30 even if the birthday is later in the year.
                        String[] splitStr = response.data.birthday.split("-");
                        String currentTimeStr = DateUtils.getToday();
                        int currentYear = Integer.parseInt(currentTimeStr.substring(0,4));
                        int year = Integer.parseInt(splitStr[0]);
                        int age = currentYear - year;
                        sp.setAge(age);
                    }

                    if(!StringUtil.isEmpty(response.data.high)){
                        sp.setBodyHeight(Float.parseFloat(response.data.high));
                    }
                    if(!StringUtil.isEmpty(response.data.weight)){
                        sp.setBodyWeight(Float.parseFloat(response.data.weight));
                    }

                    // Without a stored max heart rate, estimate it from the age
                    if(!StringUtil.isEmpty(response.data.heartRateMax)){
                        sp.setHrMax(Float.parseFloat(response.data.heartRateMax));
                    }else{
                        if(!StringUtil.isEmpty(response.data.birthday)){
                            // Uses the age stored just above; age 30 gives 208 - 21 = 187. Without
                            // a birthday, max heart rate is left unchanged.
                            sp.setHrMax(Math.round(208 - (sp.getAge() * 0.7)));
                        }
                    }

                    if(!StringUtil.isEmpty(response.data.heartRateMin)){
                        sp.setHrRest(Float.parseFloat(response.data.heartRateMin));
                    }else {
                        // When the server sends no value, 60 is stored as the resting heart rate
                        // and 35 as VO2.
                        sp.setHrRest(60);
                    }

                    if(!StringUtil.isEmpty(response.data.oxygenUptakeMax)){
                        sp.setVo2(Float.parseFloat(response.data.oxygenUptakeMax));
                    }else {
                        sp.setVo2(35);
                    }


                    Constants.isCheckToken = true;

                    // finishAll closes the activities registered with MyApplication, and this one
                    // is also finished explicitly.
                    MyApplication.getInstance().finishAll();
                    LoginRegActivity.this.finish();
                }else{
                    // No password yet: continue to the set-password screen
                    Intent i = new Intent(LoginRegActivity.this, SetPwdActivity.class);
                    // The set-password screen gets the flow type plus the email and code; the
                    // email travels in the extra named phone.
                    i.putExtra("type","reg");
                    i.putExtra("phone",phone);
                    i.putExtra("code",captcha);
                    startActivity(i);
                }
            }

            @Override
            protected void onFailed(int errCode, String errMsg) {
                super.onFailed(errCode, errMsg);
                // Error code 900 shows the server message, and any other code shows a generic
                // string; both are shown in red.
                if(errCode==900){
                    binding.tvStateInfo.setText(errMsg);
                }else{
                    binding.tvStateInfo.setText(R.string.SthWrong);
                }

                binding.tvStateInfo.setTextColor(getResources().getColor(R.color.color_FF0000));
            }
        },bindToLifecycle());
    }

    /**
     * Exchanges accessToken for an app token and user id through getTokenWx, stores them with the
     * given unionId and registration date, then closes all registered activities as goLogin does.
     */
    private void getLoginToken(String accessToken, String openId, String accessTokenKey, String unionId, String userIdKey, String nickNameKey, String genderKey) {
        NetWorkUtil.getTokenWx(accessToken, new DefaultObserver<BaseResult<WXLoginResponse>>() {
            @Override
            protected void onSuccess(BaseResult<WXLoginResponse> response) {
                super.onSuccess(response);

                sp.setToken(response.data.token);
                sp.setIsLogin(true);

                sp.setWXUnionId(unionId);
                sp.setUserId(response.data.userId);
                sp.setRegistime(response.data.registDate);

                Constants.isCheckToken = true;

                MyApplication.getInstance().finishAll();
                LoginRegActivity.this.finish();
            }

            @Override
            protected void onFailed(int errCode, String errMsg) {
                super.onFailed(errCode, errMsg);
            }
        },bindToLifecycle());
    }

    // Privacy policy link
    class TextViewURLSpan1 extends ClickableSpan {

        /**
         * Picks one of four pages: the language tag selects the Chinese or English page, and
         * currentTheme 1 selects the White variant.
         */
        @Override
        public void onClick(View widget) {
            if(MyApplication.languageTag==MyApplication.CHINESE){
                WebActivity.loadUrl(LoginRegActivity.this,
                        Constants.currentTheme==1?"https://www.vendor.example/static/privacyPolicyWhite.html":"https://www.vendor.example/static/privacyPolicy.html",
                        getResources().getString(R.string.privacyPolicy));
            }else{
                WebActivity.loadUrl(LoginRegActivity.this,
                        Constants.currentTheme==1?"https://www.vendor.example/static/privacyPolicyEnWhite.html":"https://www.vendor.example/static/privacyPolicyEn.html",
                        getResources().getString(R.string.privacyPolicy));
            }
        }

        /**
         * The empty override stops ClickableSpan from applying its default link colour and
         * underline, so the ForegroundColorSpan colour set in init shows.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    // Terms of service link
    class TextViewURLSpan2 extends ClickableSpan {

        /**
         * Same choice as the privacy link, applied to the service agreement pages.
         */
        @Override
        public void onClick(View widget) {
            if(MyApplication.languageTag==MyApplication.CHINESE){
                WebActivity.loadUrl(LoginRegActivity.this,
                        Constants.currentTheme==1?"https://www.vendor.example/static/serviceAgreementWhite.html":"https://www.vendor.example/static/serviceAgreement.html",
                        getResources().getString(R.string.serviceAgreement));
            }else{
                WebActivity.loadUrl(LoginRegActivity.this,
                        Constants.currentTheme==1?"https://www.vendor.example/static/serviceAgreementEnWhite.html":"https://www.vendor.example/static/serviceAgreementEn.html",
                        getResources().getString(R.string.serviceAgreement));
            }
        }

        /**
         * Also empty, for the same reason as in TextViewURLSpan1.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
