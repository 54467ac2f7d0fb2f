/*
 * Sends text or image messages to WeChat through the OpenSDK. Each share builds a WXMediaMessage,
 * and send wraps it in a request with a transaction label and a scene. It posts the request
 * through a freshly built API object.
 */
package app.dialog;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ConvertUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat: text to a chat, images to a chat (type 1) or to moments (type 2).
 */
public class ShareUtils {

    /**
     * A new IWXAPI is created and registered with the app id from the string resources on every
     * send.
     */
    private static IWXAPI api() {
        App app = App.getInstance();
        IWXAPI api = WXAPIFactory.createWXAPI(app, app.getString(R.string.wechat_app_id), true);
        api.registerApp(app.getString(R.string.wechat_app_id));
        return api;
    }

    public static void share(String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        send("text", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * The bitmap is copied before returning, so the caller may recycle it.
     */
    public static void shareImage(int type, Bitmap bitmap, String title, String description) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.description = description;
        // The thumbnail is 150 px wide with its height scaled to match, at least 1 and at most
        // 300. For example, a 1080×1920 image gives 150·1920/1080 = 266 px after integer division.
        // The inner max guards a zero width.
        int thumbHeight = Math.max(1, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        msg.thumbData = ConvertUtils.bitmap2Bytes(Bitmap.createScaledBitmap(bitmap, 150, Math.min(thumbHeight, 300), true));
        // Any type other than 2 goes to a chat.
        send("img", msg, type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    private static void send(String kind, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Labels the request with its kind and the send time in ms.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api().sendReq(req);
    }
}
