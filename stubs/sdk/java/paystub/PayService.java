package paystub;

import android.app.Activity;

/**
 * Stand-in for the payment SDK's pay call (Alipay PayTask.pay): no payment screen and no payment
 * server. It answers at once, always unpaid unless a test in this package sets paid.
 */
public class PayService {

    /**
     * Set only by tests in package paystub.
     */
    static boolean paid;

    /**
     * Synchronous; call it off the main thread.
     *
     * @return "resultStatus={6001};memo={unpaid};result={}" (unpaid), or when paid
     *         "resultStatus={9000};memo={};result={<orderInfo>}"
     */
    public static String pay(Activity activity, String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={unpaid};result={}";
    }
}
