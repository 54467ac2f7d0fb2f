// Stand-in for the Reyun tracking SDK (com.reyun.tracking.sdk.Tracking): reports are written to the log, nothing is sent.
package com.reyun.tracking.sdk;

import android.util.Log;

public final class Tracking {
    private static final String TAG = "Tracking";

    private Tracking() {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.d(TAG, "payment " + transactionId + " " + paymentType + " " + currencyAmount + " " + currencyType);
    }

    public static void exitSdk() {
        Log.d(TAG, "exit");
    }
}
