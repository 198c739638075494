/*
 * Runs Robolectric tests of the reset-password and log-out flows on the settings screen against
 * StubBackend. Each test signs in, launches the screens it needs and drives them through clicks.
 * It then checks the latest toast, the stored uid, which activity was started next and which
 * screens are finishing.
 */
package com.lanletix.onlineteacher;

import android.view.MotionEvent;
import android.widget.EditText;

import com.lanletix.onlineteacher.ui.login.LoginActivity;
import com.lanletix.onlineteacher.ui.personalcenter.ResetPasswordActivity;
import com.lanletix.onlineteacher.ui.personalcenter.SetActivity;
import com.lanletix.onlineteacher.widget.NavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubbackend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reset password and log out, both from the settings screen. */
public class AccountTest extends AppTest {

    @Before
    public void seed() {
        // Resetting the stub backend before each test keeps changes such as a new password from
        // one test out of the next.
        StubBackend.reset();
    }

    /** From settings: reset password, touch and fill the three fields, 完成. */
    static ResetPasswordActivity resetPassword(SetActivity set, String old, String new1, String new2) {
        set.findViewById(R.id.rel_resetPassword).performClick();
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, next(set));
        int[] ids = {R.id.et_password, R.id.et_newPassword, R.id.et_confirmPassword};
        String[] values = {old, new1, new2};
        for (int i = 0; i < 3; i++) {
            EditText field = (EditText) reset.findViewById(ids[i]);
            // Each field receives a down touch at (5, 5) before its text is set, as if a user
            // tapped into it first.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            field.setText(values[i]);
        }
        ((NavigationBar) reset.findViewById(R.id.navigation_bar)).getNavRightView().performClick();
        // The helper waits for pending work to settle before returning, so callers can check the
        // outcome of the click.
        settle();
        return reset;
    }

    @Test
    public void resetPasswordLogsOutAndTheNewOneLogsIn() {
        signIn();
        MainActivity main = launch(MainActivity.class, null);
        SetActivity set = launch(SetActivity.class, null);
        // The old password is the one used to sign in, and both new entries match, so the reset
        // succeeds.
        ResetPasswordActivity reset = resetPassword(set, PASSWORD, "abc999", "abc999");
        assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());
        assertNull(StartTest.user().getString("uid", null));
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
        // All three open screens must be finishing, not only the reset screen.
        assertTrue(reset.isFinishing() && set.isFinishing() && main.isFinishing());
        // Signing in with the new password shows that the backend stored it.
        signIn(PHONE, "abc999");
    }

    @Test
    public void resetPasswordRefusals() {
        signIn();
        SetActivity set = launch(SetActivity.class, null);
        ResetPasswordActivity reset = resetPassword(set, "654321", "abc999", "abc999");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // No screen is started when a reset is refused.
        assertNull(next(reset));
        // The same settings screen is reused for a second attempt, where the old password is right
        // but the confirmation differs.
        reset = resetPassword(set, PASSWORD, "abc999", "abc998");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(next(reset));
        assertFalse(reset.isFinishing() || set.isFinishing());
        // The signed-in uid is still stored, so neither refusal logged the user out.
        assertEquals("12", StartTest.user().getString("uid", null));
    }

    @Test
    public void logOutClearsUidAndClosesScreens() {
        signIn();
        // The guide flag is stored before logging out, and the last check expects the splash
        // screen to open LoginActivity.
        StartTest.user().edit().putBoolean("guide_activity", true).commit();
        MainActivity main = launch(MainActivity.class, null);
        SetActivity set = launch(SetActivity.class, null);
        set.findViewById(R.id.bt_loginOut).performClick();
        assertNull(StartTest.user().getString("uid", null));
        assertTrue(set.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), StartTest.splashOpens(true));
    }
}
