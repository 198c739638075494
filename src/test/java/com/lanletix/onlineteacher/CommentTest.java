/*
 * Posts comments from the comment button of a row in my courses or my teachers, using OrderTest's
 * helpers to reach ChangeNickActivity, whose navigation-bar right button sends the text. comments
 * fetches what the server stores through NetUtil.getComment, for checks that bypass the screens.
 * The first test posts a unique text and expects it as the first comment on the course's detail.
 * The second refuses an empty text on the screen, then makes the member hash wrong so the server
 * refuses the post and keeps nothing new.
 */
package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.model.CommentReturn;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.personalcenter.ChangeNickActivity;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Comments on a paid course or teacher, and a member action with a wrong hash. */
public class CommentTest extends AppTest {

    /** Opens the comment screen through "去评论" of the named row of my courses or my teachers. */
    static ChangeNickActivity openComment(int personalRow, String title) {
        // The row's button is found by OrderTest.payButton; for a paid item it must start
        // ChangeNickActivity, which is then launched with that Intent.
        Activity mine = OrderTest.openFromPersonalCentre(personalRow);
        OrderTest.payButton(OrderTest.row(mine, title)).performClick();
        Intent intent = OrderTest.next(mine);
        assertEquals(ChangeNickActivity.class.getName(), intent.getComponent().getClassName());
        return launch(ChangeNickActivity.class, intent);
    }

    static void send(ChangeNickActivity comment, String text) {
        ((EditText) comment.findViewById(R.id.et_input)).setText(text);
        ((NavigationBar) comment.findViewById(R.id.navigation_bar)).getNavRightView().performClick();
    }

    /** The contents of the comments the app loads for a course or teacher. */
    static String comments(String module, String id) {
        // The callback writes into captured holders, with a one-element array as a mutable flag;
        // waitFor runs the main looper until the callback has set it.
        final StringBuilder sb = new StringBuilder();
        final boolean[] done = new boolean[1];
        NetUtil.getComment(RuntimeEnvironment.getApplication(), module, id, o -> {
            for (CommentInfo c : ((CommentReturn) o).getCommentInfo()) {
                sb.append(c.getContent()).append('\n');
            }
            done[0] = true;
        });
        waitFor("comments", () -> done[0]);
        return sb.toString();
    }

    @Test
    public void commentOnPaidCourseShowsOnItsDetail() {
        signIn();
        ChangeNickActivity comment = openComment(R.id.rel_myClass, "托福写作基础班");
        // The nanoTime suffix makes the text unique, so a comment left by an earlier test cannot
        // satisfy the wait.
        String text = "写作批改很细致 " + System.nanoTime();
        send(comment, text);
        // The screen finishing is the sign that the post succeeded.
        waitFor("the comment posted", comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        ClassDetailActivity detail = launch(ClassDetailActivity.class, new Intent().putExtra("id", "7"));
        final LinearLayout list = (LinearLayout) detail.findViewById(R.id.lin_comment);
        // The new comment must be the first child of the course's inline comments, matched by its
        // exact text.
        waitFor("the new comment on the course", () -> list.getChildCount() > 0
                && text.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString()));
        assertEquals("小明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_userName)).getText().toString());
    }

    @Test
    public void emptyCommentOrWrongMemberHashIsRefused() {
        signIn();
        // the stored salt no longer matches the member's: auth_password = md5(username + salt) is wrong
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("salt", "wrong1").commit();
        ChangeNickActivity comment = openComment(R.id.rel_myTeacher, "李老师");

        // An empty text is refused on the screen itself: a toast appears at once and the screen
        // stays open, with no request to wait for.
        send(comment, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());

        String text = "方法实用 " + System.nanoTime();
        send(comment, text);
        // The server's refusal shows as a toast and the screen stays open so the member can try
        // again.
        waitFor("the refusal", () -> "会员验证失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
        // Reading the stored comments confirms an existing one is still there and the refused text
        // was not saved.
        String stored = comments("jiaoshi", "2");
        assertTrue(stored, stored.contains("阅读方法很实用。"));
        assertFalse(stored, stored.contains(text));
    }
}
