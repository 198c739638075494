/*
 * Checks MainActivity's four-tab bar, the first-start overlay and leaving with a double back
 * press. BUTTONS and FRAGMENTS are parallel arrays: index i pairs a radio button with its
 * fragment. tabs and overlay reduce the screen's state to short strings, so each assertion
 * compares a single value. The overlay test relies on the first launch in a test showing the
 * overlay, and on a later launch remembering that it was closed.
 */
package com.lanletix.onlineteacher;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's tabs, the first-start overlay and leaving with back. */
public class MainTest extends AppTest {

    static final int[] BUTTONS = {R.id.rb_first_button, R.id.rb_second_button, R.id.rb_third_button,
            R.id.rb_fourth_button};
    static final int[] FRAGMENTS = {R.id.tellFragment, R.id.classifyFragment, R.id.privateFragment,
            R.id.personalFragment};

    static Fragment fragment(MainActivity main, int i) {
        return main.getSupportFragmentManager().findFragmentById(FRAGMENTS[i]);
    }

    /** Which tabs show their fragment and which are highlighted, e.g. "shown 2 lit 2". */
    static String tabs(MainActivity main) {
        StringBuilder shown = new StringBuilder("shown"), lit = new StringBuilder(" lit");
        // A tab counts as lit when its text colour equals colorPant; e.g. after tapping the third
        // button the result must be "shown 2 lit 2".
        int pant = main.getResources().getColor(R.color.colorPant);
        for (int i = 0; i < 4; i++) {
            if (!fragment(main, i).isHidden()) shown.append(' ').append(i);
            if (((RadioButton) main.findViewById(BUTTONS[i])).getCurrentTextColor() == pant) lit.append(' ').append(i);
        }
        return shown.append(lit).toString();
    }

    /** What of the introduction shows: the activity's mask, the home tab's mask, MainAddView's two images. */
    static String overlay(MainActivity main) {
        View home = fragment(main, 0).getView();
        int[] ids = {R.id.img_black, R.id.rel_black, R.id.img1, R.id.img2};
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // Index 0 is looked up in the activity and the rest in the home fragment's view;
            // "VVVV" means all four are visible and "----" means none are.
            View v = i == 0 ? main.findViewById(ids[i]) : home.findViewById(ids[i]);
            s.append(v.getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return s.toString();
    }

    @Test
    public void tabsSwitchByHideAndShow() {
        MainActivity main = launch(MainActivity.class, null);
        assertEquals("shown 0 lit 0", tabs(main));
        // The order 2, 1, 3, 0 visits every tab, each time from a different one, and ends back on
        // home.
        for (int i : new int[]{2, 1, 3, 0}) {
            main.findViewById(BUTTONS[i]).performClick();
            // Idling runs the fragment transaction, so the hidden and shown states are current.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("shown " + i + " lit " + i, tabs(main));
        }
    }

    @Test
    public void overlayOnFirstStartOnlyAndATapClosesIt() {
        MainActivity main = launch(MainActivity.class, null);
        assertEquals("VVVV", overlay(main));
        // An ACTION_DOWN alone on the mask must close all four parts.
        main.findViewById(R.id.img_black).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("----", overlay(main));
        assertEquals("----", overlay(launch(MainActivity.class, null)));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity main = launch(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        // No time passes between the two presses, so the second falls inside the two-second
        // window: it shows no new toast and finishes the activity.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(main.isFinishing());
    }
}
