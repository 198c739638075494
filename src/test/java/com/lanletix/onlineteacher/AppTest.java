package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanletix.onlineteacher.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs for the whole JVM and the HTTP proxy points at it.
 * Replies reach the app from OkHttp's threads through the main looper, so waitFor runs that looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed member of stubs/backend/seed.json. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    @BeforeClass
    public static void startBackend() {
        StubBackend.start();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the app has no request queued or running and their replies have reached the main thread. */
    public static void settle() {
        okhttp3.Dispatcher d = com.socks.okhttp.plus.OkHttpProxy.getInstance().dispatcher();
        waitFor("the requests", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the app's requests fail as with no network (the proxy then names a closed loopback port), or points
     * them at the backend again. Once no request runs, pooled connections are dropped so that none is reused.
     */
    public static void offline(boolean off) {
        okhttp3.Dispatcher d = com.socks.okhttp.plus.OkHttpProxy.getInstance().dispatcher();
        waitFor("the requests", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        System.setProperty("http.proxyPort", off ? "1" : String.valueOf(StubBackend.start()));
        com.socks.okhttp.plus.OkHttpProxy.getInstance().connectionPool().evictAll();
    }

    /** Starts, creates and shows an activity. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity that the given one started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start another one and returns its Intent. */
    public static Intent waitForNext(final Activity activity) {
        final Intent[] found = new Intent[1];
        waitFor("a started activity", () -> (found[0] = next(activity)) != null);
        return found[0];
    }

    /** The text of the TextView with the given id under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types into the EditText with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in as the given member through the login screen, as a person would. */
    public static LoginActivity signIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        View confirm = login.findViewById(R.id.confirm);
        confirm.performClick();
        Intent main = waitForNext(login);
        if (!main.getComponent().getClassName().equals(MainActivity.class.getName())) {
            fail("login opened " + main);
        }
        return login;
    }

    public static LoginActivity signIn() {
        return signIn(PHONE, PASSWORD);
    }

    /**
     * Pulls the list down as a finger would. Robolectric does not draw, so the spinner's animation
     * never reaches View.onAnimationEnd, which is where SwipeRefreshLayout tells its listener: it is
     * called here once the gesture has started the animation.
     */
    public static void pullDown(View tab) {
        ViewGroup layout = (ViewGroup) tab.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 700; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getAnimation() != null) {
                    end.invoke(layout.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
