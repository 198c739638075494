/*
 * Drives ClassDetailActivity against the backend. open launches it for a course id and polls until
 * the title, the related-course adapter and an exact number of inline comments are present. click
 * and answer act for the user and for the system's reply to a permission request. Tests cover the
 * shown fields, banners, related-course navigation, ordering and sharing; the favourite and call
 * buttons that need permission; the cap of ten inline comments with the full list in ListActivity;
 * an unknown course; leaving before replies arrive; and the grey guarantee icons. Every helper
 * reads the detail field, so open or launch must set it first.
 */
package com.lanletix.onlineteacher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.ui.activity.ListActivity;
import com.lanletix.onlineteacher.ui.activity.OrderActivity;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.util.DBUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubbackend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course detail screen (ClassDetailActivity). */
public class ClassDetailTest extends AppTest {

    /**
     * Set by open, or directly by a test, and read by every helper below.
     */
    ClassDetailActivity detail;

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * A banner whose pager has no adapter yet counts as 0 pages instead of throwing.
     */
    private int pages(int bannerId) {
        ViewPager pager = (ViewPager) detail.findViewById(bannerId).findViewById(R.id.viewPager);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Opens the detail of the course as a tap on a course does, and waits for the course, its comments and related courses. */
    private void open(String id, final int comments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("id", id);
        detail = launch(ClassDetailActivity.class, intent);
        final ListView related = (ListView) detail.findViewById(R.id.listView);
        final LinearLayout lin = (LinearLayout) detail.findViewById(R.id.lin_comment);
        // All three must hold at once, and the comment count must match exactly: for course "33"
        // with eleven comments the caller passes 10, so the wait also checks the inline cap.
        waitFor("course " + id, () -> text(R.id.tv_className).length() > 0 && related.getAdapter() != null
                && lin.getChildCount() == comments);
    }

    /**
     * Returns the Intent the tap started, or null when it started nothing, which the call test
     * uses to show that a permission is asked for first.
     */
    private Intent click(int id) {
        detail.findViewById(id).performClick();
        return next(detail);
    }

    @Test
    public void courseDetailShowsTheCourseAndOpensRelatedCoursesAndTheOrder() {
        signIn();
        open("1", 1);
        assertEquals("C1手动挡驾照全程班", text(R.id.tv_className));
        assertEquals("科目一至科目四，约60课时", text(R.id.tv_classTime));
        assertEquals("平台价:¥ 4800.0", text(R.id.tv_price));
        assertEquals("市场价:¥ 5600", text(R.id.tv_sell_change));
        assertEquals(R.mipmap.ic_safeguard, shadowOf(((TextView) detail.findViewById(R.id.tv_discount))
                .getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertEquals("郑老师", text(R.id.tv_teacherName));
        assertEquals("金牌教练", text(R.id.tv_grade));
        assertEquals("教龄7年，累计课时984小时", text(R.id.tv_allTime));
        // The description reaches the WebView through loadDataWithBaseURL; the shadow keeps the
        // last data, which must wrap the description in a full HTML page with a style block.
        String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<!DOCTYPE html>") && page.contains("<style>")
                && page.contains("<body><p>科目一至科目四，约60课时</p></body>"));
        assertEquals(1, pages(R.id.viewPagerBanner));
        assertEquals(2, pages(R.id.viewPagerBanner2));
        // With a single comment, the button leading to all comments stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.bt_allComment).getVisibility());
        View comment = detail.findViewById(R.id.lin_comment);
        assertEquals("芳芳", ((TextView) comment.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("教练很耐心，场地也大。", ((TextView) comment.findViewById(R.id.tv_comment_content)).getText().toString());

        ListView related = (ListView) detail.findViewById(R.id.listView);
        assertEquals(3, related.getAdapter().getCount());
        ClassInfo second = (ClassInfo) related.getAdapter().getItem(1);
        assertEquals("5", second.getCatid());
        // A fresh row from the adapter stands in for the clicked view; position and id 1 select
        // the second related course, which must open another detail screen for its id.
        related.performItemClick(related.getAdapter().getView(1, null, related), 1, 1);
        Intent intent = next(detail);
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(second.getId(), intent.getStringExtra("id"));

        // The order button passes the whole course as a Parcelable under "classInfo".
        intent = click(R.id.confirm);
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((ClassInfo) intent.getParcelableExtra("classInfo")).getId());

        // Sharing goes through a chooser whose EXTRA_INTENT carries the share text.
        detail.findViewById(R.id.nav_right).performClick();
        intent = next(detail);
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        assertEquals("示例课堂 http://zxkc.example",
                ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The system's answer to the screen's last permission request. */
    private void answer(int requestCode, String permission, boolean grant) {
        // Both asserts make sure the screen asked for exactly this request code and permission
        // before the reply is delivered.
        assertEquals(requestCode, shadowOf(detail).getLastRequestedPermission().requestCode);
        assertEquals(permission, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        if (grant) {
            // Granting is also recorded on the application shadow, so later permission checks by
            // the screen succeed without another request.
            shadowOf(detail.getApplication()).grantPermissions(permission);
        }
        // Robolectric shows no permission dialog, so the result callback is invoked directly with
        // the matching grant or denial.
        detail.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void favouriteAndCallAskForTheirPermissionFirst() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the favourites live on the SD card
        signIn();
        open("3", 0);
        // First tap under request code 0 is denied and toasts; the second is granted and saves;
        // the third, with permission held, must only report that the course is already saved.
        click(R.id.collect);
        answer(0, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertEquals("请打开读写手机存储权限", ShadowToast.getTextOfLatestToast());
        click(R.id.collect);
        answer(0, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Clearing toasts makes the next assertion see only the third tap's toast.
        ShadowToast.reset();
        click(R.id.collect);
        assertEquals("已经收藏", ShadowToast.getTextOfLatestToast());
        // Exactly one stored row proves that the repeated tap did not save the course twice.
        List<ClassInfo> stored = DBUtil.quryClassInfo(detail, "classcollectinfo");
        assertEquals(1, stored.size());
        assertEquals("新手上路陪练班", stored.get(0).getTitle());

        // The call tap starts nothing until request code 1 is granted; after the grant, an
        // ACTION_CALL to the teacher's number is expected.
        assertNull(click(R.id.tell));
        answer(1, Manifest.permission.CALL_PHONE, false);
        assertEquals("请打开监听电话权限", ShadowToast.getTextOfLatestToast());
        assertNull(click(R.id.tell));
        answer(1, Manifest.permission.CALL_PHONE, true);
        Intent call = next(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000016", call.getDataString());
    }

    @Test
    public void moreThanTenCommentsShowTenAndAllCommentsListsEvery() throws Exception {
        signIn();
        // auth_password is the lowercase hex MD5 of this string; BigInteger with signum 1 and
        // %032x keep leading zeros so the digest always has 32 digits.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("13800000001k3x9q2".getBytes("UTF-8"));
        String url = "http://api.example/index.php?c=comment&m=add&s=shop&id=33&auth_uid=12&auth_password="
                + String.format("%032x", new BigInteger(1, md5));
        // Only successes are counted and failures are ignored, so if any post fails the wait below
        // times out.
        final AtomicInteger added = new AtomicInteger();
        try {
            for (int i = 1; i <= 11; i++) {
                NetUtil.postInfo(url, Collections.singletonMap("content", "第" + i + "条评论"), new OkCallback<String>(new OkTextParser()) {
                    @Override
                    public void onSuccess(int code, String s) {
                        added.incrementAndGet();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
            }
            waitFor("eleven comments", () -> added.get() == 11);
            // With eleven comments stored, the detail is expected to show just ten inline.
            open("33", 10);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_allComment).getVisibility());
            Intent all = click(R.id.bt_allComment);
            assertEquals(ListActivity.class.getName(), all.getComponent().getClassName());
            // The full list travels in the Intent as a Parcelable list, and ListActivity must show
            // all eleven.
            List<CommentInfo> comments = all.getParcelableArrayListExtra("comment");
            assertEquals(11, comments.size());
            ListActivity list = launch(ListActivity.class, all);
            assertEquals(11, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        } finally {
            // Resetting in finally keeps the added comments from leaking into other tests, since
            // the backend lives for the whole JVM.
            StubBackend.reset();
        }
    }

    @Test
    public void unknownCourseShowsTheBackendsReasonAndNothingElse() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("id", "999");
        detail = launch(ClassDetailActivity.class, intent);
        waitFor("the failure", () -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the title stays empty and the favourite tap asks for no permission,
        // so nothing of the course was loaded.
        assertEquals("", text(R.id.tv_className));
        click(R.id.collect);
        assertNull(shadowOf(detail).getLastRequestedPermission());
    }

    @Test
    public void leavingBeforeTheRepliesArriveDoesNotCrash() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", "1");
        synchronized (StubBackend.class) { // the backend answers once the screen has been left
            // The first screen is paused, saves state and stops while the lock is held; settle
            // then lets the replies reach a stopped screen.
            Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().pause().saveInstanceState(new Bundle()).stop();
        }
        settle();
        synchronized (StubBackend.class) {
            // The second screen is destroyed before its replies arrive; the test passes as long as
            // nothing throws while settling.
            Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().destroy();
        }
        settle();
    }

    @Test
    public void courseWithoutGuaranteeShowsTheGreyIcons() {
        signIn();
        open("4", 0);
        // The three arrays are parallel: each view index must carry the grey icon at the same
        // index.
        int[] views = {R.id.tv_discount, R.id.tv_salesReturn, R.id.tv_integral};
        int[] icons = {R.mipmap.ic_safeguard2, R.mipmap.ic_refund2, R.mipmap.ic_query2};
        for (int i = 0; i < 3; i++) {
            assertEquals(icons[i], shadowOf(((TextView) detail.findViewById(views[i]))
                    .getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        }
    }
}
