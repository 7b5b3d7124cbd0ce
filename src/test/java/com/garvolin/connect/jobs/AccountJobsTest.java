package com.garvolin.connect.jobs;

import static com.garvolin.connect.Screens.click;
import static com.garvolin.connect.Screens.next;
import static com.garvolin.connect.Screens.start;
import static com.garvolin.connect.Screens.text;
import static com.garvolin.connect.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvolin.connect.R;
import com.garvolin.connect.Screens;
import com.garvolin.connect.TestApp;
import com.garvolin.connect.activity.ForgetPwdActivity;
import com.garvolin.connect.activity.LoginPwdActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.ModifyPwdActivity;
import com.garvolin.connect.activity.PersonalDataActivity;
import com.garvolin.connect.activity.RegisterActivity;
import com.garvolin.connect.activity.SetPwdActivity;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.wxapi.WXEntryActivity;
import com.garvolin.host.server.BackendServer;
import com.garvolin.library.util.DateUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Area B account jobs (B1-B7) and the session check of the main screen (A15). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AccountJobsTest {

    /**
     * Reads back the session the screens persist: the login flag, user id, name, email and token.
     */
    private final SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Clears users, codes, tokens and recorded requests. Tests rely on lastRequest being null
        // for endpoints that the current test has not called.
        BackendServer.reset();
    }

    // B1
    @Test
    public void logsInWithAnEmailCode() {
        long userId = BackendServer.registerUser("ann@example.com", "Ann");
        LoginRegActivity login = start(LoginRegActivity.class);

        type(login, R.id.etPhone, "ann@example");
        click(login, R.id.tvGetCaptcha);
        assertEquals(login.getString(R.string.WrongEmailFormat), ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastRequest("getEmailCaptcha"));

        String code = sendCode(login, R.id.etPhone, R.id.tvGetCaptcha, "ann@example.com");
        // Once the code is sent, the button shows a countdown starting at 180 seconds.
        assertEquals("180s", text(login, R.id.tvGetCaptcha));
        // One digit short keeps login disabled, while a wrong code of full length enables it. The
        // button therefore tracks the length of the code, not whether it is correct.
        type(login, R.id.etLoginCode, code.substring(1));
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.etLoginCode, wrong(code));
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        click(login, R.id.btnLogin);
        // Without the terms checkbox ticked, login stops at a toast and sends nothing.
        assertEquals(login.getString(R.string.PlsAgreeServices), ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastRequest("loginByEmailCode"));

        click(login, R.id.rbAgree);
        click(login, R.id.btnLogin);
        assertEquals("Wrong or expired verification code", text(login, R.id.tvStateInfo));
        assertEquals(login.getColor(R.color.color_FF0000), ((TextView) login.findViewById(R.id.tvStateInfo)).getCurrentTextColor());

        type(login, R.id.etLoginCode, code);
        click(login, R.id.btnLogin);
        JsonObject body = BackendServer.lastRequest("loginByEmailCode").json().getAsJsonObject();
        assertEquals(2, body.get("regSource").getAsInt());
        assertTrue(sp.getIsLogin());
        assertEquals(userId, sp.getUserId());
        assertEquals("Ann", sp.getUserName());
        assertEquals("ann@example.com", sp.getEmail());
        assertEquals(userId, BackendServer.store().first("tokens", "token", sp.getToken()).get("userId").getAsLong());
        assertTrue(login.isFinishing());
    }

    // B1, B2
    @Test
    public void aNewAccountSetsItsPasswordAndLogsInAgain() {
        // No registerUser call here, so the email is unknown. Code login then creates no session
        // and opens SetPwdActivity with type "reg".
        LoginRegActivity login = start(LoginRegActivity.class);
        String code = sendCode(login, R.id.etPhone, R.id.tvGetCaptcha, "bo@example.com");
        type(login, R.id.etLoginCode, code);
        click(login, R.id.rbAgree);
        click(login, R.id.btnLogin);
        assertFalse(sp.getIsLogin());
        SetPwdActivity setPwd = next(login, SetPwdActivity.class);
        assertEquals("reg", setPwd.getIntent().getStringExtra("type"));

        // A password of digits only is refused locally before any register request is sent.
        // "abc-123", which mixes letters and digits, is accepted.
        type(setPwd, R.id.etPwd, "123456");
        click(setPwd, R.id.btnCommit);
        assertEquals(setPwd.getString(R.string.PwdTypeWrong), ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastRequest("registByEmailPwd"));

        click(setPwd, R.id.ivCheckPwd);
        // After the eye toggle, the field must use the text class with the visible-password
        // variation.
        assertEquals(0x91, ((EditText) setPwd.findViewById(R.id.etPwd)).getInputType());
        type(setPwd, R.id.etPwd, "abc-123");
        click(setPwd, R.id.btnCommit);
        assertEquals(View.VISIBLE, setPwd.findViewById(R.id.rlSuccesd).getVisibility());
        assertEquals(setPwd.getString(R.string.PwdSetSuccesd), text(setPwd, R.id.tvSetResult));
        // Setting the password marks pwdCheck on the user. The app stays logged out with an empty
        // token, and Back returns to the login screen.
        assertTrue(BackendServer.store().first("users", "email", "bo@example.com").get("pwdCheck").getAsBoolean());
        assertFalse(sp.getIsLogin());
        assertEquals("", sp.getToken());

        click(setPwd, R.id.tvBack);
        next(setPwd, LoginRegActivity.class);
    }

    // B3
    @Test
    public void logsInWithEmailAndPassword() {
        long userId = BackendServer.registerUser("cy@example.com", "Cy");
        LoginRegActivity codeLogin = start(LoginRegActivity.class);
        click(codeLogin, R.id.tvLoginPwd);
        LoginPwdActivity login = next(codeLogin, LoginPwdActivity.class);

        type(login, R.id.etPhone, "nobody@example.com");
        // Five characters keep the login button disabled; six enable it.
        type(login, R.id.etPwd, "abc12");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        type(login, R.id.etPwd, "abc123");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.PlsAgreeServices), ShadowToast.getTextOfLatestToast());
        click(login, R.id.rbAgree);
        click(login, R.id.btnLogin);
        // An unknown email gets the WrongAccountOrPsd toast and leaves the session logged out.
        assertEquals(login.getString(R.string.WrongAccountOrPsd), ShadowToast.getTextOfLatestToast());
        assertFalse(sp.getIsLogin());

        type(login, R.id.etPhone, "cy@example.com");
        click(login, R.id.btnLogin);
        // The password is not sent as typed: a six-character input arrives as more than 20
        // characters.
        String sent = BackendServer.lastRequest("loginByEmailPwd").json().getAsJsonObject().get("pwd").getAsString();
        assertTrue(sent.length() > 20);
        assertTrue(sp.getIsLogin());
        assertEquals(userId, sp.getUserId());
        assertEquals("Cy", sp.getUserName());
        assertTrue(login.isFinishing());
    }

    // B4
    @Test
    public void resetsAForgottenPassword() {
        BackendServer.registerUser("dee@example.com", "Dee");
        LoginPwdActivity login = start(LoginPwdActivity.class);
        click(login, R.id.tvForgetPwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // Opened from login, the screen is titled ForgetPwd. The same activity opened from the
        // profile is titled ChangePwd, as in the password-change test.
        assertEquals(forget.getString(R.string.ForgetPwd), title(forget));

        type(forget, R.id.etPhone, "dee@");
        click(forget, R.id.tvGetCaptcha);
        // On this screen a malformed email gives TipInputWrightPhone, not the WrongEmailFormat
        // shown on the login screen.
        assertEquals(forget.getString(R.string.TipInputWrightPhone), ShadowToast.getTextOfLatestToast());
        String code = sendCode(forget, R.id.etPhone, R.id.tvGetCaptcha, "dee@example.com");
        type(forget, R.id.etLoginCode, code.substring(1));
        assertFalse(forget.findViewById(R.id.btnCommit).isEnabled());
        type(forget, R.id.etLoginCode, code);
        click(forget, R.id.btnCommit);
        // The code goes to the verify endpoint as the emailCode query parameter.
        assertEquals(code, BackendServer.lastRequest("verifyEmailCaptcha").query.get("emailCode"));

        SetPwdActivity setPwd = next(forget, SetPwdActivity.class);
        type(setPwd, R.id.etPwd, "New.pass1");
        click(setPwd, R.id.btnCommit);
        assertEquals(200, BackendServer.lastRequest("api/forgetEmailPwd").replyCode);
        assertEquals(setPwd.getString(R.string.PwdSetSuccesd), text(setPwd, R.id.tvSetResult));
        // Resetting a password does not log the user in.
        assertFalse(sp.getIsLogin());
    }

    // B5
    @Test
    public void changesMyPasswordAndStaysLoggedIn() {
        // Screens.login sets up a session without going through the login screens.
        Screens.login("eve@example.com", "Eve");
        String oldToken = sp.getToken();
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.rlModifyPassword);
        ForgetPwdActivity change = next(profile, ForgetPwdActivity.class);
        assertEquals(change.getString(R.string.ChangePwd), title(change));
        // The email field is prefilled from the stored session, so the test asks for a code
        // straight away instead of using sendCode.
        assertEquals("eve@example.com", text(change, R.id.etPhone));

        click(change, R.id.tvGetCaptcha);
        type(change, R.id.etLoginCode, BackendServer.lastCode("eve@example.com"));
        click(change, R.id.btnCommit);
        SetPwdActivity setPwd = next(change, SetPwdActivity.class);
        // Reached from the profile, SetPwdActivity gets type "reset".
        assertEquals("reset", setPwd.getIntent().getStringExtra("type"));
        type(setPwd, R.id.etPwd, "Changed1");
        click(setPwd, R.id.btnCommit);

        assertEquals(200, BackendServer.lastRequest("modifyEmailPwd").replyCode);
        assertEquals(setPwd.getString(R.string.PwdChangeSuccesd), text(setPwd, R.id.tvSetResult));
        assertTrue(sp.getIsLogin());
        // Changing the password keeps the session but replaces the token, while the user name is
        // kept.
        assertNotEquals(oldToken, sp.getToken());
        assertEquals("Eve", sp.getUserName());
    }

    // B6: WeChat hands an auth reply to its callback screen; the code is re-broadcast in the app.
    @Test
    public void aWeChatAuthReplyIsRebroadcast() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.errCode = 0;
        // Delivers a successful reply (errCode 0) to the callback screen in the form the WeChat
        // SDK reads.
        WXEntryActivity entry = start(WXEntryActivity.class, fromWeChat(resp));

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Takes the last broadcast the application sent, which should be the re-broadcast reply.
        Intent login = sent.get(sent.size() - 1);
        assertEquals(WXEntryActivity.WX_LOGIN_ACTION, login.getAction());
        assertEquals("wx-code-1", login.getStringExtra("Wx_Login"));
        // The -9 default makes a missing extra fail instead of matching 0.
        assertEquals(0, login.getIntExtra("error_code", -9));
        assertTrue(entry.isFinishing());
        // The callback screen only re-broadcasts the code. It sends no login request and finishes.
        assertNull(BackendServer.lastRequest("loginByOpenid"));
        assertEquals(View.GONE, start(LoginRegActivity.class).findViewById(R.id.ibLoginWechat).getVisibility());
    }

    // B7
    @Test
    public void oldRegisterAndChangePasswordScreensSetThePassword() {
        // The older register screen has its own field ids and checks the email format the same
        // way.
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.etEmail, "fay@example");
        click(register, R.id.ctvGetCaptcha);
        assertEquals(register.getString(R.string.WrongEmailFormat), ShadowToast.getTextOfLatestToast());
        String code = sendCode(register, R.id.etEmail, R.id.ctvGetCaptcha, "fay@example.com");
        type(register, R.id.etRegisterCode, code);
        click(register, R.id.btnRegister);
        SetPwdActivity setPwd = next(register, SetPwdActivity.class);
        type(setPwd, R.id.etPwd, "Fay12345");
        click(setPwd, R.id.btnCommit);
        assertEquals(200, BackendServer.lastRequest("registByEmailPwd").replyCode);
        assertTrue(BackendServer.store().first("users", "email", "fay@example.com").get("pwdCheck").getAsBoolean());

        // Started with the "type" extra set to 1; the test then uses its email field and the
        // btnCommitEmail button.
        ModifyPwdActivity modify = start(ModifyPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class).putExtra("type", 1));
        code = sendCode(modify, R.id.etEmail, R.id.ctvGetCaptcha, "fay@example.com");
        type(modify, R.id.etCode, code);
        click(modify, R.id.btnCommitEmail);
        setPwd = next(modify, SetPwdActivity.class);
        type(setPwd, R.id.etPwd, "Fay54321");
        click(setPwd, R.id.btnCommit);
        assertEquals(200, BackendServer.lastRequest("modifyEmailPwd").replyCode);
        // After this change of password the session is logged in.
        assertTrue(sp.getIsLogin());
        click(setPwd, R.id.ibBack);
        assertTrue(setPwd.isFinishing());
    }

    // A15: a token that expires within the week is renewed; one with eight days left is not.
    @Test
    public void aTokenAboutToExpireIsRenewed() {
        Screens.login("gil@example.com", "Gil");
        String oldToken = sp.getToken();
        // 8 × 86,400,000 ms puts expiry eight days ahead, outside the week, so opening
        // MainActivity sends no refresh.
        SettingsUtil.save("token_time", DateUtils.timesNew(String.valueOf(System.currentTimeMillis() + 8 * 86_400_000L)));
        start(MainActivity.class);
        assertNull(BackendServer.lastRequest("token/refresh2"));

        // 300,000 ms puts expiry five minutes ahead. MainActivity then refreshes with the old
        // token and stores the new token and expireDate from the reply's data object.
        SettingsUtil.save("token_time", DateUtils.timesNew(String.valueOf(System.currentTimeMillis() + 300_000)));
        start(MainActivity.class);
        BackendServer.Request refresh = BackendServer.lastRequest("token/refresh2");
        assertEquals(oldToken, refresh.token);
        JsonObject reply = com.google.gson.JsonParser.parseString(refresh.reply).getAsJsonObject().getAsJsonObject("data");
        assertEquals(reply.get("token").getAsString(), sp.getToken());
        assertEquals(reply.get("expireDate").getAsString(), SettingsUtil.get("token_time", ""));
        assertTrue(sp.getIsLogin());
    }

    // A15: an expired token (10021) ends the session and opens the login screen.
    @Test
    public void anExpiredTokenLogsOut() {
        Screens.login("hal@example.com", "Hal");
        BackendServer.expireTokens();
        SettingsUtil.save("token_time", DateUtils.timesNew(String.valueOf(System.currentTimeMillis() - 1000)));
        MainActivity main = start(MainActivity.class);
        assertEquals(10021, BackendServer.lastRequest("token/refresh2").replyCode);
        assertFalse(sp.getIsLogin());
        assertEquals("", sp.getToken());
        next(main, LoginRegActivity.class);
    }

    /** Types the email, taps "send code" and returns the code the stand-in mailed. */
    private static String sendCode(Activity screen, int emailField, int sendButton, String email) {
        type(screen, emailField, email);
        click(screen, sendButton);
        assertEquals(email, BackendServer.lastRequest("getEmailCaptcha").query.get("email"));
        return BackendServer.lastCode(email);
    }

    private static String wrong(String code) {
        // Returns a six-digit code that never equals the real one: 222222 when the real code is
        // 111111, otherwise 111111.
        return code.equals("111111") ? "222222" : "111111";
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** The Intent WeChat sends back to the app's callback screen with a reply. */
    private static Intent fromWeChat(SendAuth.Resp resp) {
        // toBundle writes the reply's fields, such as code and errCode, into the extras the entry
        // screen reads.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = 0x27000D00;
        // The checksum extra is computed from the same content, SDK version and package that are
        // put alongside it.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
    }
}
