package com.lanletix.onlineteacher.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * SwipeRefreshLayout around a ListView that also loads more when the list reaches its end.
 * While a page loads, a footer with a progress bar is shown under the last row.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * Shared by every RefreshLayout. 11 refresh only, 22 load more only, 33 refresh and load more,
     * 44 neither. Only 22 and 33 load more.
     */
    public static int MODE = 11;

    ListView mListView;
    View mFooterView;
    OnLoadListener mOnLoadListener;
    boolean isLoading = false;
    /**
     * Whether the last row was fully visible at the previous scroll callback; a load starts only
     * when the list comes to its end, not on every layout while it stays there.
     */
    boolean wasBottom = false;

    int mTouchSlop;
    int mYDown;
    int mLastY;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mListView == null) {
            getListView();
        }
    }

    /**
     * Takes the first ListView child and listens to its scrolling.
     */
    private void getListView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                mListView = (ListView) child;
                mListView.setOnScrollListener(this);
                break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = (int) event.getRawY();
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Pulling up while the list already shows its end also loads the next page.
                if (isPullUp() && isBottom() && canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isPullUp() {
        return (mYDown - mLastY) >= mTouchSlop;
    }

    /**
     * True when the list has rows and its last row is fully visible.
     */
    private boolean isBottom() {
        if (mListView == null) {
            getListView();
        }
        if (mListView == null || mListView.getAdapter() == null) {
            return false;
        }
        int count = mListView.getCount();
        if (count == 0 || mListView.getChildCount() == 0) {
            return false;
        }
        if (mListView.getLastVisiblePosition() != count - 1) {
            return false;
        }
        View last = mListView.getChildAt(mListView.getChildCount() - 1);
        return last.getBottom() <= mListView.getHeight() - mListView.getPaddingBottom();
    }

    private boolean canLoad() {
        return (MODE == 22 || MODE == 33) && mOnLoadListener != null && !isLoading && !isRefreshing();
    }

    private void loadData() {
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    /**
     * true shows the footer, false removes it. The caller sets false when the page has arrived.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (mListView == null) {
            getListView();
        }
        if (mListView != null) {
            if (loading) {
                if (mFooterView == null) {
                    mFooterView = createFooterView();
                }
                if (mListView.getFooterViewsCount() == 0) {
                    mListView.addFooterView(mFooterView, null, false);
                }
            } else if (mFooterView != null) {
                mListView.removeFooterView(mFooterView);
            }
        }
        if (!loading) {
            // Counts as already at the end, so an empty last page does not start the next load by itself.
            wasBottom = true;
        }
        mYDown = 0;
        mLastY = 0;
    }

    public boolean isLoading() {
        return isLoading;
    }

    private View createFooterView() {
        LinearLayout footer = new LinearLayout(getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar);
        TextView textView = new TextView(getContext());
        textView.setText("正在加载...");
        textView.setPadding(padding, 0, 0, 0);
        footer.addView(textView);
        return footer;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setRefreshMode(int mode) {
        MODE = mode;
    }

    /**
     * Adds the view above the first row of the list.
     */
    public void setHeaderView(View view) {
        if (mListView == null) {
            getListView();
        }
        if (mListView != null) {
            mListView.addHeaderView(view);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean bottom = isBottom();
        if (bottom && !wasBottom && canLoad()) {
            loadData();
        }
        wasBottom = bottom;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
