/*
 * Hosts a ViewPager banner with an indicator container, inflated and bound when the widget is
 * constructed. setViewInfo hands the pager, the container and the image list to a ViewPagerUtil.
 * When a list of web addresses is given, it also installs a click handler that opens
 * WebViewActivity with the matching address. setViewPagerHight resizes the pager.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.activity.WebViewActivity;
import com.lanletix.onlineteacher.util.ViewPagerUtil;

import java.util.List;

public class ViewPagerBanner extends LinearLayout {
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.viewGroup) LinearLayout viewGroup;
    ViewPagerUtil util;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewPagerBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ViewPagerBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ViewPagerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerBanner(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pager_banner_layout, this, true);
        // With attachToRoot true, inflate returns this layout itself, so bind fills this widget's
        // own fields.
        ButterKnife.bind(view);
    }

    public void setViewInfo(Context context, List url, boolean isEnable, final List<String> webList) {
        util = new ViewPagerUtil(context, viewGroup, viewPager, url, true, isEnable, true);
        if(webList != null) {
            util.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    // A clicked page is matched by its view id, read as an index into webList: id
                    // 2 opens webList.get(2), and an id outside 0..size-1 opens nothing.
                    int size = webList.size();
                    for (int i = 0; i < size; i++) {
                        if (view.getId() == i) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", webList.get(i));
                    context.startActivity(intent);
                        }
                }
            }
            });
        }
        util.setViewPagerByWeb();
    }

    public void setViewPagerHight(int height) {
        // Only the height of the existing layout params changes, so the width and other settings
        // stay; setLayoutParams applies the change.
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = height;
        viewPager.setLayoutParams(params);
    }
}
