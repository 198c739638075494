package com.lanletix.onlineteacher;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.widget.ClassItemLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubbackend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab (TellTeacherFragment) in MainActivity. */
public class HomeTest extends AppTest {

    /**
     * Set by openHome, or directly in the third test, and read by tap.
     */
    MainActivity main;
    View home;

    /** Clicks the view and returns what the main screen started: "Class extra". */
    private String tap(View view) {
        view.performClick();
        Intent intent = next(main);
        // The id extra wins; url is used for web pages; e.g. a course yields "ClassDetailActivity
        // 1", and an entry with neither extra yields just "FeedbackActivity".
        String extra = intent.hasExtra("id") ? intent.getStringExtra("id") : intent.getStringExtra("url");
        // The regex drops everything up to the last dot, leaving the bare class name.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + (extra == null ? "" : " " + extra);
    }

    private void openHome() {
        signIn();
        main = launch(MainActivity.class, null);
        home = main.tellTeacherFragment.getView();
        waitFor("the home tab's data", () -> text(home, R.id.tv_name).length() > 0
                && text(home, R.id.tv_industryName2).length() > 0 && text(home, R.id.postgraduate).equals("考研")
                && ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
    }

    @Test
    public void homeTabShowsTheBackendsCoursesNewsAndCategoriesAndOpensWhatIsTapped() {
        openHome();
        // hot course: the first of the courses recommended for the home page (tuijindaoshouye=1)
        assertEquals("C1手动挡驾照全程班", text(home, R.id.tv_name));
        assertEquals("科目一至科目四，约60课时", text(home, R.id.tv_classHour));
        assertEquals("¥ 4800.0", text(home, R.id.tv_money));
        assertEquals(5, ((LinearLayout) home.findViewById(R.id.lin_star)).getChildCount());
        int[] items = {R.id.classItem1, R.id.classItem2, R.id.classItem3, R.id.classItem4};
        String[] titles = {"托福阅读基础班", "托福听力冲刺班", "美国本科留学申请", "会计从业资格速成"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(home.findViewById(items[i]), R.id.tv_name));
        }
        assertEquals("¥ 19800.0", text(home.findViewById(R.id.classItem3), R.id.tv_moneyNow));
        assertEquals("2016年下半年托福考试时间公布", text(home, R.id.tv_industryName));
        assertEquals("考研报名人数再创新高", text(home, R.id.tv_industryName2));
        int[] labels = {R.id.driverManagement, R.id.TOFELORIELTS, R.id.studyAbroad, R.id.profession, R.id.postgraduate};
        String[] names = {"驾校报名", "托福雅思", "留学", "职业", "考研"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], text(home, labels[i]));
        }
        ViewPager banner = (ViewPager) home.findViewById(R.id.viewPager);
        assertEquals(3, banner.getAdapter().getCount());

        assertEquals("ClassDetailActivity 1", tap(home.findViewById(R.id.lin_hotCommend)));
        assertEquals("ClassDetailActivity 26", tap(home.findViewById(R.id.classItem3)));
        assertEquals("WebViewActivity http://api.example/news/2.html", tap(home.findViewById(R.id.rel2)));
        // The pager page found by view id 1 must open the second banner's url.
        assertEquals("WebViewActivity http://api.example/banners/2.html", tap(banner.findViewById(1)));
        assertEquals("FeedbackActivity", tap(home.findViewById(R.id.img_feedback)));
        assertEquals("ApplyToBeATutorActivity", tap(home.findViewById(R.id.img_applyToATeacher)));
        assertEquals("SeekActivity", tap(home.findViewById(R.id.et_seek)));
        for (int id : new int[]{R.id.lin_quan, R.id.lin_goods, R.id.lin_find_teacher}) {
            // The toast record is reset before each click, so the assertion sees this click's
            // toast and not the previous one.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void categoryLabelOpensTheCategoryTabWithThatCategoryChecked() {
        openHome();
        View classify = main.classifyFragment.getView();
        final RadioGroup rg = (RadioGroup) classify.findViewById(R.id.rg);
        final ListView list = (ListView) classify.findViewById(R.id.listView);
        // Five radio buttons, one per category, plus a list adapter show that the category tab has
        // loaded.
        waitFor("the category tab's buttons", () -> rg.getChildCount() == 5 && list.getAdapter() != null);

        home.findViewById(R.id.studyAbroad).performClick();
        // Waiting for a count of two confirms that the list has switched to that category's
        // courses.
        waitFor("the courses of 留学", () -> list.getAdapter().getCount() == 2);
        assertTrue(main.tellTeacherFragment.isHidden());
        assertFalse(main.classifyFragment.isHidden());
        assertEquals("留学", ((RadioButton) classify.findViewById(rg.getCheckedRadioButtonId())).getText());
        assertEquals("英国硕士留学申请", ((ClassInfo) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void fewerThanFiveCategoriesAndLeavingBeforeTheRepliesDoNotCrash() throws Exception {
        Field db = StubBackend.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonArray categories = ((JsonObject) db.get(null)).getAsJsonArray("categories");
        try {
            // Index 4 is removed before index 3: removing 3 first would shift the fifth entry
            // down, and remove(4) would then be past the end of four elements.
            categories.remove(4);
            categories.remove(3);
            signIn();
            main = launch(MainActivity.class, null);
            settle();
            // With three categories left, the fifth label is tapped; the category tab only has to
            // show, without a crash.
            main.tellTeacherFragment.getView().findViewById(R.id.postgraduate).performClick();
            settle();
            assertFalse(main.classifyFragment.isHidden());
        } finally {
            // reset runs in finally, so the five categories come back for other tests even if an
            // assertion fails.
            StubBackend.reset();
        }
        synchronized (StubBackend.class) { // the backend answers once the tabs are gone
            main = launch(MainActivity.class, null);
            main.getSupportFragmentManager().beginTransaction().remove(main.tellTeacherFragment).remove(main.classifyFragment).commitNow();
        }
        // Settling lets the held replies reach fragments that are no longer attached; the test
        // passes if nothing throws.
        settle();
    }

    @Test
    public void courseItemShowsTheMarketPriceAgainOnceItHasOne() {
        ClassItemLayout item = new ClassItemLayout(RuntimeEnvironment.getApplication());
        // The first call has no market price and the second has "120"; the view hidden by the
        // first call must be visible again after the second.
        item.setViewInfo("", "托福阅读基础班", "", 100, "", null);
        item.setViewInfo("", "托福阅读基础班", "", 100, "120", null);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_sell_change).getVisibility());
    }
}
