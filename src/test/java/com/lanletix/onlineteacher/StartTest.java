package com.lanletix.onlineteacher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.lanletix.onlineteacher.ui.activity.GuideActivity;
import com.lanletix.onlineteacher.ui.activity.SplashActivity;
import com.lanletix.onlineteacher.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashActivity's routing and the guide. */
public class StartTest extends AppTest {

    static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The screen a splash start opens; it waits one second unless it opens the guide at once. */
    static String splashOpens(boolean waitsASecond) {
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch(SplashActivity.class, null);
        if (waitsASecond) {
            // setup itself moves the clock on by a frame or so
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 999 - SystemClock.uptimeMillis()));
            assertNull("opened before its second", next(splash));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        Intent intent = next(splash);
        assertTrue(splash.isFinishing());
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsGuideOnceThenLogin() {
        assertEquals(GuideActivity.class.getName(), splashOpens(false));
        GuideActivity guide = launch(GuideActivity.class, null);
        guide.findViewById(R.id.bt_enter).performClick();
        assertTrue(user().getBoolean("guide_activity", false));
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // the next start skips the guide and, with no uid stored, goes to login after its second
        assertEquals(LoginActivity.class.getName(), splashOpens(true));
    }

    @Test
    public void storedUidGoesToMain() {
        user().edit().putString("uid", "12").commit();
        GuideActivity guide = launch(GuideActivity.class, null);
        guide.findViewById(R.id.bt_enter).performClick();
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splashOpens(true));
    }
}
