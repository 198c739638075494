package com.lanletix.onlineteacher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker over a list of strings. It shows offset * 2 + 1 rows with the chosen row
 * in the middle between two lines. When scrolling stops, the wheel snaps to the nearest row and
 * reports it to the OnWheelViewListener.
 */
public class WheelView extends ScrollView {

    /**
     * Override onSelected to hear about a new selection; the default does nothing.
     */
    public static class OnWheelViewListener {
        /**
         * @param selectedIndex index in the list given to setItems, starting at 0
         * @param item          the string at that index
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private LinearLayout views;
    /** The items with offset empty rows added before and after them. */
    private List<String> items;
    /** Number of rows shown above and below the selected one. */
    private int offset = 1;
    private int displayItemCount;
    /** Selected row in items, counting the leading empty rows. */
    private int selectedIndex = 1;
    private int itemHeight = 0;

    private int initialY;
    private Runnable scrollerTask;
    private static final int NEW_CHECK = 50;

    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(getContext());
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.colorPant));
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);

        // Checks every NEW_CHECK ms whether scrolling has stopped, then snaps to the nearest row.
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                int newY = getScrollY();
                if (initialY - newY == 0) {
                    if (itemHeight == 0) {
                        return;
                    }
                    final int remainder = initialY % itemHeight;
                    final int divided = initialY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = divided + offset;
                        onSeletedCallBack();
                    } else if (remainder > itemHeight / 2) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                smoothScrollTo(0, initialY - remainder + itemHeight);
                                selectedIndex = divided + offset + 1;
                                onSeletedCallBack();
                            }
                        });
                    } else {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                smoothScrollTo(0, initialY - remainder);
                                selectedIndex = divided + offset;
                                onSeletedCallBack();
                            }
                        });
                    }
                } else {
                    initialY = getScrollY();
                    postDelayed(scrollerTask, NEW_CHECK);
                }
            }
        };
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items = new ArrayList<String>();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        initData();
    }

    private void initData() {
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        refreshItemView(0);
        requestLayout();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            tv.measure(0, 0);
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    /**
     * Colors the row in the middle of the wheel and greys out the others.
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position = position + 1;
        }
        int childSize = views.getChildCount();
        for (int i = 0; i < childSize; i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            if (position == i) {
                itemView.setTextColor(getResources().getColor(R.color.colorPant));
            } else {
                itemView.setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * Scrolls so that the item at position (0-based in the list given to setItems) is in the
     * middle. The listener is told only once a scroll has stopped, not here.
     */
    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void onSeletedCallBack() {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex - offset, items.get(selectedIndex));
        }
    }

    private void startScrollerTask() {
        initialY = getScrollY();
        postDelayed(scrollerTask, NEW_CHECK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0 && displayItemCount > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Draws the two lines around the middle row; they stay in place while the rows scroll.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight > 0) {
            int top = getScrollY() + itemHeight * offset;
            int bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
