/*
 * Covers the personal centre tab and the screens it opens: each row's target activity, the points
 * list and its records, the invitation code and invited members, favourites saved from the detail
 * screens, and the about text. Lists are read through row(), which asks the adapter for a fresh
 * view at a position instead of using laid-out children, so rows off screen can still be checked.
 * Several tests set process-wide state first, such as the refresh mode, the external storage state
 * or the default time zone. startRefresh is shared with OrderTest: it starts a reload without
 * running the looper, which the no-crash tests use to leave a request pending while a screen is
 * destroyed.
 */
package com.lanletix.onlineteacher;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.personalcenter.AboutUsActivity;
import com.lanletix.onlineteacher.ui.personalcenter.FavoriteAdapter;
import com.lanletix.onlineteacher.ui.personalcenter.MyClassAvtivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyFavoriteActivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyPointsActivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyRecomendActivity;
import com.lanletix.onlineteacher.ui.personalcenter.MyTeacherAcivity;
import com.lanletix.onlineteacher.ui.personalcenter.SetActivity;
import com.lanletix.onlineteacher.ui.personalcenter.UserInfoActivity;
import com.lanletix.onlineteacher.ui.privateteacher.TeacherDetailActivity;
import com.lanletix.onlineteacher.widget.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterTest extends AppTest {

    /** Row i of the list as the app's adapter draws it. */
    static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a new row on each call, so two calls never
        // share a view; i must be below getCount().
        return list.getAdapter().getView(i, null, list);
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listView);
    }

    @Test
    public void personalCentreShowsMemberAndOpensEachRow() {
        signIn();
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.rb_fourth_button).performClick();
        View tab = main.findViewById(R.id.personalFragment);
        // Name and phone are joined with '|' so one assertion reports both.
        assertEquals("小明|" + PHONE, text(tab, R.id.tv_name) + "|" + text(tab, R.id.tv_tell));
        ImageView avatar = (ImageView) tab.findViewById(R.id.img_header);
        // The avatar counts as loaded only once Glide has put its bitmap drawable into the view.
        waitFor("the avatar from the backend", () -> avatar.getDrawable() instanceof GlideBitmapDrawable);

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], the header
        // image leading to the profile screen; each click is checked right after it through
        // next(main).
        int[] rows = {R.id.img_header, R.id.rel_myClass, R.id.rel_myTeacher, R.id.rel_myPoints, R.id.rel_myRecommendCode,
                R.id.rel_myCollection, R.id.rel_aboutUs, R.id.rel_set};
        Class<?>[] screens = {UserInfoActivity.class, MyClassAvtivity.class, MyTeacherAcivity.class, MyPointsActivity.class,
                MyRecomendActivity.class, MyFavoriteActivity.class, AboutUsActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        // The coupons row shows only a toast, so next(main) is expected to give null.
        tab.findViewById(R.id.rel_myCoupons).performClick();
        assertEquals("敬请期待...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(main));
    }

    @Test
    public void pointsShowStoredScoreAndSignedRecords() {
        TimeZone zone = TimeZone.getDefault();
        // The expected times below assume Asia/Shanghai, so the default zone is pinned and put
        // back in finally even if an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            signIn();
            MyPointsActivity points = launch(MyPointsActivity.class, null);
            // The score is asserted without a wait, while the list below has to wait for its
            // adapter.
            assertEquals("268", text(points.getWindow().getDecorView(), R.id.tv_points));
            ListView list = list(points);
            waitFor("the points list", () -> list.getAdapter() != null);
            StringBuilder shown = new StringBuilder();
            // Each record becomes one line of points, time and way separated by spaces, in adapter
            // order.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View r = row(list, i);
                shown.append(text(r, R.id.tv_points)).append(' ').append(text(r, R.id.tv_time)).append(' ')
                        .append(text(r, R.id.tv_way)).append('\n');
            }
            assertEquals("+50 2016-07-09 01:46 邀请好友 13800000002\n"
                    + "-30 2016-07-04 10:40 积分抵扣\n"
                    + "+148 2016-07-01 13:13 购买课程 托福写作基础班\n"
                    + "+100 2016-06-27 12:00 注册赠送\n", shown.toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pointsOfAnUnknownMemberShowTheRefusalAndNoList() {
        // No signIn here, so the refusal toast is expected and no adapter is ever set on the list.
        MyPointsActivity points = launch(MyPointsActivity.class, null);
        waitFor("the refusal", () -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, list(points).getAdapter());
    }

    @Test
    public void invitationCodeIsCopiedAndInvitedMembersListed() {
        signIn();
        MyRecomendActivity invite = launch(MyRecomendActivity.class, null);
        assertEquals("12", text(invite.getWindow().getDecorView(), R.id.tv_myRecommendCode));
        invite.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip from the ClipboardManager, which Robolectric
        // keeps in memory.
        assertEquals("12", clip.getPrimaryClip().getItemAt(0).getText().toString());
        ListView list = list(invite);
        waitFor("the invited members", () -> list.getAdapter() != null);
        // Exactly one invited member is expected.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("芳芳", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void favouritesListWhatDetailScreensStoredPerTabAndRefreshRereads() throws Exception {
        RefreshLayout.MODE = 11; // as at a fresh start: the mode is shared by every list of the process
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the favourites live on the SD card
        signIn();
        // Write permission is granted on the application's shadow so the detail screens can save
        // favourites to the card.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        collectCourse("7");
        TeacherDetailActivity teacher = launch(TeacherDetailActivity.class, new Intent().putExtra("teacher_id", "2"));
        waitFor("the teacher", () -> text(teacher.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        // Collect is clicked only once the name is shown, the same pattern collectCourse uses.
        teacher.findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        MyFavoriteActivity fav = launch(MyFavoriteActivity.class, null);
        ListView list = list(fav);
        // Counted without a wait, so the list is filled during launch; the course tab first shows
        // only the one saved course, not the teacher.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("托福写作基础班", text(row(list, 0), R.id.tv_name));
        // Clicking a course row opens ClassDetailActivity with the saved id under "id".
        shadowOf(list).performItemClick(0);
        Intent open = next(fav);
        assertEquals(ClassDetailActivity.class.getName() + " 7", open.getComponent().getClassName() + " " + open.getStringExtra("id"));

        // A course saved while the screen is open appears only after the pull-down rereads, giving
        // two rows.
        collectCourse("1");
        pullDown(fav.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getCount());

        // The teacher tab reuses the same ListView and shows the one saved teacher, which opens
        // TeacherDetailActivity with its id under "teacher_id".
        fav.findViewById(R.id.rb_teacher).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李老师|托福名师", text(row(list, 0), R.id.tv_name));
        shadowOf(list).performItemClick(0);
        open = next(fav);
        assertEquals(TeacherDetailActivity.class.getName() + " 2", open.getComponent().getClassName() + " " + open.getStringExtra("teacher_id"));
    }

    static void collectCourse(String id) {
        // Opens the course, waits for its name, clicks collect and expects the success toast; it
        // is called here only after signIn and the storage setup.
        ClassDetailActivity course = launch(ClassDetailActivity.class, new Intent().putExtra("id", id));
        waitFor("course " + id, () -> text(course.getWindow().getDecorView(), R.id.tv_className).length() > 0);
        course.findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the list's refresh as a pull does, without running the main looper. */
    static void startRefresh(Activity a) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // so the app's reload starts without the spinner gesture and without idling the main
        // looper; the lookup throws if the support library has no field of that name, and the view
        // must have a listener set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.refreshLayout))).onRefresh();
    }

    @Test
    public void leavingFavouritesDuringRefreshOrPointsBeforeTheReplyDoesNotCrash() throws Exception {
        RefreshLayout.MODE = 11;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn();
        // Favourites is destroyed while its refresh is under way.
        ActivityController<MyFavoriteActivity> fav = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
        startRefresh(fav.get());
        fav.destroy();
        ActivityController<MyPointsActivity> points = Robolectric.buildActivity(MyPointsActivity.class).setup();
        settle();
        // getPointInfo is private, so it is reached by reflection and called with uid "12" to put
        // a request in flight just before destroy.
        Method load = MyPointsActivity.class.getDeclaredMethod("getPointInfo", String.class);
        load.setAccessible(true);
        load.invoke(points.get(), "12"); // the request the screen sends on opening
        points.destroy();
        settle();
        // Runs a further second of looper time so callbacks posted with a delay of up to a second
        // also run after the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void recycledFavouriteRowShowsNoResalePriceForACourseWithoutOne() {
        // Two courses, the first with a resale price and the second with an empty one.
        com.lanletix.onlineteacher.model.test.Class a = new com.lanletix.onlineteacher.model.test.Class();
        com.lanletix.onlineteacher.model.test.Class b = new com.lanletix.onlineteacher.model.test.Class();
        a.setId("1");
        a.setSellChange("5200");
        b.setId("2");
        b.setSellChange("");
        // AboutUsActivity only supplies a context for the list and the adapter.
        AboutUsActivity host = launch(AboutUsActivity.class, null);
        ListView parent = new ListView(host);
        FavoriteAdapter adapter = new FavoriteAdapter(host, Arrays.asList(a, b));
        // The view made for position 0 is passed back as convertView for position 1, so the reused
        // row must clear tv_sell_change instead of keeping 5200.
        assertEquals("", text(adapter.getView(1, adapter.getView(0, null, parent), parent), R.id.tv_sell_change));
    }

    @Test
    public void aboutUsShowsTheAboutText() {
        AboutUsActivity about = launch(AboutUsActivity.class, null);
        assertEquals("示例课堂是一个在线找老师、选课程的学习平台。", text(about.getWindow().getDecorView(), R.id.tv_content));
    }
}
