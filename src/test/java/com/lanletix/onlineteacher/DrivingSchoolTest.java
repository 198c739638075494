package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanletix.onlineteacher.model.MyPayInfo;
import com.lanletix.onlineteacher.ui.activity.LearningDrivingActivity;
import com.lanletix.onlineteacher.ui.activity.OrderActivity;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.idcard.InputIdCardInfoActivity;
import com.lanletix.onlineteacher.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import stubbackend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driving-school form, opened by ordering a course of category "5". */
public class DrivingSchoolTest extends AppTest {

    /** The forms the backend stand-in has stored. */
    static JsonArray storedForms() {
        return JsonParser.parseString(StubBackend.data("forms")).getAsJsonArray();
    }

    /** Opens a picker row, turns the wheel down by rows and presses 确定. */
    static void pick(Activity form, int pickerRow, int rows) {
        form.findViewById(pickerRow).performClick();
        // Robolectric reports the last popup the application showed, so this must be the one
        // opened by the click just above, with nothing else shown in between.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.wheelview);
        // Idling lets the wheel lay out its rows, so the measured row height read next is not
        // zero.
        shadowOf(Looper.getMainLooper()).idle();
        // The first row's height is the step: scrolling by rows times that height moves the
        // selection that many rows down, e.g. rows 1 scrolls one row height and lands on the
        // second entry.
        int rowHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getMeasuredHeight();
        wheel.scrollTo(0, rowHeight * rows);
        long t = SystemClock.uptimeMillis();
        // The ACTION_UP ends the simulated drag, and the 500 ms idled afterwards gives whatever
        // the wheel does on release time to run before 确定 reads the selection.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertFalse(popup.isShowing());
    }

    /**
     * Builds an 8x8 PNG filled with one colour and registers its bytes with the shadow content
     * resolver under a content URI ending in name, so the app can open it like a picked image;
     * different colours give different bytes, which the test's last assertion relies on.
     */
    static Uri photo(String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(out.toByteArray()));
        return uri;
    }

    @Test
    public void drivingCourseOrderFillsFormWithPickersAndIdCardThenPays() throws Exception {
        signIn();
        // Waiting for the title ensures the detail data for id 2 has arrived before the buy button
        // is pressed.
        ClassDetailActivity detail = launch(ClassDetailActivity.class, new Intent().putExtra("id", "2"));
        TextView title = (TextView) detail.findViewById(R.id.tv_className);
        waitFor("course detail", () -> title.getText().length() > 0);
        detail.findViewById(R.id.sellBottom).findViewById(R.id.confirm).performClick();
        OrderActivity order = launch(OrderActivity.class, next(detail));
        order.findViewById(R.id.bt_order).performClick();
        // The activity started by the order button is waited for, not read at once as with next
        // just above.
        Intent formIntent = waitForNext(order);
        assertEquals(LearningDrivingActivity.class.getName(), formIntent.getComponent().getClassName());
        LearningDrivingActivity form = launch(LearningDrivingActivity.class, formIntent);

        type(form, R.id.et_name, "陈小驾");
        type(form, R.id.et_address, "北京市朝阳区建国路1号");
        type(form, R.id.et_area, "北京市海淀区学院路2号");
        type(form, R.id.et_district, "110105");
        type(form, R.id.et_tell, "13800000001");
        type(form, R.id.et_mail, "xiaojia@example.com");
        // One row down selects the second entry, 女; two rows down in the nationality picker
        // selects the third, 英国.
        pick(form, R.id.lin_sex, 1);
        assertEquals("女", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
        pick(form, R.id.lin_nationality, 2);
        assertEquals("英国", ((TextView) form.findViewById(R.id.tv_nationality)).getText().toString());

        // the ID card is still missing: nothing is sent
        int forms = storedForms().size();
        form.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        settle();
        // Settling before counting again means that any request the click had sent would already
        // be stored.
        assertEquals(forms, storedForms().size());
        assertFalse(form.isFinishing());

        form.findViewById(R.id.lin_idCard).performClick();
        // This intent is kept because the ID-card screen's result has to be delivered to the form
        // against this same intent further down.
        Intent cardIntent = next(form);
        InputIdCardInfoActivity card = launch(InputIdCardInfoActivity.class, cardIntent);
        type(card, R.id.et_cardNumber, "110105199001011234");
        card.findViewById(R.id.img_positive).performClick();
        // Each image tap starts a picker; receiveResult answers it as if the person chose a photo,
        // red for the front and blue for the back.
        shadowOf(card).receiveResult(next(card), Activity.RESULT_OK, new Intent().setData(photo("1", Color.RED)));
        card.findViewById(R.id.img_opposite).performClick();
        shadowOf(card).receiveResult(next(card), Activity.RESULT_OK, new Intent().setData(photo("2", Color.BLUE)));
        card.findViewById(R.id.bt_confirm).performClick();
        assertTrue(card.isFinishing());
        // The ID-card screen has finished with a result, but it is not routed back on its own, so
        // its code and data are passed to the form here.
        shadowOf(form).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("110105199001011234", ((TextView) form.findViewById(R.id.tv_idCard)).getText().toString());

        form.findViewById(R.id.bt_confirm).performClick();
        waitFor("the form posted and paid", form::isFinishing);
        // The pay step must have run and logged a result status of 6001.
        assertTrue(OrderTest.log("---orderPay-->").contains("resultStatus={6001}"));
        JsonArray stored = storedForms();
        assertEquals(forms + 1, stored.size());
        // The backend appends, so the newest form is the last element.
        JsonObject sent = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("baomingtongdao", sent.get("form").getAsString());
        // "12" is the uid of the account signIn uses, as LoginTest's loginStoresTheMember also
        // checks.
        assertEquals("12", sent.get("uid").getAsString());
        assertEquals("陈小驾", sent.get("title").getAsString());
        assertEquals("女", sent.get("xingbie").getAsString());
        assertEquals("yingguo", sent.get("guoji").getAsString());
        assertEquals("110105199001011234", sent.get("shenfenzheng").getAsString());
        // The payment id sent must be the plid of the payInfo that the order screen handed to the
        // form.
        assertEquals(((MyPayInfo) formIntent.getParcelableExtra("payInfo")).getPlid(), sent.get("payid").getAsString());
        assertNotNull(sent.get("zhengmianzhao"));
        // The two photos differ in colour, so equal values would mean one image was sent for both
        // sides.
        assertFalse(sent.get("zhengmianzhao").getAsString().equals(sent.get("fanmianzhao").getAsString()));
    }
}
