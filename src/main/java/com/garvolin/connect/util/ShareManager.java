/*
 * Sends a share request to WeChat. Each startToShare call rejects a null model with a toast,
 * checks through WeChatShareUtil that the app is installed, and then picks chat or timeline
 * sharing from the model's scene. The stored context and the optional IWXAPI handle are passed to
 * WeChatShareUtil.getInstance on every call.
 */
package com.garvolin.connect.util;

import android.content.Context;
import android.widget.Toast;

import com.garvolin.connect.bean.ShareModel;
import com.garvolin.library.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareManager {

    public interface ShareResultListener {
        void onShareResultBlock(ShareResult shareResult, int errorCode, String error);
    }

    /**
     * Only the two-argument constructor sets this; the one-argument constructor leaves it null,
     * and that null is still passed to WeChatShareUtil.
     */
    private IWXAPI iwxapi;
    private final Context mContext;

    public ShareManager(Context context) {
        this.mContext = context;
    }
    public ShareManager(Context context,IWXAPI iwxapi) {
        this.mContext = context;
        this.iwxapi=iwxapi;
    }

    public void startToShare(ShareModel shareModel) {
        if (shareModel == null) {
            Toast.makeText(mContext, "内容为空，分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isThirdAppInstallWithShareType()) {
            ToastUtil.show("应用未安装");
            return;
        }

        // A scene equal to WXSceneSession goes to a chat, and any other value, including other
        // scene constants, falls through to timeline sharing.
        if (shareModel.scene == SendMessageToWX.Req.WXSceneSession) {
            WeChatShareUtil.getInstance(mContext,iwxapi).shareToWeChat(shareModel);
        } else {
            WeChatShareUtil.getInstance(mContext,iwxapi).shareToTimeLine(shareModel);
        }
    }
    public void startToShare(ShareModel shareModel,ShareResultListener listener) {
        if (shareModel == null) {
            Toast.makeText(mContext, "内容为空，分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isThirdAppInstallWithShareType()) {
            ToastUtil.show("应用未安装");
            return;
        }

        if (shareModel.scene == SendMessageToWX.Req.WXSceneSession) {
            WeChatShareUtil.getInstance(mContext,iwxapi).shareToWeChat(shareModel);
        } else {
            WeChatShareUtil.getInstance(mContext,iwxapi).shareToTimeLine(shareModel);
        }
    }

    /**
     * The install check is delegated to WeChatShareUtil, so it reports on WeChat whatever the
     * share model holds.
     */
    public boolean isThirdAppInstallWithShareType() {
        return WeChatShareUtil.getInstance(mContext,iwxapi).isInstalled();
    }

}
