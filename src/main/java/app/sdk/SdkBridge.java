/*
 * Static pass-through to the SdkManager singleton: init, isReady and the request methods forward
 * their arguments unchanged.
 */
package app.sdk;

import android.content.Context;

import org.json.JSONObject;

import core.SdkManager;
import request.RequestCallback;

public class SdkBridge {
    public static void init(Context context, boolean debug) {
        SdkManager.getInstance().init(context, debug);
    }

    public static boolean isReady() {
        return SdkManager.getInstance().isReady();
    }

    public static void request(Context context, String platform, String serialId, RequestCallback callback) {
        // A plain request is requestWithParams with null params, so both paths reach the same
        // SdkManager call.
        requestWithParams(context, platform, serialId, null, callback);
    }

    public static void requestWithParams(Context context, String platform, String serialId, JSONObject params, RequestCallback callback) {
        SdkManager.getInstance().request(context, platform, serialId, params, callback);
    }
}
