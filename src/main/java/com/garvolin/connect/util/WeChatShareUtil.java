package com.garvolin.connect.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvolin.connect.bean.ShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web page (link, title, description and a thumbnail from bitmapId) to a WeChat chat or
 * to the WeChat timeline through the WeChat SDK; the screen's IWXAPI carries the app's WeChat
 * registration. WeChat reports the outcome to the app's WXEntryActivity.
 */
public class WeChatShareUtil {

    /** WeChat takes thumbnails up to 32 KB, so the image is scaled down. */
    private static final int THUMB_SIZE = 150;

    private static WeChatShareUtil instance;

    private Context context;
    private IWXAPI api;

    /** One instance, working with the context and IWXAPI of the latest caller. */
    public static synchronized WeChatShareUtil getInstance(Context context, IWXAPI api) {
        if (instance == null) {
            instance = new WeChatShareUtil();
        }
        instance.context = context.getApplicationContext();
        instance.api = api;
        return instance;
    }

    /** Whether the WeChat app is on the phone, as the SDK finds it. */
    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    public void shareToWeChat(ShareModel shareModel) {
        share(shareModel, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToTimeLine(ShareModel shareModel) {
        share(shareModel, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void share(ShareModel shareModel, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareModel.webPageUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareModel.title;
        message.description = shareModel.description;
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), shareModel.bitmapId);
        if (image != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
