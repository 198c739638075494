package com.lanletix.onlineteacher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A teacher style tag: one line of white text on a background image.
 */
public class StyleView extends LinearLayout {

    TextView textView;

    public StyleView(Context context) {
        super(context);
        init();
    }

    /**
     * The text view sits in this LinearLayout, so its layout params are LinearLayout.LayoutParams.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = (int) (10 * getResources().getDisplayMetrics().density);
        int v = (int) (4 * getResources().getDisplayMetrics().density);
        textView.setPadding(h, v, h, v);
        addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewInfo(int backgroundRes, String text) {
        textView.setBackgroundResource(backgroundRes);
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}
