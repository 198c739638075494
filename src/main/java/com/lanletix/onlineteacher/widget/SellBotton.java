/*
 * Lays out a bottom action bar from sell_botton_layout with three icons and a confirm label,
 * looked up once in initialize by every constructor. setOnclickListener puts one shared listener
 * on all four views, so that listener has to tell them apart by view id: collect, chat, tell or
 * confirm.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;

public class SellBotton extends LinearLayout {
    ImageView collect, chat, tell;
    TextView confirm;

    public SellBotton(Context context) {
        super(context);
        initialize();
    }

    public SellBotton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public SellBotton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SellBotton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * inflate with attachToRoot true adds the layout's views under this LinearLayout and returns
     * this, so the lookups search this view's own children.
     */
    private void initialize() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sell_botton_layout, this, true);
        collect = (ImageView) view.findViewById(R.id.collect);
        chat = (ImageView) view.findViewById(R.id.chat);
        tell = (ImageView) view.findViewById(R.id.tell);
        confirm = (TextView) view.findViewById(R.id.confirm);
    }

    /**
     * A null listener is ignored and earlier listeners stay; a non-null one replaces any earlier
     * listener on all four views at once.
     */
    public void setOnclickListener(OnClickListener listener) {
        if (listener != null) {
            collect.setOnClickListener(listener);
            chat.setOnClickListener(listener);
            tell.setOnClickListener(listener);
            confirm.setOnClickListener(listener);
        }
    }
}
