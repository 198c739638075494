package com.lanletix.onlineteacher;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.login.LoginActivity;
import com.lanletix.onlineteacher.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import stubbackend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and sign-up on LoginActivity: the server's sign-up refusals and SMS code check, and a refused login's progress. */
public class LoginTest extends AppTest {

    @Before
    public void seed() {
        // Resetting keeps the members, codes and forms added by one test from leaking into the
        // next.
        StubBackend.reset();
    }

    /** What the backend stand-in holds: a static field or the result of a static method. */
    static Object backend(String name, Object... args) throws Exception {
        // With no args this reads a field; otherwise it calls a static method taking exactly three
        // Strings, e.g. backend("find", "members", "username", phone) calls find(String, String,
        // String), and any other count of args fails with NoSuchMethodException.
        if (args.length == 0) {
            Field f = StubBackend.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        }
        Method m = StubBackend.class.getDeclaredMethod(name, String.class, String.class, String.class);
        m.setAccessible(true);
        return m.invoke(null, args);
    }

    /** Register tab, phone, get code, the code the backend sent, confirm: the step of password and invitation. */
    static LoginActivity toSecondStep(String phone) throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.tv_getVerificationCode).performClick();
        settle();
        // settle comes first so the code request has been answered and the phone has an entry in
        // smsCodes.
        type(login, R.id.et_password, ((Map<?, ?>) backend("smsCodes")).get(phone).toString());
        login.findViewById(R.id.confirm).performClick();
        // The changed hint shows that the code step was accepted.
        assertEquals("登录密码", ((EditText) login.findViewById(R.id.et_phone)).getHint().toString());
        return login;
    }

    @Test
    public void loginStoresTheMember() {
        LoginActivity login = signIn();
        assertTrue(login.isFinishing());
        User u = Util.getUserInfo(login);
        assertEquals("12", u.getUid());
        assertEquals(PHONE, u.getUsername());
        assertEquals("周明", u.getName());
        assertEquals(PHONE, u.getPhone());
        assertEquals("小明", u.getNicheng());
        assertEquals("http://api.example/uploadfile/avatar/12.jpg", u.getAvatar_url());
        assertEquals("k3x9q2", u.getSalt());
        assertEquals("268", u.getScore());
        assertEquals(1, u.getXingbie());
        assertEquals(5, u.getXueliqingkuang());
        assertEquals("1995-06-01", u.getChushengriqi());
    }

    @Test
    public void loginRefusesEmptyPhoneAndWrongPassword() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.confirm).performClick();
        settle();
        // With an empty phone nothing is sent and no toast is shown at all.
        assertEquals(0, ShadowToast.shownToastCount());
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "654321");
        login.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertFalse(login.isFinishing());
        // An empty uid means that no member was stored after the refusal.
        assertEquals("", Util.getUserInfo(login).getUid());
    }

    @Test
    public void signUpWithCodeAndInvitationLogsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        type(login, R.id.et_phone, "13900000021");
        TextView getCode = (TextView) login.findViewById(R.id.tv_getVerificationCode);
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the tap the countdown reads (59) and the button is disabled; after 61
        // more seconds it is back to its label and clickable.
        assertEquals("(59)", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        settle();
        type(login, R.id.et_password, ((Map<?, ?>) backend("smsCodes")).get("13900000021").toString());
        login.findViewById(R.id.confirm).performClick();
        // In the second step the password goes into et_phone and the inviter into et_password,
        // here uid 12, the account signIn uses.
        type(login, R.id.et_phone, "pass5678");
        type(login, R.id.et_password, "12");
        login.findViewById(R.id.confirm).performClick();
        assertEquals(MainActivity.class.getName(), waitForNext(login).getComponent().getClassName());
        JsonObject member = (JsonObject) backend("find", "members", "username", "13900000021");
        assertEquals("12", member.get("invite_uid").getAsString());
        User u = Util.getUserInfo(login);
        assertEquals(member.get("uid").getAsString(), u.getUid());
        assertEquals("13900000021", u.getPhone());
    }

    @Test
    public void signUpNeedsPhoneCodeAndTheBackendChecksTheCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        login.findViewById(R.id.confirm).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900000022");
        login.findViewById(R.id.tv_getVerificationCode).performClick();
        settle();
        // With no code typed, the app refuses on the device and keeps the code hint showing.
        login.findViewById(R.id.confirm).performClick();
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        assertEquals("验证码", ((EditText) login.findViewById(R.id.et_password)).getHint().toString());
        // the app no longer learns the code; a wrong one is refused by the backend at registration
        type(login, R.id.et_password, ((Map<?, ?>) backend("smsCodes")).get("13900000022") + "0");
        // The wrong code still moves the screen to the second step, so the refusal checked below
        // must come from the backend.
        login.findViewById(R.id.confirm).performClick();
        type(login, R.id.et_phone, "pass5678");
        login.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        // A refused registration leaves no member behind.
        assertNull(backend("find", "members", "username", "13900000022"));
    }

    @Test
    public void aRefusedLoginAfterSignUpClosesTheProgress() throws Exception {
        LoginActivity login = toSecondStep("13900000024");
        type(login, R.id.et_phone, "pass5678");
        login.findViewById(R.id.confirm).performClick();
        // the member is dropped before the app hears of the registration, so the login that follows is refused
        Object member;
        while ((member = backend("find", "members", "username", "13900000024")) == null) {
            Thread.sleep(20);
        }
        // The removal holds the StubBackend class lock, the same lock HomeTest holds while the
        // backend must wait.
        synchronized (StubBackend.class) {
            ((JsonObject) backend("db")).getAsJsonArray("members").remove((JsonObject) member);
        }
        settle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the registration must be closed after the refused login.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(login));
    }

    @Test
    public void signUpRefusals() throws Exception {
        // a taken name and an unknown inviter, through the sign-up screen
        LoginActivity login = toSecondStep(PHONE);
        type(login, R.id.et_phone, "pass5678");
        login.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals("该用户名已被注册", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        login = toSecondStep("13900000023");
        type(login, R.id.et_phone, "pass5678");
        type(login, R.id.et_password, "999");
        login.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertNull(backend("find", "members", "username", "13900000023"));
    }
}
