package com.lanletix.onlineteacher.util;

import android.view.View;
import android.widget.EditText;

public class ViewUtil {
    /**
     * Measures the view with unspecified width and height, so getMeasuredWidth and
     * getMeasuredHeight give its wanted size even before layout. The same view is returned.
     */
    public static View getViewWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view;
    }

    //光标移到文字末尾
    public static void edittextSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
