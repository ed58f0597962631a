// Stand-in for the Alipay SDK's payment task (billing): answers unpaid ("4000") unless a test sets it to paid ("9000").
package com.alipay.sdk.app;

import android.content.Context;

public class PayTask {
    private static volatile boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public PayTask(Context context) {
    }

    public String pay(String orderInfo) {
        // The Alipay SDK's pay returns a resultStatus, memo and result string, not a bare status
        // code.
        return paid && orderInfo != null && !orderInfo.isEmpty() ? "9000" : "4000";
    }
}
