/*
 * Runs one loop: build the current activity, idle two seconds of main-looper time and print its
 * visible texts. It then takes the activity that screen started, or, with a login given, the one
 * started after acting for the person, and builds that one next. The walk ends when nothing
 * further is started or the started class cannot be loaded.
 */
package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanletix.onlineteacher.ui.activity.GuideActivity;
import com.lanletix.onlineteacher.ui.activity.SplashActivity;
import com.lanletix.onlineteacher.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app from SplashActivity as the launcher would, follows each screen that the last one
 * opens and prints what it shows. Where a screen waits for the person, it plays the person's part only when told:
 * -Dlogin=phone:password taps the guide's button and signs in with that account. Not part of the plain test run
 * (see README).
 */
public class Launch extends AppTest {

    /**
     * Null when the property is absent, which keeps actAsPerson from ever running.
     */
    private final String login = System.getProperty("login");

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            // Two seconds of looper time let delayed posts on the screen run before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView(), "  ");
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null && login != null) {
                // Splitting with limit 2 keeps a password that contains ':' whole, e.g. "a:b:c"
                // gives phone "a" and password "b:c".
                intent = actAsPerson(screen, login.split(":", 2));
            }
            // Cleared so the loop ends unless a next activity can be built.
            screen = null;
            if (intent != null && intent.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, intent).setup().get();
                } catch (ClassNotFoundException e) {
                    System.out.println("opens " + intent);
                }
            }
        }
    }

    private static Intent actAsPerson(Activity screen, String[] account) {
        if (screen instanceof GuideActivity) {
            screen.findViewById(R.id.bt_enter).performClick();
        } else if (screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.et_phone)).setText(account[0]);
            ((EditText) screen.findViewById(R.id.et_password)).setText(account.length > 1 ? account[1] : "");
            screen.findViewById(R.id.confirm).performClick();
            // Sign-in waits on the backend, so the looper is idled in 100 ms steps until an
            // activity starts or ten seconds of wall-clock time pass; peek leaves the intent in
            // place for getNextStartedActivity below.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // On any other screen nothing is tapped, so this usually returns null and the walk ends.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets; a view with no hint gives "[null]",
            // which is not printed, and newlines become spaces so each view prints on one line.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println(indent + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
