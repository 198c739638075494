package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StarUtil {
    /**
     * Appends num star images to the layout. Old children are kept, so callers clear the layout
     * first when it is reused.
     */
    public static void addStart(LinearLayout linearLayout, int num, Context context) {
        for (int i = 0; i < num; i++) {
            ImageView img = new ImageView(context);
            img.setImageResource(android.R.drawable.btn_star_big_on);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 4;
            img.setLayoutParams(lp);
            linearLayout.addView(img);
        }
    }
}
