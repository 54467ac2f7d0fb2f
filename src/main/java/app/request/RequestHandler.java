/*
 * Single-method contract that executes work given an Android context and a RefreshCallback.
 */
package app.request;

import android.content.Context;

import app.refresh.RefreshCallback;

public interface RequestHandler {
    void execute(Context context, RefreshCallback callback);
}
