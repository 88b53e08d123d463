// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), which no registry here serves: a
// plain stand-in that takes no money. payV2 answers at once as Alipay answers when the user leaves
// without paying (resultStatus 6001), unless a test has called answerPaid(true); then it answers
// paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next orders are answered paid. */
    public static void answerPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Pays (or signs) the order; like the SDK's, it blocks, so call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Answers at once without any payment page, unlike the SDK, which opens Alipay and waits
        // for the user.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
