// Stands in for the billing SDK's PayTask (a service, plain stand-in): only what the app uses.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order. The stand-in answers that the user cancelled (6001); only a test may make it
 * answer paid (9000) with setAnswerPaid, which the app never calls.
 */
public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Returns at once, in the SDK's resultStatus={..};memo={..};result={..} form.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
