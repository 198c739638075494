/*
 * Builds a bottom popup with three text options that all report to the one click listener the
 * caller passes in, so the caller tells them apart by view id. The constructor stores the listener
 * and the inflater before it calls startPopu, which needs both. setPopuWindowSomthing then sets
 * the content, full width with content height, focus and the animation style.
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

public class TakePhotoPopuWindow extends PopupWindow {
    TextView tv_dismiss;
    TextView tv_photos;
    TextView tv_takePhoto;
    View.OnClickListener click;
    Context context;
    LayoutInflater inflater;

    public TakePhotoPopuWindow(Context context, View.OnClickListener click) {
        this.click = click;
        this.context = context;
        inflater = LayoutInflater.from(context);
        startPopu();
    }


    public void startPopu() {
        View view = inflater.inflate(R.layout.take_photo_popu_layout, null);
        tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        tv_photos = (TextView) view.findViewById(R.id.tv_photos);
        tv_takePhoto = (TextView) view.findViewById(R.id.tv_takePhoto);
        tv_dismiss.setOnClickListener(click);
        tv_photos.setOnClickListener(click);
        tv_takePhoto.setOnClickListener(click);
        setPopuWindowSomthing(view);
    }

    public void setPopuWindowSomthing(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.getTop();
                int y = (int) event.getY();
                // A touch released above the content view's top edge closes the popup; the handler
                // returns true, so it consumes every touch that reaches it.
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }
}
