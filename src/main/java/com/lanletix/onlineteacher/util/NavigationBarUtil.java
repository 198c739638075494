/*
 * Fills a NavigationBar with optional side icons and a center view, which is either a search box
 * from seek_layout or a plain title. The center view gets equal left and right margins, both set
 * to the width of the wider side view, so it stays centered. The setSeekBar instance keeps the
 * search EditText and the seek listener, so the listener must be set before the right button is
 * clicked. getSeekET returns null until setSeekBar has run.
 */
package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.inter.onSeekListener;
import com.lanletix.onlineteacher.ui.activity.SeekActivity;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class NavigationBarUtil {
    onSeekListener listener;
    EditText et;

    public void setOnSeekListennr(onSeekListener listener) {
        this.listener = listener;
    }

    public EditText getSeekET() {
        return et;
    }

    public void setSeekBar(final NavigationBar navigationBar, final Context context, boolean isSeek, int leftImgRid, int rightImgRid) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // A value of -1 skips setting that side's icon.
        if (leftImgRid != -1)
            navigationBar.setNavLeftBtn(leftImgRid);
        if (rightImgRid != -1)
            navigationBar.setNavRightBtn(rightImgRid);
        View centerView = inflater.inflate(R.layout.seek_layout, null);
        navigationBar.setBackgroundResource(R.color.colorWhite);
        et = (EditText) centerView.findViewById(R.id.et_seek);

        ImageView img = (ImageView) centerView.findViewById(R.id.img_seek);
        navigationBar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click of the right button passes the current search text to the listener,
                // so an empty box passes "".
                listener.seek(et.getText().toString());
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        View leftView = ViewUtil.getViewWidth(navigationBar.getNavLeftView());
        View rightView = ViewUtil.getViewWidth(navigationBar.getNavRightView());
        // For example, left 48 px and right 32 px give margins of 48 on both sides, so the center
        // view is not shifted toward the narrower side; a tie takes the right width, which is the
        // same value.
        if (leftView.getMeasuredWidth() > rightView.getMeasuredWidth()) {
            lp.leftMargin = leftView.getMeasuredWidth();
            lp.rightMargin = leftView.getMeasuredWidth();
        } else {
            lp.leftMargin = rightView.getMeasuredWidth();
            lp.rightMargin = rightView.getMeasuredWidth();
        }
        // In non-search mode the box cannot take focus by touch, and tapping it opens SeekActivity
        // instead.
        if (!isSeek) {
            et.setFocusableInTouchMode(false);
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SeekActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        navigationBar.setNavCenterBtn(centerView, lp);
    }

    public static void setNavigationBarBack(NavigationBar navigationBar, String tilte, Context context) {
        navigationBar.setNavLeftBtn(R.mipmap.shop_content_r2_c2);
        navigationBar.setBackButtonEnable(true);
        TextView centerView = new TextView(context);
        // The size of 20 is in scaled pixels, the TextView default unit.
        centerView.setTextSize(20);
        centerView.setText(tilte);
        centerView.setTextColor(context.getResources().getColor(R.color.colorPant));
        centerView.setGravity(Gravity.CENTER);
        navigationBar.setNavCenterBtn(centerView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        View leftView = ViewUtil.getViewWidth(navigationBar.getNavLeftView());
        View rightView = ViewUtil.getViewWidth(navigationBar.getNavRightView());
        // As in setSeekBar, both margins use the larger width; here a tie takes the left width,
        // which is equal.
        int leftWidth = leftView.getMeasuredWidth();
        int rightWidth = rightView.getMeasuredWidth();
        if (leftWidth >= rightWidth) {
            lp.leftMargin = leftWidth;
            lp.rightMargin = leftWidth;
        } else {
            lp.leftMargin = rightWidth;
            lp.rightMargin = rightWidth;
        }
        navigationBar.setNavCenterBtn(centerView, lp);
        navigationBar.setBackgroundResource(R.color.colorWhite);
    }


}
