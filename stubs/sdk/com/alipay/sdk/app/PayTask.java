// Billing stand-in for the Alipay SDK's PayTask (the SDK is not served from a public repository).
// It takes no payment: payV2 always answers unpaid, resultStatus "6001" (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Called off the main thread, as with the real SDK. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
