package com.lanletix.onlineteacher;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletix.onlineteacher.model.ClassifyTeacher;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.location.OverlayActivity;
import com.lanletix.onlineteacher.ui.privateteacher.PrivateTeacherAdapter;
import com.lanletix.onlineteacher.ui.privateteacher.TeacherDetailActivity;
import com.lanletix.onlineteacher.widget.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Private teachers tab (PrivateTeacherFragment), its choosers, paging and order; the locations screen. */
public class PrivateTeacherTest extends AppTest {

    /** Signs in, opens the private teachers tab and waits for its first page. */
    static View openTab(MainActivity[] main) {
        signIn();
        main[0] = launch(MainActivity.class, null);
        main[0].findViewById(R.id.rb_third_button).performClick();
        View tab = main[0].getSupportFragmentManager().findFragmentById(R.id.privateFragment).getView();
        ListView list = (ListView) tab.findViewById(R.id.listView);
        waitFor("teacher list", () -> adapter(list) != null && adapter(list).getCount() > 0);
        return tab;
    }

    static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The teachers' names, or the categories' / areas' names, of a list in the order shown. */
    static String shown(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter(list).getCount(); i++) {
            Object o = adapter(list).getItem(i);
            b.append(b.length() > 0 ? "," : "").append(o instanceof TeacherAllInfo
                    ? ((TeacherAllInfo) o).getJiaoshi().getName() : ((ClassifyTeacher) o).getName());
        }
        return b.toString();
    }

    /** Runs the looper until the list holds exactly these names. */
    static void waitShown(ListView list, String names) {
        waitFor(names, () -> adapter(list) != null && shown(list).equals(names));
    }

    /** Lets the one-second delay of a refresh or load-more pass. */
    static void idleSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void tabShowsTeachersAndOpensDetail() {
        MainActivity[] main = new MainActivity[1];
        View tab = openTab(main);
        ListView list = (ListView) tab.findViewById(R.id.listView);
        // page one of category 语言 (its second level 英语/日语/韩语), cheapest first
        assertEquals("徐老师,陈老师,何老师,刘老师,王老师,郭老师,孙老师,李老师,杨老师,马老师", shown(list));
        View row = list.getChildAt(0);
        TextView type = (TextView) row.findViewById(R.id.type);
        waitFor("category name", () -> type.getText().length() > 0);
        assertEquals("英语", type.getText().toString());
        assertEquals("徐老师|英语教师", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("教龄5年", ((TextView) row.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("累计课时870小时", ((TextView) row.findViewById(R.id.tv_allTime)).getText().toString());
        assertEquals("少儿英语教学七年", ((TextView) row.findViewById(R.id.tv_describe)).getText().toString());
        assertEquals("海淀区", ((TextView) row.findViewById(R.id.tv_where)).getText().toString());
        assertEquals("¥80/小时", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(5, ((LinearLayout) row.findViewById(R.id.lin_star)).getChildCount());

        list.performItemClick(row, 0, 0);
        Intent detail = next(main[0]);
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("teacher_id"));

        // a row rebound before its category arrives shows the new teacher's category (here none)
        PrivateTeacherAdapter<?> rows = (PrivateTeacherAdapter<?>) adapter(list);
        ((TeacherAllInfo) rows.getItem(1)).setCatid("");
        View reused = rows.getView(0, null, list);
        rows.getView(1, reused, list);
        settle();
        assertEquals("", text(reused, R.id.type));
    }

    /** A reply after the screen is gone is dropped; a failed refresh or page stops its spinner and is asked again. */
    @Test
    public void lateAndFailedListings() {
        signIn();
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Fragment tab = gone.get().getSupportFragmentManager().findFragmentById(R.id.privateFragment);
        tab.getView().findViewById(R.id.rb_lowPrice).performClick();
        gone.destroy();
        settle();

        View view = openTab(new MainActivity[1]);
        ListView list = (ListView) view.findViewById(R.id.listView);
        RefreshListView refresh = (RefreshListView) view.findViewById(R.id.refreshList);
        offline(true);
        try {
            pullDown(view);
            settle();
            assertFalse(refresh.isRefreshing());
            list.setSelection(adapter(list).getCount() - 1);
            idleSecond();
            settle();
        } finally {
            offline(false);
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isLoading());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        loadMore(list, "徐老师,陈老师,何老师,刘老师,王老师,郭老师,孙老师,李老师,杨老师,马老师,张老师,林老师");
    }

    /** Server rule catid: a first-level id takes in its second level; the chooser sends the pick. */
    @Test
    public void teacherChooserFiltersByCategory() {
        View tab = openTab(new MainActivity[1]);
        ListView list = (ListView) tab.findViewById(R.id.listView);
        CheckBox chooser = (CheckBox) tab.findViewById(R.id.rb_teacher);
        chooser.performClick();
        LinearLayout panel = (LinearLayout) tab.findViewById(R.id.lin);
        ListView first = (ListView) panel.findViewById(R.id.list1);
        ListView second = (ListView) panel.findViewById(R.id.list2);
        assertEquals("语言,音乐,学科辅导,生活技能", shown(first));

        first.performItemClick(null, 1, 1);
        waitShown(second, "钢琴,吉他");
        second.performItemClick(null, 0, 0);
        waitShown(list, "周老师");
        assertEquals("钢琴", chooser.getText().toString());
        assertFalse(chooser.isChecked());
        assertEquals(0, panel.getChildCount());
    }

    /** Server rule diqu: an area pick narrows the current category to that district. */
    @Test
    public void areaChooserFiltersByDistrict() {
        View tab = openTab(new MainActivity[1]);
        ListView list = (ListView) tab.findViewById(R.id.listView);
        CheckBox chooser = (CheckBox) tab.findViewById(R.id.rb_address);
        chooser.performClick();
        LinearLayout panel = (LinearLayout) tab.findViewById(R.id.lin);
        ListView first = (ListView) panel.findViewById(R.id.list1);
        ListView second = (ListView) panel.findViewById(R.id.list2);
        assertEquals("北京,上海", shown(first));

        first.performItemClick(null, 1, 1);
        waitShown(second, "浦东新区,徐汇区");
        second.performItemClick(null, 0, 0);
        waitShown(list, "孙老师,张老师,林老师");
        assertEquals("浦东新区", chooser.getText().toString());
        assertEquals(0, panel.getChildCount());
    }

    /** Scrolls to the last row, which asks for the next page, and waits for the rows. */
    static void loadMore(ListView list, String names) {
        list.setSelection(adapter(list).getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        idleSecond();
        waitShown(list, names);
    }

    /** Server rules num=a,b and order=order_price_asc, through load more, refresh and "low price". */
    @Test
    public void pagesAndPriceOrder() {
        View tab = openTab(new MainActivity[1]);
        ListView list = (ListView) tab.findViewById(R.id.listView);
        loadMore(list, "徐老师,陈老师,何老师,刘老师,王老师,郭老师,孙老师,李老师,杨老师,马老师,张老师,林老师");

        // "nearest" sends no order; the refresh goes back to page one in the server's own order
        tab.findViewById(R.id.rb_shortDistance).performClick();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(tab);
        String pageOne = "王老师,李老师,张老师,刘老师,陈老师,杨老师,徐老师,孙老师,何老师,郭老师";
        waitShown(list, pageOne);
        loadMore(list, pageOne + ",马老师,林老师");

        // after paging, "low price" shows page one again, cheapest first
        tab.findViewById(R.id.rb_lowPrice).performClick();
        waitShown(list, "徐老师,陈老师,何老师,刘老师,王老师,郭老师,孙老师,李老师,杨老师,马老师");
    }

    /** The locations screen from its three starts: the tab's left button, a row, a course detail. */
    @Test
    public void locationsScreenShowsEachPlace() {
        MainActivity[] main = new MainActivity[1];
        View tab = openTab(main);
        tab.findViewById(R.id.nav_left).performClick();
        ListView places = (ListView) launch(OverlayActivity.class, next(main[0])).findViewById(R.id.lv_location);
        assertEquals(10, places.getCount());
        assertPlace(places, 0, "徐老师", "海淀区\n经度：116.5000  纬度：40.0000");

        ((ListView) tab.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.lin_location).performClick();
        places = (ListView) launch(OverlayActivity.class, next(main[0])).findViewById(R.id.lv_location);
        assertEquals(1, places.getCount());
        assertPlace(places, 0, "陈老师", "徐汇区\n经度：121.4800  纬度：31.2400");

        ClassDetailActivity course = launch(ClassDetailActivity.class, new Intent().putExtra("id", "1"));
        View location = course.findViewById(R.id.tv_location);
        waitFor("course", () -> location.hasOnClickListeners());
        location.performClick();
        places = (ListView) launch(OverlayActivity.class, next(course)).findViewById(R.id.lv_location);
        assertEquals(1, places.getCount());
        assertPlace(places, 0, "C1手动挡驾照全程班", "东城区\n经度：116.5400  纬度：40.0200");
    }

    static void assertPlace(ListView places, int i, String name, String address) {
        View row = places.getAdapter().getView(i, null, places);
        assertEquals(name, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(address, ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertTrue(places.getEmptyView().getVisibility() != View.VISIBLE);
    }
}
