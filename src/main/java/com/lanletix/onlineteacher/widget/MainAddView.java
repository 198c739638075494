/*
 * A collapsible floating menu: a CheckBox toggles two text rows that slide and grow into view, and
 * a pair of images serves as an overlay that is dismissed by touch. Every constructor inflates the
 * layout into this view, binds the fields and installs the checkbox listener, so checking img_open
 * swaps its icon and runs setAnimationStart, and unchecking swaps it back and runs
 * setAnimationBack. The host calls setOnclick with a context so each row starts its activity and
 * then closes the menu. It calls showIt to open the menu, show img1 and img2 and report through
 * onBackgroundListener until the next touch on the checkbox.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.activity.ApplyToBeATutorActivity;
import com.lanletix.onlineteacher.ui.activity.FeedbackActivity;
import com.lanletix.onlineteacher.util.ViewUtil;

public class MainAddView extends RelativeLayout {

    @Bind(R.id.img_applyToATeacher)
    TextView img_applyToATeacher;
    @Bind(R.id.img_feedback)
    TextView img_feedback;

    @Bind(R.id.img_open)
    CheckBox img_open;

    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;

    /**
     * Set by showIt; it is told true when the overlay shows and false when closeIntroduce hides
     * it.
     */
    onBackgroundListener backgroundListener;
    boolean isFrist;

    public MainAddView(Context context) {
        super(context);
        init();
    }

    /**
     * inflate with attachToRoot true returns this view itself as the root, so
     * ButterKnife.bind(view) binds this MainAddView's own fields.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout
                .main_add_menu_layout, this, true);
        ButterKnife.bind(view);
        img_open.setButtonDrawable(getResources().getDrawable(R.mipmap.open));
        img_open.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton fires this only when the checked state actually changes, so
                // close() or setThisOpen with the current state plays no animation.
                if (isChecked) {
                    img_open.setButtonDrawable(getResources().getDrawable(R.mipmap.close));
                    setAnimationStart();
                } else {
                    img_open.setButtonDrawable(getResources().getDrawable(R.mipmap.open));
                    setAnimationBack();
                }
            }
        });

        setImageHeight();
    }

    /**
     * Gives img1 and img2 the height from getMeasuredHeight() of what ViewUtil.getViewWidth
     * returns for img_applyToATeacher. The casts need both images to be direct children of a
     * RelativeLayout in main_add_menu_layout, or they throw ClassCastException.
     */
    private void setImageHeight() {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img1.getLayoutParams(); //取控件img1当前的布局参数
        linearParams.height = ViewUtil.getViewWidth(img_applyToATeacher).getMeasuredHeight();
        img1.setLayoutParams(linearParams);

        linearParams = (RelativeLayout.LayoutParams) img2.getLayoutParams(); //取控件img2当前的布局参数
        linearParams.height = ViewUtil.getViewWidth(img_applyToATeacher).getMeasuredHeight();
        img2.setLayoutParams(linearParams);
    }

    public MainAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MainAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public MainAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each row starts its screen with the given context and then unchecks the menu, which plays
     * the closing animation.
     */
    public void setOnclick(final Context context) {
        img_feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                context.startActivity(intent);
                close();
            }
        });
        img_applyToATeacher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplyToBeATutorActivity.class);
                context.startActivity(intent);
                close();
            }
        });
    }

    /**
     * The null check covers a call made after unbind has cleared the fields.
     */
    public void close() {
        if (img_open != null) {
            img_open.setChecked(false);
        }
    }

    /**
     * Rows come in from below, img_feedback from one of its own heights down and
     * img_applyToATeacher from two, each also growing from scale 0 to 1; the empty listeners do
     * nothing when the animations finish.
     */
    public void setAnimationStart() {
        setTranslateAnimation(img_feedback, 1f, 0.0f, 0.0f, 1f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setTranslateAnimation(img_applyToATeacher, 2f, 0.0f, 0.0f, 1f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Reverses the opening: the rows move down by one and two of their own heights while shrinking
     * to scale 0, and each listener's onAnimationEnd sets its row to GONE.
     */
    public void setAnimationBack() {
        setTranslateAnimation(img_feedback, 0.0f, 1.0f, 1.0f, 0.0f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_feedback.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setTranslateAnimation(img_applyToATeacher, 0.0f, 2f, 1.0f, 0.0f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_applyToATeacher.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves only along Y, from start to end times the view's own height (RELATIVE_TO_SELF), while
     * the nested set scales from fromXY to toXY about the centre, both over 250 ms. Example: start
     * 2 and end 0 on a 40-pixel row move it from 80 pixels below its place up to its place. The
     * listener is attached to the translate step, not to the outer set. The row is made VISIBLE
     * first, so the animation shows even after an earlier close set it GONE.
     */
    private void setTranslateAnimation(TextView img, float start, float end, float fromXY, float
            toXY, Animation.AnimationListener listener) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation iamgeAni = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, start, Animation
                .RELATIVE_TO_SELF, end);
        iamgeAni.setDuration(250);

        animationSet.addAnimation(initAnimationSet(fromXY, toXY));
        animationSet.addAnimation(iamgeAni);
        iamgeAni.setAnimationListener(listener);
        img.setVisibility(VISIBLE);
        img.startAnimation(animationSet);
    }

    /**
     * Wraps one scale animation in its own set; pivots of 0.5 and 0.5 relative to self make the
     * view grow or shrink about its centre.
     */
    private AnimationSet initAnimationSet(float from, float
            to) {
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(250);
        as.addAnimation(sa);
        return as;
    }

    /**
     * Goes through setChecked, so opening or closing here runs the same listener and animation as
     * a tap.
     */
    public void setThisOpen(boolean open) {
        img_open.setChecked(open);
    }

    /**
     * The touch listener returns false, so the touch still reaches the checkbox and toggles it as
     * usual. It stays installed, so every later touch calls closeIntroduce again and reports
     * onShowing(false) again.
     */
    public void showIt(onBackgroundListener openListener) {
        this.backgroundListener = openListener;
        setThisOpen(true);
        img1.setVisibility(VISIBLE);
        img2.setVisibility(VISIBLE);
        if (openListener != null) {
            backgroundListener.onShowing(true);
        }
        img_open.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeIntroduce();
                return false;
            }
        });
    }

    /**
     * Hides both overlay images and notifies the listener stored by the last showIt, if there is
     * one.
     */
    public void closeIntroduce() {
        img2.setVisibility(GONE);
        img1.setVisibility(GONE);
        if (backgroundListener != null) {
            backgroundListener.onShowing(false);
        }
    }

    /**
     * Overlay callback: true when showIt shows img1 and img2, false each time closeIntroduce hides
     * them.
     */
    public interface onBackgroundListener {
        void onShowing(boolean open);
    }
}
