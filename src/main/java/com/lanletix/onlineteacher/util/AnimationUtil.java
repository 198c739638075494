/*
 * Builds and starts a combined scale-and-slide animation on a TextView: setTranslateAnimation
 * joins the scale set from initAnimationSet with a vertical translation, and both last 250 ms so
 * they finish together.
 */
package com.lanletix.onlineteacher.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class AnimationUtil {
    //设置动画
    public static void setTranslateAnimation(TextView textView,float startY, float endY, float fromX, float toX, Animation.AnimationListener listener) {
        AnimationSet as = new AnimationSet(true);
        // Y values are fractions of the view's own height, so startY 1 and endY 0 slide it up from
        // one height below into place, while X stays put.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                startY, Animation.RELATIVE_TO_SELF, endY);
        ta.setDuration(250);

        as.addAnimation(initAnimationSet(fromX,toX));//缩放动画
        as.addAnimation(ta);//平移动画

        ta.setAnimationListener(listener);
        textView.setVisibility(View.VISIBLE);

        textView.startAnimation(as);
    }

    //设置动画
    public static AnimationSet initAnimationSet(float fromX, float toX) {
        AnimationSet as = new AnimationSet(true);
        // Both axes scale from fromX to toX about the view's center, so 0 to 1 grows it out of a
        // single point.
        ScaleAnimation sa = new ScaleAnimation(fromX, toX, fromX, toX,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(250);
        as.addAnimation(sa);
        return as;
    }

}
