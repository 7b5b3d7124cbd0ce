/*
 * Receives callbacks from the WeChat Open SDK and relays login results back into the app. onCreate
 * and onNewIntent hand the launching intent to IWXAPI.handleIntent, which calls back onReq or
 * onResp on this activity. onResp turns a response into a broadcast on WX_LOGIN_ACTION, limited to
 * this app's package and carrying the auth code and an error code, then finishes. Incoming
 * requests finish the activity at once.
 */
package com.garvolin.connect.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static String TAG = "MicroMsg.WXEntryActivity";
    private MyHandler handler;
    public final static String WX_LOGIN_ACTION = "com.garvolin.connect.wx_login";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        handler = new MyHandler(this);
        // A failure while the SDK parses the intent is only printed, and nothing here finishes the
        // activity in that case.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before the SDK dispatches it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        req.getType();
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(final BaseResp resp) {
        int type = resp.getType();
        // Mini-program launch results are only logged with their extMsg; this branch neither
        // broadcasts nor finishes.
        if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String text = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            Log.d("wsz", "回调类型消息=" + text);
        } else {
            Intent intent = new Intent(WX_LOGIN_ACTION);
            // Limiting the broadcast to this app's package means only receivers inside the app get
            // the login code.
            intent.setPackage(getPackageName());
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // A successful response outside the mini-program branch is treated as a login
                    // response; its code is sent under Wx_Login next to error_code ERR_OK.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    intent.putExtra("Wx_Login", authResp.code);
                    intent.putExtra("error_code", BaseResp.ErrCode.ERR_OK);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    intent.putExtra("error_code", BaseResp.ErrCode.ERR_AUTH_DENIED);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    intent.putExtra("error_code", BaseResp.ErrCode.ERR_USER_CANCEL);
                    break;
                // Any other error code is still broadcast, but with no extras at all.
                default:
                    break;
            }
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity reachable.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }
}
