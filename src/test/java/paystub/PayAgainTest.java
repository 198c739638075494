/*
 * Checks the "my teachers" list opened from the personal centre: a paid booking shows paid with a
 * comment button, and an unpaid one shows unpaid with a pay button. Clicking that pay button
 * produces a payment answer that names the order, the amount and the member. The answer is caught
 * by swapping the activity's private handler by reflection.
 */
package paystub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lanletix.onlineteacher.AppTest;
import com.lanletix.onlineteacher.OrderTest;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.util.PayUtil;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My teachers: paying an unpaid booking again (the payment stand-in set to paid). */
public class PayAgainTest extends AppTest {

    @Test
    public void myTeachersShowPayStatesAndPayAgainPaysTheOrder() throws Exception {
        signIn();
        Activity mine = OrderTest.openFromPersonalCentre(R.id.rel_myTeacher);
        View paid = OrderTest.row(mine, "李老师");
        assertEquals("支付成功", OrderTest.state(paid));
        assertEquals("去评论", OrderTest.payButton(paid).getText().toString());
        View unpaid = OrderTest.row(mine, "赵老师");
        assertEquals("未支付", OrderTest.state(unpaid));
        assertEquals("立即支付", OrderTest.payButton(unpaid).getText().toString());

        // the screen's own handler ignores the answer, so a recording one takes its place
        final Message[] answer = new Message[1];
        // getDeclaredField sees only fields declared on the activity's own class, and
        // setAccessible is needed because the field is not public.
        Field field = mine.getClass().getDeclaredField("handler");
        field.setAccessible(true);
        field.set(mine, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied, because the looper recycles the original message once handleMessage
                // returns, clearing what and obj.
                answer[0] = Message.obtain(msg);
            }
        });
        PayService.paid = true;
        try {
            OrderTest.payButton(unpaid).performClick();
            waitFor("the payment's answer", () -> answer[0] != null);
        } finally {
            // Reset in finally so a failed click or a timeout never leaves the flag raised for
            // later tests.
            PayService.paid = false;
        }
        assertEquals(PayUtil.PAY_RESULT, answer[0].what);
        String result = (String) answer[0].obj;
        assertTrue(result, result.startsWith("resultStatus={9000}"));
        assertTrue(result, result.contains("out_trade_no=\"1004\""));
        assertTrue(result, result.contains("total_fee=\"200.00\""));
        assertTrue(result, result.contains("uid=\"12\""));
    }
}
