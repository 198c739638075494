/*
 * Tests the teacher detail screen: the header, the three tabs, the action bar, a teacher id the
 * server does not know, and comment rows that get reused. open() signs in, launches the screen
 * with a teacher_id extra and waits until the name is filled, which marks the teacher as loaded.
 * Tab contents are read from the list inside lin_container_detail, so after a tab click the main
 * looper is idled before reading. This texts() differs from the one in SettingsTest: it builds one
 * string, appending each text followed by a bar, and does not look inside TextViews.
 */
package com.lanletix.onlineteacher;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.ui.privateteacher.CommentAdapter;
import com.lanletix.onlineteacher.ui.privateteacher.TeacherDetailActivity;
import com.lanletix.onlineteacher.util.DBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher detail (TeacherDetailActivity), opened as the private teachers tab opens it. */
public class TeacherDetailTest extends AppTest {

    static TeacherDetailActivity open(String teacherId) {
        signIn();
        TeacherDetailActivity detail = launch(TeacherDetailActivity.class, new Intent().putExtra("teacher_id", teacherId));
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        waitFor("teacher", () -> name.getText().length() > 0);
        return detail;
    }

    /**
     * Gives the resource id an ImageView's drawable was made from, or -1 when it was not made from
     * a resource.
     */
    static int icon(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Every text of the rows of the list in the shown tab, joined. */
    static String tabRows(TeacherDetailActivity detail) {
        // Looks for the list only inside the tab container, so it reads the tab on show and not
        // some other list on the screen.
        ListView list = (ListView) detail.findViewById(R.id.lin_container_detail).findViewById(R.id.listView);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), b);
        }
        return b.toString();
    }

    /**
     * A TextView adds its text plus a bar and is not searched further; other views add nothing.
     */
    static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    @Test
    public void detailShowsHeaderAndTabs() {
        TeacherDetailActivity detail = open("2");
        View screen = detail.getWindow().getDecorView();
        // The bar in the expected text is part of the name view's own text, not a separator added
        // by texts().
        assertEquals("李老师|托福名师", text(screen, R.id.tv_name));
        assertEquals("十年托福阅读教学经验", text(screen, R.id.tv_introduce));
        ImageView avatar = (ImageView) detail.findViewById(R.id.img_header);
        ImageView background = (ImageView) detail.findViewById(R.id.img_header_background);
        // both start as bundled images (created from a resource); the loaded ones are not
        waitFor("avatar", () -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);
        waitFor("blurred background", () -> {
            Drawable d = background.getDrawable();
            return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() == -1;
        });

        View basic = detail.findViewById(R.id.lin_container_detail);
        assertEquals("4年", text(basic, R.id.tv_time));
        assertEquals("357小时", text(basic, R.id.tv_allClassHour));
        assertEquals("29位", text(basic, R.id.tv_studentNumber));
        StringBuilder styles = new StringBuilder();
        texts(basic.findViewById(R.id.lin_style), styles);
        // Each style tag is its own TextView, so two tags give two bar-ended entries.
        assertEquals("严谨|高效|", styles.toString());
        assertEquals(R.mipmap.ic_autonym, icon(basic, R.id.img_autonym));
        assertEquals(R.mipmap.ic_education_certification, icon(basic, R.id.img_education_certification));
        assertEquals(R.mipmap.ic_teachers_qualifications2, icon(basic, R.id.img_teachers_qualifications));

        detail.findViewById(R.id.lin_teacher_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu tab lists each item as name then price: two items give four entries.
        assertEquals("托福阅读辅导（单次）|¥150|托福阅读辅导（10次）|¥1350|", tabRows(detail));

        detail.findViewById(R.id.lin_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String comments = tabRows(detail);
        // contains() is used because a comment row has other texts around the name and content;
        // the message argument shows the actual string if it fails.
        assertTrue(comments, comments.contains("小明|") && comments.contains("|阅读方法很实用。|"));
    }

    /** Chat and book from this bar are in ChatTest and OrderTest. */
    @Test
    public void barFavouritesOnceCallsAndShares() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TeacherDetailActivity detail = open("2");
        // The first click stores the teacher and the second is refused with 已经收藏, so exactly one
        // record exists afterwards.
        detail.findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.collect).performClick();
        assertEquals("已经收藏", ShadowToast.getTextOfLatestToast());
        // Reads the stored favourites back to check there is a single record whose id matches the
        // opened teacher.
        java.util.List<TeacherAllInfo> stored = DBUtil.quryTeacherInfo(detail, "teachercllect");
        assertEquals(1, stored.size());
        assertEquals("2", stored.get(0).getId());

        detail.findViewById(R.id.tell).performClick();
        Intent call = next(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call Intent dials the teacher's number directly with ACTION_CALL rather than opening
        // the dialer.
        assertEquals("tel:13900000005", call.getDataString());

        detail.findViewById(R.id.nav_right).performClick();
        Intent share = next(detail);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing wraps a text Intent in a chooser; the link sits in the EXTRA_TEXT of the wrapped
        // Intent.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example"));
    }

    /** Without external storage the favourite is kept in the app's own files. */
    @Test
    public void favouriteWithoutExternalStorage() {
        // Same favourite flow as above, but with external storage unmounted, to reach the other
        // storage path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        TeacherDetailActivity detail = open("2");
        detail.findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", DBUtil.quryTeacherInfo(detail, "teachercllect").get(0).getId());
    }

    /** An id the server does not know: its message is shown and the screen stays unfilled. */
    @Test
    public void unknownTeacherShowsServerMessage() {
        signIn();
        TeacherDetailActivity detail = launch(TeacherDetailActivity.class, new Intent().putExtra("teacher_id", "999"));
        // The wait ends on the server's own message, shown as a toast.
        waitFor("failure message", () -> "老师不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((TextView) detail.findViewById(R.id.tv_name)).getText().length());
        // with no teacher, the tabs and the call button do nothing
        for (int id : new int[] {R.id.lin_comment, R.id.lin_basic_information, R.id.lin_teacher_menu, R.id.tell}) {
            detail.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No Intent was started, so the call button and the tabs did nothing without a loaded
        // teacher.
        assertEquals(null, next(detail));
    }

    /** A recycled comment row bound to a comment with no member info shows that comment only. */
    @Test
    public void commentRowWithoutMember() {
        Gson gson = new Gson();
        CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{id:'1',content:'好',inputtime:'x',memberinfo:{nicheng:'小明'}}", CommentInfo.class),
                gson.fromJson("{id:'2',content:'不错',inputtime:'y'}", CommentInfo.class)));
        // Row 0 is built with member info and then passed back as the recycled view for row 1.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        StringBuilder shown = new StringBuilder();
        texts(row, shown);
        // The leading empty entry is the name view: the recycled row shows no name for a comment
        // with no member rather than keeping 小明.
        assertEquals("|y|不错|", shown.toString());
    }
}
