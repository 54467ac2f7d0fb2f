// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask): no payment is made, every order answers "user cancelled" unless a test sets paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    /**
     * The activity is ignored; the Alipay SDK uses it to show its own payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** Only a test may make the stand-in answer paid; the app never calls this. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers at once with resultStatus 6001 (cancelled, not paid), or 9000 with trade code 10000 when set paid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "user cancelled");
        }
        return result;
    }
}
