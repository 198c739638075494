/*
 * Drives the search screen end to end: hot words, a search that lists matching courses, opening
 * one course, and the search history, which can fill the field and can be cleared. The tests share
 * the seek, list and field fields, which open() sets; they must be refreshed after each relaunch.
 * search() types a word and taps the right navigation button. rows() reads the tv_title of every
 * row, whether the list currently shows results or history.
 */
package com.lanletix.onlineteacher;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletix.onlineteacher.ui.activity.SeekActivity;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.widget.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search (SeekActivity). */
public class SeekTest extends AppTest {

    /**
     * The current screen and its views; each call to open() replaces them.
     */
    SeekActivity seek;
    ListView list;
    EditText field;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the history lives on the SD card
    }

    private void open() {
        seek = launch(SeekActivity.class, null);
        list = (ListView) seek.findViewById(R.id.listView);
        field = (EditText) seek.findViewById(R.id.et_seek);
    }

    private void search(String word) {
        field.setText(word);
        // The right navigation button starts the search for whatever the field holds.
        seek.findViewById(R.id.nav_right).performClick();
    }

    /** The titles the list shows. */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void searchListsTheCoursesHoldingTheWordAndOpensOne() {
        signIn();
        open();
        HorizontalListView hot = (HorizontalListView) seek.findViewById(R.id.HlistView);
        // The horizontal list holds six hot words, and its items are plain strings.
        assertEquals(6, hot.getAdapter().getCount());
        assertEquals("托福/雅思", hot.getAdapter().getItem(0));

        search("冲刺");
        // The hot panel being hidden is taken as the sign that results have replaced it.
        waitFor("the results", () -> seek.findViewById(R.id.lin_hot).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("托福阅读冲刺班", "托福听力冲刺班", "托福口语冲刺班", "托福写作冲刺班", "托福词汇冲刺班",
                "雅思阅读冲刺班", "雅思听力冲刺班", "雅思口语冲刺班", "雅思写作冲刺班", "雅思词汇冲刺班", "托福综合冲刺班",
                "考研政治冲刺班"), rows());
        // Clicks the last of the twelve results (index 11), 考研政治冲刺班, which must open the detail
        // page with id 33.
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        Intent detail = next(seek);
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("33", detail.getStringExtra("id"));
        // back on the search page: the word is in the history
        assertEquals(View.VISIBLE, seek.findViewById(R.id.rel_history).getVisibility());
        // With the history shown, rows() now reads history entries, and the word just searched is
        // first.
        assertEquals("冲刺", rows().get(0));
    }

    @Test
    public void historyFillsTheFieldAndClears_emptySearchIsRefused() {
        signIn();
        open();
        // Clears first so that the history holds only the words this test adds.
        seek.findViewById(R.id.tv_clearHistory).performClick();
        search("驾照");
        search("考研");
        waitFor("the results", () -> seek.findViewById(R.id.lin_hot).getVisibility() == View.GONE);
        // Relaunching shows that the history was stored and read back, newest first: 考研 was
        // searched after 驾照.
        open();
        assertEquals(Arrays.asList("考研", "驾照"), rows());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("驾照", field.getText().toString());

        ShadowToast.reset();
        // An empty word is refused with a toast; the toast shadow is reset first so an older toast
        // cannot match.
        search("");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        seek.findViewById(R.id.tv_clearHistory).performClick();
        assertTrue(rows().isEmpty());
        // A fresh screen still shows no history, so clearing removed the stored copy too.
        open();
        assertTrue(rows().isEmpty());
    }
}
