/*
 * A course card that inflates its layout into itself and keeps its header image and text views.
 * The header image is made square to the container's width when the card is built. setViewInfo
 * fills the name, hours, price and an optional second amount. setImg_header loads the header
 * picture with Glide.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.util.ViewUtil;

public class ClassItemLayout extends LinearLayout {

    ImageView img_header;
    TextView tv_classHours;
    TextView tv_moneyNow;
    TextView tv_name;
    TextView tv_sellChange;
    LinearLayout lin_item;
    RelativeLayout rel;

    public ClassItemLayout(Context context) {
        super(context);
        init();
    }

    public ClassItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ClassItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClassItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.class_item_layout, this, true);
        img_header = (ImageView) view.findViewById(R.id.img_header);
        img_header.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tv_classHours = (TextView) view.findViewById(R.id.tv_classHours);
        // Calling findViewById on this matches view.findViewById, since inflation attached the
        // layout to this.
        tv_moneyNow = (TextView) findViewById(R.id.tv_moneyNow);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_sellChange = (TextView) view.findViewById(R.id.tv_sell_change);
        lin_item = (LinearLayout) view.findViewById(R.id.lin_item);
        lin_item = (LinearLayout) ViewUtil.getViewWidth(lin_item);
        int width = lin_item.getMeasuredWidth();
        rel = (RelativeLayout) findViewById(R.id.rel);
        // getMeasuredWidth reads the view returned by ViewUtil.getViewWidth, which is the same
        // kind of view passed in; without a measure pass the width would be 0.
        rel = (RelativeLayout) ViewUtil.getViewWidth(rel);
        // the header image is made square: its height follows the container's width
        int height = rel.getMeasuredWidth();
        ViewGroup.LayoutParams para = img_header.getLayoutParams();
        // The height is in pixels; a container measured 360 wide gives a 360 high header.
        para.height = height;
        img_header.setLayoutParams(para);
    }

    /**
     * 设置信息
     * @param url
     * @param name
     * @param classHours
     * @param moneyNow
     * @param sellChange
     * @param context
     */
    public void setViewInfo(Object url, String name, String classHours, double moneyNow, String sellChange, Context context) {
        // A null name or hours keeps whatever text the view already shows.
        if (name != null) {
            tv_name.setText(name);
        }
        if (classHours != null) {
            tv_classHours.setText(classHours);
        }
        // A negative price leaves the old text in place. A double prints with a decimal part, so
        // 20 shows as "¥ 20.0" and 12.5 as "¥ 12.5".
        if (moneyNow >= 0) {
            tv_moneyNow.setText("\u00A5 " + moneyNow);
        }
        // Only null, "" or exactly "0" hide the second amount; "0.0" would still be shown.
        if (sellChange == null || sellChange.equals("") || sellChange.equals("0")) {
            tv_sellChange.setVisibility(GONE);
        } else {
            tv_sellChange.setVisibility(VISIBLE);
            tv_sellChange.setText("\u00A5 " + sellChange);
        }
    }

    /**
     * 设置图片
     * @param context
     * @param path
     */
    public void setImg_header(final Context context, String path) {
        // The placeholder shows while loading and the error image shows on failure. The target
        // requests a 250 by 250 result and sets the drawable itself, so the view's own size does
        // not guide decoding.
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.bt_background)
                .error(R.mipmap.default_story_largel_image)
                .centerCrop()
                .into(new SimpleTarget<GlideDrawable>(250, 250) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        img_header.setImageDrawable(resource);
                    }
                });
    }

}
