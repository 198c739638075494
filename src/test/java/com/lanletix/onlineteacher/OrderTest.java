/*
 * Drives the ordering flows under Robolectric: a course or teacher detail screen hands its order
 * to OrderActivity, whose button sends a payment request, and the personal centre's my-courses and
 * my-teachers lists are then checked for the new rows. The static helpers open those lists from
 * the main screen's fourth tab, find a row by the start of its name text by scrolling the list,
 * and read the payment answer from the app's log lines under the tag "result". Every test signs in
 * first, and lists are read only after waiting for the backend's reply.
 */
package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletix.onlineteacher.model.MyPayInfo;
import com.lanletix.onlineteacher.ui.activity.LearningDrivingActivity;
import com.lanletix.onlineteacher.ui.activity.OrderActivity;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyClassAvtivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyTeacherAcivity;
import com.lanletix.onlineteacher.ui.privateteacher.TeacherDetailActivity;
import com.lanletix.onlineteacher.widget.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering a course or a teacher, and my courses / my teachers. */
public class OrderTest extends AppTest {

    /** Opens a row of the personal centre (my courses, my teachers) from the main screen. */
    public static Activity openFromPersonalCentre(int row) {
        MainActivity main = launch(MainActivity.class, null);
        // Switches to the fourth tab first; the row itself is looked up inside personalFragment.
        main.findViewById(R.id.rb_fourth_button).performClick();
        main.findViewById(R.id.personalFragment).findViewById(row).performClick();
        // The click only records the started intent; the target activity is built here from it, so
        // it receives the extras the app put there.
        Intent intent = next(main);
        // Only rel_myClass maps to MyClassAvtivity; any other row id, rel_myTeacher included,
        // launches MyTeacherAcivity.
        if (row == R.id.rel_myClass) {
            return launch(MyClassAvtivity.class, intent);
        }
        return launch(MyTeacherAcivity.class, intent);
    }

    /** The row of the order list whose name starts with title, scrolled into view. */
    public static View row(Activity list, final String title) {
        final ListView listView = (ListView) list.findViewById(R.id.listView);
        // One-element array because the lambda can capture only effectively final locals; it
        // carries the match out of waitFor.
        final View[] found = new View[1];
        waitFor("row " + title, () -> {
            // The adapter is rechecked on every step since the list may have no data yet; without
            // one the pass returns false and waitFor tries again.
            for (int p = 0; listView.getAdapter() != null && p < listView.getCount(); p++) {
                // setSelection scrolls position p into view and idling the main looper lays it
                // out, so p minus the first visible position is its child index; for example p=12
                // with position 8 first visible gives child 4.
                listView.setSelection(p);
                shadowOf(Looper.getMainLooper()).idle();
                View v = listView.getChildAt(p - listView.getFirstVisiblePosition());
                // A child not laid out, or a row without tv_name, is skipped rather than failing
                // the search.
                TextView name = v == null ? null : (TextView) v.findViewById(R.id.tv_name);
                // Prefix match, so a row whose name text carries more after the title still
                // counts.
                if (name != null && name.getText().toString().startsWith(title)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        // The view belongs to a recycling ListView, so after later scrolling it can show a
        // different item.
        return found[0];
    }

    /**
     * Reads the status text shown on an order row returned by row().
     */
    public static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }

    public static Button payButton(View row) {
        return (Button) row.findViewById(R.id.bt_payment);
    }

    /** The log lines of the app's tag "result" that start with prefix, joined. */
    public static String log(String prefix) {
        StringBuilder sb = new StringBuilder();
        // ShadowLog keeps log calls in memory; only lines under exactly the tag "result" are
        // looked at.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("result")) {
            if (item.msg.startsWith(prefix)) {
                // Every match ends with a newline, so one matching line equals the message plus
                // '\n'.
                sb.append(item.msg).append('\n');
            }
        }
        // An empty string means no line matched yet, which the tests poll on.
        return sb.toString();
    }

    @Test
    public void orderingCourseCreatesUnpaidOrderAndAsksPayment() throws Exception {
        signIn();
        // My courses is opened and its first listing awaited before ordering; this same activity
        // is reloaded afterwards to show the new order.
        Activity myClasses = openFromPersonalCentre(R.id.rel_myClass);
        row(myClasses, "C1手动挡驾照全程班");

        // The course id goes in the "id" extra; its name fills only after the reply, hence the
        // wait before confirm is clicked.
        ClassDetailActivity detail = launch(ClassDetailActivity.class, new Intent().putExtra("id", "4"));
        TextView title = (TextView) detail.findViewById(R.id.tv_className);
        waitFor("course detail", () -> title.getText().length() > 0);
        // The confirm button sits inside the sellBottom view, so it is looked up there.
        detail.findViewById(R.id.sellBottom).findViewById(R.id.confirm).performClick();
        // OrderActivity is launched by hand with the intent the confirm click started.
        OrderActivity order = launch(OrderActivity.class, next(detail));
        View lin = order.findViewById(R.id.lin);
        assertEquals("托福阅读基础班", ((TextView) lin.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥1280.0", ((TextView) lin.findViewById(R.id.tv_moneyNow)).getText().toString());
        Button buy = (Button) order.findViewById(R.id.bt_order);
        assertEquals("立即购买", buy.getText().toString());

        buy.performClick();
        waitFor("the payment's answer", () -> !log("---orderPay-->").isEmpty());
        // The whole joined log is compared, so exactly one orderPay line must have been written.
        assertEquals("---orderPay-->resultStatus={6001};memo={unpaid};result={}\n", log("---orderPay-->"));

        // Pulling the decor view down starts the list's refresh; the wait ends when the
        // SwipeRefreshLayout stops spinning.
        pullDown(myClasses.getWindow().getDecorView());
        waitFor("the reload", () -> !((SwipeRefreshLayout) myClasses.findViewById(R.id.refreshLayout)).isRefreshing());
        View ordered = row(myClasses, "托福阅读基础班");
        assertEquals("未支付", state(ordered));
        assertEquals("立即支付", payButton(ordered).getText().toString());
    }

    @Test
    public void bookingTeacherOrdersTeacherAndShowsInMyTeachers() {
        signIn();
        // Teacher detail takes its id under "teacher_id", not "id" as a course does.
        TeacherDetailActivity detail = launch(TeacherDetailActivity.class, new Intent().putExtra("teacher_id", "3"));
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        waitFor("teacher detail", () -> name.getText().length() > 0);
        detail.findViewById(R.id.sellBottom).findViewById(R.id.confirm).performClick();
        OrderActivity order = launch(OrderActivity.class, next(detail));
        assertEquals("张老师|雅思考官", ((TextView) order.findViewById(R.id.lin).findViewById(R.id.tv_name)).getText().toString());
        Button book = (Button) order.findViewById(R.id.bt_order);
        assertEquals("立即预定", book.getText().toString());

        book.performClick();
        waitFor("the payment's answer", () -> !log("---orderPay-->").isEmpty());
        // Only the status part of the answer is checked, unlike the course test, which compares
        // the whole line.
        assertTrue(log("---orderPay-->").contains("resultStatus={6001}"));

        // My teachers is opened only after the booking, so its first listing must already hold the
        // new row.
        View booked = row(openFromPersonalCentre(R.id.rel_myTeacher), "张老师");
        assertEquals("未支付", state(booked));
    }

    @Test
    public void myCoursesShowPayStatesAndDrivingCoursePaysThroughForm() {
        signIn();
        Activity myClasses = openFromPersonalCentre(R.id.rel_myClass);
        View paid = row(myClasses, "托福写作基础班");
        assertEquals("支付成功", state(paid));
        assertEquals("去评论", payButton(paid).getText().toString());
        View unpaid = row(myClasses, "C1手动挡驾照全程班");
        assertEquals("未支付", state(unpaid));

        // Paying an unpaid driving course starts LearningDrivingActivity; only the started intent
        // is checked, the form is never launched.
        payButton(unpaid).performClick();
        Intent form = next(myClasses);
        assertEquals(LearningDrivingActivity.class.getName(), form.getComponent().getClassName());
        // MyPayInfo travels as a Parcelable extra under "payInfo"; uid "12" is the signed-in
        // member's uid.
        MyPayInfo pay = form.getParcelableExtra("payInfo");
        assertNotNull(pay);
        assertEquals("1002", pay.getPlid());
        // Doubles are compared with a 0.001 tolerance.
        assertEquals(4800.0, pay.getPrice(), 0.001);
        assertEquals("12", pay.getUid());
    }

    @Test
    public void leavingMyCoursesOrTeachersBeforeTheReplyDoesNotCrash() throws Exception {
        // MODE is a static field of RefreshLayout, so it is reset to the value the favourites test
        // uses in case an earlier test changed it.
        RefreshLayout.MODE = 11;
        signIn();
        // Built through ActivityController rather than launch so the test can destroy each screen
        // at a chosen moment.
        ActivityController<MyClassAvtivity> classes = Robolectric.buildActivity(MyClassAvtivity.class).setup();
        ActivityController<MyTeacherAcivity> teachers = Robolectric.buildActivity(MyTeacherAcivity.class).setup();
        // Lets the first listings of both screens finish before the refreshes start.
        settle();
        // startRefresh does not run the looper, so each reload is still pending when destroy runs;
        // the final settle delivers the replies to destroyed screens, and the test passes as long
        // as nothing throws.
        PersonalCenterTest.startRefresh(classes.get());
        classes.destroy();
        PersonalCenterTest.startRefresh(teachers.get());
        teachers.destroy();
        settle();
    }

    @Test
    public void failedReloadOfMyCoursesIsToldAndStopsTheSpinner() {
        signIn();
        Activity myClasses = openFromPersonalCentre(R.id.rel_myClass);
        // The first listing completes while online, so only the reload meets the dropped
        // connection.
        settle();
        offline(true);
        try {
            pullDown(myClasses.getWindow().getDecorView());
            settle();
        } finally {
            // Restored in finally so an exception from the pull or settle cannot leave later tests
            // offline.
            offline(false);
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // The failed reload must both show the toast and end the spinner.
        assertFalse(((SwipeRefreshLayout) myClasses.findViewById(R.id.refreshLayout)).isRefreshing());
    }
}
