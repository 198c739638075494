package com.lanletix.onlineteacher.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanletix.onlineteacher.model.MyPayInfo;

import java.util.Locale;

import paystub.PayService;

/**
 * 支付. The payment call blocks, so it runs on its own thread; the result string goes to the
 * handler as Message what=PAY_RESULT, obj=result.
 */
public class PayUtil {
    public static final int PAY_RESULT = 101010;

    public static void pay(final Activity activity, MyPayInfo payInfo, final Handler handler) {
        final String orderInfo = getOrderInfo(payInfo);
        new Thread() {
            @Override
            public void run() {
                String result = PayService.pay(activity, orderInfo);
                Message msg = new Message();
                msg.what = PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 订单信息: out_trade_no is the pay id, subject the project, total_fee the price in yuan with
     * two decimals, uid the buyer.
     */
    private static String getOrderInfo(MyPayInfo payInfo) {
        return "out_trade_no=\"" + payInfo.getPlid() + "\""
                + "&subject=\"" + payInfo.getProject() + "\""
                + "&body=\"" + payInfo.getBody() + "\""
                + "&total_fee=\"" + String.format(Locale.US, "%.2f", payInfo.getPrice()) + "\""
                + "&uid=\"" + payInfo.getUid() + "\"";
    }
}
