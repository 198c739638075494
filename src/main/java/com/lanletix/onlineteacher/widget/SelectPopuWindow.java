/*
 * Shows a bottom popup with a wheel picker over the given strings plus OK and cancel labels, and
 * reports the choice through the onSureClickListener callback. The constructor stores its
 * arguments and calls startPopu, which builds and installs the content only for a non-empty list;
 * with a null or empty list no content view is set. As the wheel turns, listener keeps the last
 * reported index and item, and either label dismisses the popup before the callback reads them.
 */
package com.lanletix.onlineteacher.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPopuWindow extends PopupWindow {
    Context context;
    List<String> list;
    LayoutInflater inflater;
    WheelView wheelview;
    TextView tv_ok, tv_cancel;
    /**
     * result is null and position 0 until the wheel reports a selection, so pressing OK before
     * that sends a null result with position 0.
     */
    String result;
    int position = 0;

    onSureClickListener onSureClickListener;

    public SelectPopuWindow(final Context context, ArrayList<String> list, onSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        startPopu();
    }

    public void startPopu() {
        if (list != null && list.size() > 0) {
            View view = inflater.inflate(R.layout.selectpopuwindow_layout, null);
            tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(clickListener);
            tv_ok.setOnClickListener(clickListener);
            wheelview = (WheelView) view.findViewById(R.id.wheelview);
            wheelview.setOffset(2);
            wheelview.setItems(list);
            // The wheel starts at index 0, matching the initial value of position.
            wheelview.setSeletion(0);
            wheelview.setOnWheelViewListener(listener);
            setPopuWindowSomthing(view);
        }
    }

    WheelView.OnWheelViewListener listener = new WheelView.OnWheelViewListener() {
        @Override
        public void onSelected(int selectedIndex, String item) {
            super.onSelected(selectedIndex, item);
            position = selectedIndex;
            result = item;
        }
    };

    public void setPopuWindowSomthing(final View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and wrapped height; focusable so the popup receives key events such as back
        // while shown.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getTop is the content view's offset in its parent while y is measured within the
                // content view, so the popup dismisses only on a release whose y is below that
                // offset; returning true consumes every touch on the content.
                int height = view.getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The popup is dismissed before the callback runs, for both labels.
            dismiss();
            if (onSureClickListener != null) {
                switch (view.getId()) {
                    case R.id.tv_ok:
                        onSureClickListener.onSure(true, result, position);
                        break;
                    case R.id.tv_cancel:
                        // Cancel always reports false, null and 0, whatever the wheel shows.
                        onSureClickListener.onSure(false, null, 0);
                        break;
                }
            }
        }
    };

    /**
     * null is ignored, so the listener passed to the constructor cannot be cleared here.
     */
    public void setOnSureClickListener(SelectPopuWindow.onSureClickListener listener) {
        if (listener != null) {
            onSureClickListener = listener;
        }
    }

    public interface onSureClickListener {
        void onSure(boolean isSure, String result, int position);
    }
}
