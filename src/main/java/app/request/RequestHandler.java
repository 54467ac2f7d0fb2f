package app.request;

import android.content.Context;

import callback.ResultListener;

/**
 * Runs one request with the given context and reports through callback.
 */
public interface RequestHandler {
    void execute(Context context, ResultListener callback);
}
