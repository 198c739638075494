/*
 * Wraps a ListView inside a RefreshLayout, both taken from listview_layout through ButterKnife,
 * and forwards refresh, load, header and click settings to them. The integer MODE picks the
 * RefreshLayout's refresh mode, and setMode may swap it after comparing the adapter's total row
 * height with this view's height. For that reason setMode runs both when the mode changes and when
 * an adapter is set, and the adapter must come through setListViewInfo for the comparison to
 * happen.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;

public class RefreshListView extends LinearLayout {
    View view;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    RefreshLayout swipeRefreshLayout;
    ParentAdapter adapter;
    /**
     * Starts at 11 and is replaced by setRefreshMode; setMode may rewrite it, 22 to 44 or 33 to
     * 11, when the list content is shorter than the view.
     */
    int MODE = 11;


    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.listview_layout, this, true);
        ButterKnife.bind(view);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPant);
    }

    public void setHeaderView(View view) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setHeaderView(view);
        }
    }


    public void setLoading(Boolean isLoading) {
        swipeRefreshLayout.setLoading(isLoading);
    }

    /**
     * Stores the mode and applies it at once; with no adapter yet setMode does nothing, and
     * setListViewInfo applies the stored mode later.
     */
    public void setRefreshMode(int mode) {
        MODE = mode;
        setMode();
    }

    public void setLodingListener(RefreshLayout.OnLoadListener listener) {
        swipeRefreshLayout.setOnLoadListener(listener);
    }


    public boolean isRefreshing() {
        return swipeRefreshLayout != null ? swipeRefreshLayout.isRefreshing() : false;
    }

    public boolean isLoading() {
        return swipeRefreshLayout != null ? swipeRefreshLayout.isLoading() : false;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // The check reads the static RefreshLayout.MODE, not this view's MODE field, so the
        // listener is attached only when that value is 33 or 11.
        if (RefreshLayout.MODE == 33 || RefreshLayout.MODE == 11) {
            if (listener != null) {
                swipeRefreshLayout.setOnRefreshListener(listener);
            } else {
                // With a null listener, the spinner's end target is set to offset 0 instead of a
                // listener being attached.
                swipeRefreshLayout.setProgressViewEndTarget(false, 0);
            }

        }
    }

    public void setRefreshing(Boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    public void setListViewInfo(ParentAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        setMode();
    }

    private void setMode() {
        if (adapter != null) {
            int adapterHeight = getAdapterHeight();
            // Before this view has been laid out, getHeight returns 0, so no total can be smaller
            // and the mode passes through unchanged.
            int listHeight = view.getHeight();
            if (adapterHeight < listHeight) {
                // Example: rows totalling 300 px in an 800 px view turn mode 22 into 44 and 33
                // into 11, while 11 and 44 stay as they are.
                if (MODE == 22) {
                    MODE = 44;
                } else if (MODE == 33) {
                    MODE = 11;
                }
            }
            swipeRefreshLayout.setRefreshMode(MODE);
            // Mode 44 disables the whole refresh layout; mode 22 keeps it enabled but moves the
            // spinner end target to 0.
            if (MODE == 44) {
                swipeRefreshLayout.setEnabled(false);
            } else if (MODE == 22) {
                swipeRefreshLayout.setProgressViewEndTarget(false, 0);
            }
        }
    }

    /**
     * Sums each row's measured height plus one divider height per row, so three 100 px rows with a
     * 2 px divider give 306. Each row is built anew by the adapter with no convertView, so the
     * cost grows with the item count.
     */
    private int getAdapterHeight() {
        int len, list_child_item_height, height = 0;
        if (adapter != null) {
            len = adapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports the height it wants
                // with no size limit.
                listItem.measure(0, 0);
                list_child_item_height = listItem.getMeasuredHeight() + listView.getDividerHeight();// 获取子项间分隔符占用的高度
                height += list_child_item_height;

            }
        }
        return height;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listener != null) {
            // Logged only when a non-null listener is installed; a null listener is ignored and
            // the previous one stays.
            Log.i("result", "---listener----");
            listView.setOnItemClickListener(listener);
        }
    }
}
