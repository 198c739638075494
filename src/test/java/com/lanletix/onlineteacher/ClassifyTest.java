/*
 * Exercises the category tab inside MainActivity. openCategoryTab signs in, selects the second
 * bottom button and waits for five category buttons and the first list, then sets main, rg and
 * list, which every helper uses. check, loadMore and pullDown act as a user would, and each waits
 * on the list adapter's count; loadMore also waits for the loading footer to go away. Tests cover
 * ten-row paging, the server's price order and catid filtering, failures while offline, the
 * category that newInstance checks, and row recycling in ClassifyAdapter.
 */
package com.lanletix.onlineteacher;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.classify.ClassifyAdapter;
import com.lanletix.onlineteacher.ui.classify.ClassifyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab (ClassifyFragment) in MainActivity, and the server's paging, order and catid rules through it. */
public class ClassifyTest extends AppTest {

    MainActivity main;
    RadioGroup rg;
    ListView list;

    private void openCategoryTab() {
        signIn();
        main = launch(MainActivity.class, null);
        main.findViewById(R.id.rb_second_button).performClick();
        View root = main.classifyFragment.getView();
        rg = (RadioGroup) root.findViewById(R.id.rg);
        list = (ListView) root.findViewById(R.id.listView);
        waitFor("the categories and the first one's courses", () -> rg.getChildCount() == 5 && list.getAdapter() != null);
    }

    /**
     * Advances the main looper's clock by the given time, so delayed posts such as the
     * scroll-triggered page load get run.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The titles the list's rows show. */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        // The adapter count of a ListView with footers includes them, so footers are subtracted to
        // leave only course rows.
        int n = list.getAdapter().getCount() - list.getFooterViewsCount();
        for (int i = 0; i < n; i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return titles;
    }

    /** Checks the category button and waits for that category's first page. */
    private void check(int index, final String catid, final int rows) {
        ((RadioButton) rg.getChildAt(index)).performClick();
        // The count and the first row's catid must both match, so a list still showing the
        // previous category cannot satisfy the wait.
        waitFor(rows + " rows of category " + catid, () -> list.getAdapter().getCount() == rows
                && catid.equals(((ClassInfo) list.getAdapter().getItem(0)).getCatid()));
    }

    /** Scrolls to the last row, which asks for the next page; waits until the list has the given number of rows. */
    private void loadMore(final int rows) {
        // Selecting the last row, which may be the footer, makes the list ask for the next page;
        // the idles let layout and the delayed request run before the wait.
        idle(50);
        list.setSelection(list.getAdapter().getCount() - 1);
        idle(1100);
        waitFor(rows + " rows after loading more", () -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == rows);
    }

    @Test
    public void categoryTabListsTheCheckedCategoryPagesAndRefreshes() throws Exception {
        openCategoryTab();
        // The first button has id 0 and is checked from the start, showing three courses.
        assertEquals(0, rg.getCheckedRadioButtonId());
        assertEquals("驾校报名", ((RadioButton) rg.getChildAt(0)).getText());
        assertEquals(3, list.getAdapter().getCount());

        check(1, "1", 10);
        assertEquals("雅思词汇基础班", rows().get(0));
        loadMore(20);
        // Row 14 lies on the second page; performItemClick passes position 14 and id 14 with any
        // child as the view.
        ClassInfo fifteenth = (ClassInfo) list.getAdapter().getItem(14);
        list.performItemClick(list.getChildAt(0), 14, 14);
        Intent detail = next(main);
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(fifteenth.getId(), detail.getStringExtra("id"));

        // The list is scrolled to the top first, since SwipeRefreshLayout starts a pull only when
        // its child cannot scroll up.
        list.setSelection(0);
        idle(50);
        pullDown(main.classifyFragment.getView());
        idle(1100);
        // A refresh reloads the first page, so the 20 rows drop back to 10.
        waitFor("the first ten again", () -> list.getAdapter().getCount() == 10);
    }

    /** The server's rules through the tab: catid filters, order=order_price_asc sorts, num=a,b pages. */
    @Test
    public void pagesFollowThePriceOrderAndStayInTheCheckedCategory() {
        openCategoryTab();
        check(1, "1", 10);
        loadMore(20);
        // Pages of ten: 10, then 20, then 22 when the third page holds only two, then still 22
        // when the next page is empty.
        loadMore(22);
        loadMore(22);
        // the empty page 30,40 ends the loading; it does not ask again by itself
        idle(2000);
        assertEquals(0, list.getFooterViewsCount());
        List<String> ids = new ArrayList<>();
        double price = 0;
        // Across all 22 rows: catid "1", prices never decreasing, and no id repeated between
        // pages.
        for (int i = 0; i < 22; i++) {
            ClassInfo course = (ClassInfo) list.getAdapter().getItem(i);
            assertEquals("1", course.getCatid());
            assertTrue(course.getOrder_price() + " after " + price, course.getOrder_price() >= price);
            assertFalse(ids.contains(course.getId()));
            price = course.getOrder_price();
            ids.add(course.getId());
        }
        // another category starts at its first page again, holding only its own courses
        String[] catids = {"5", "1", "2", "3", "4"};
        // Indexed by button position; the loop visits 2, 0 and 4, expecting catids "2", "5" and
        // "4" with 2, 3 and 3 rows.
        int[] counts = {3, 10, 2, 3, 3};
        for (int c : new int[]{2, 0, 4}) {
            check(c, catids[c], counts[c]);
            for (int i = 0; i < counts[c]; i++) {
                assertEquals(catids[c], ((ClassInfo) list.getAdapter().getItem(i)).getCatid());
            }
        }
    }

    @Test
    public void aFailedRefreshOrLoadMoreSaysSoAndTheNextLoadGetsTheSamePage() {
        openCategoryTab();
        check(1, "1", 10);
        // Settling before going offline keeps an in-flight request from succeeding against the
        // backend.
        settle();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.classifyFragment.getView().findViewById(R.id.refreshLayout);
        offline(true);
        try {
            pullDown(main.classifyFragment.getView());
            idle(1100);
            settle();
            // After the failed refresh, the spinner must be switched off.
            assertFalse(refresh.isRefreshing());
            list.setSelection(list.getAdapter().getCount() - 1);
            idle(1100);
            settle();
        } finally {
            // The backend is restored in finally so a failed assertion does not leave later tests
            // offline.
            offline(false);
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        list.setSelection(0);
        // The failed load-more did not advance the page: loading now brings 20 rows, so the second
        // page is asked for again.
        loadMore(20);
    }

    @Test
    public void newInstanceChecksTheGivenCategory() {
        signIn();
        main = launch(MainActivity.class, null);
        ClassifyFragment fragment = ClassifyFragment.newInstance(1);
        // commitNow makes the fragment's view exist immediately, so it can be read after the
        // requests settle.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        RadioGroup group = (RadioGroup) fragment.getView().findViewById(R.id.rg);
        assertEquals("留学", ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getText());
    }

    @Test
    public void aRecycledRowShowsNoDescriptionForACourseWithout() {
        // Only a has a description; b has none.
        ClassInfo a = new ClassInfo(), b = new ClassInfo();
        a.setId("1");
        a.setDescription("约60课时");
        b.setId("2");
        ClassifyAdapter<ClassInfo> adapter = new ClassifyAdapter<>(RuntimeEnvironment.getApplication(), Arrays.asList(a, b), null);
        // The row built for a is handed back as convertView for b; tv_pattern must be empty, so
        // the adapter clears a recycled row's description.
        View row = adapter.getView(0, null, null);
        assertEquals("", text(adapter.getView(1, row, null), R.id.tv_pattern));
    }
}
