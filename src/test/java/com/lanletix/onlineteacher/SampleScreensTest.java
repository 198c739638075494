/*
 * Checks screens that show fixed sample content. Each test launches one activity, sometimes with
 * an Intent carrying extras, then reads views or adapter rows back and compares them with the
 * expected text. List contents are read by asking the adapter for a fresh row for each position,
 * with no recycled view, so the result does not depend on the list being laid out.
 */
package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.ui.activity.ListActivity;
import com.lanletix.onlineteacher.ui.activity.PayActivity;
import com.lanletix.onlineteacher.ui.activity.TextViewActivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyCouponsActivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyOrderActivity;
import com.lanletix.onlineteacher.widget.RefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The screens that show sample data, opened by Intent. */
public class SampleScreensTest extends AppTest {

    /**
     * Reads the screen title as the text of the first child of the nav_center bar, so that child
     * must be a TextView or the cast fails.
     */
    static String title(Activity a) {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.nav_center)).getChildAt(0)).getText().toString();
    }

    @Test
    public void myOrdersOpensUnderItsTitle() {
        assertEquals("我的预约", title(launch(MyOrderActivity.class, null)));
    }

    @Test
    public void myCouponsListsFiveCoupons() {
        MyCouponsActivity coupons = launch(MyCouponsActivity.class, null);
        assertEquals("我的优惠券", title(coupons));
        ListView list = (ListView) coupons.findViewById(R.id.listView);
        assertEquals(5, list.getAdapter().getCount());
        // Position 4 is the fifth and last of the five coupons counted above.
        View last = list.getAdapter().getView(4, null, list);
        // Price and date are joined with one space so that a single assertion covers both fields
        // of the row.
        assertEquals("¥200.0 有效期:2016-06-14——2016-07-14", text(last, R.id.tv_price) + " " + text(last, R.id.tv_date));
    }

    @Test
    public void choosingAPaymentMethodChecksOnlyIt() {
        PayActivity pay = launch(PayActivity.class, null);
        CheckBox ali = (CheckBox) pay.findViewById(R.id.cb_chooseAliPay);
        CheckBox wechat = (CheckBox) pay.findViewById(R.id.cb_chooseWeiChat);
        // The two boxes act as one choice: checking either one clears the other.
        ali.performClick();
        assertEquals("true false", ali.isChecked() + " " + wechat.isChecked());
        wechat.performClick();
        assertEquals("false true", ali.isChecked() + " " + wechat.isChecked());
        // Clicking the already checked box again leaves it checked rather than toggling it off, so
        // one method always stays chosen.
        wechat.performClick();
        assertEquals("false true", ali.isChecked() + " " + wechat.isChecked());
    }

    @Test
    public void textPageShowsTheContentExtra() {
        TextViewActivity page = launch(TextViewActivity.class, new Intent().putExtra("content", "报名须知：请携带身份证原件。"));
        assertEquals("报名须知：请携带身份证原件。", text(page.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void allCommentsListsEachCommentWithItsAuthor() {
        Gson gson = new Gson();
        // Two comments are parsed from JSON so that the Intent carries real CommentInfo objects as
        // a Parcelable list; the second has an empty nicheng.
        ArrayList<CommentInfo> comments = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"id\":\"3\",\"content\":\"讲得很清楚\",\"inputtime\":\"1467900000\","
                        + "\"memberinfo\":{\"uid\":\"12\",\"username\":\"13800000001\",\"nicheng\":\"小明\"}}", CommentInfo.class),
                gson.fromJson("{\"id\":\"2\",\"content\":\"场地很大\",\"inputtime\":\"1467800000\","
                        + "\"memberinfo\":{\"uid\":\"13\",\"username\":\"13800000002\",\"nicheng\":\"\"}}", CommentInfo.class)));
        int mode = RefreshLayout.MODE; // ListActivity sets the mode every list of the process shares
        ListActivity all = launch(ListActivity.class, new Intent().putParcelableArrayListExtra("comment", comments));
        // Putting the saved value back straight after the launch means later tests in the same
        // process see the mode as it was before this one.
        RefreshLayout.MODE = mode;
        // The rg group is hidden when the screen is opened with comments.
        assertEquals(View.GONE, all.findViewById(R.id.rg).getVisibility());
        ListView list = (ListView) all.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown.append(text(row, R.id.tv_userName)).append(' ').append(text(row, R.id.tv_comment_content)).append('\n');
        }
        // The author column falls back to username when nicheng is empty: the first row shows 小明,
        // the second shows 13800000002.
        assertEquals("小明 讲得很清楚\n13800000002 场地很大\n", shown.toString());
    }
}
