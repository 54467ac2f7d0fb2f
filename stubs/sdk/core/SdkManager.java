// Stand-in for the third-party SDK behind app/sdk/SdkBridge (core.SdkManager): it becomes ready on init and serves no request.
package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import request.RequestCallback;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private boolean ready;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers on the main thread with a failure: there is no service behind the stand-in. */
    public void request(Context context, String platform, String serialId, JSONObject params, RequestCallback callback) {
        String message = ready ? platform + " is not available" : "not initialised";
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, message));
    }
}
