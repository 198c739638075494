/*
 * Builds a navigation bar from the navigation_bar layout with three FrameLayout slots, left,
 * center and right, looked up once in initialize and kept in the fields below. Each slot setter
 * clears whatever the slot holds and adds one new child centered at its wrapped size, so the last
 * call for a slot wins. Click handling goes on the slot container rather than on its child, so
 * content can be swapped without losing the listener. Every constructor runs initialize once the
 * superclass is set up, so any of them can be used.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;

/**
 * <p>
 * 自定义导航
 */
public class NavigationBar extends RelativeLayout {

    /**
     * Slot containers found in initialize; they stay null if the inflated layout has no view with
     * the matching id, which is what the null checks in the content setters guard against.
     */
    private FrameLayout mLeftContainer;
    private FrameLayout mCenterContainer;
    private FrameLayout mRightContainer;

    public NavigationBar(Context context) {
        super(context);
        initialize();
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public NavigationBar(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NavigationBar(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this bar and returns
     * the bar itself, so the ids are searched among this view's own children.
     */
    private void initialize() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.navigation_bar, this, true);
        mLeftContainer = (FrameLayout) view.findViewById(R.id.nav_left);
        mCenterContainer = (FrameLayout) view.findViewById(R.id.nav_center);
        mRightContainer = (FrameLayout) view.findViewById(R.id.nav_right);
        // The bar always starts with the colorWhite background; a later setBackgroundColor or
        // setBackground call from the caller overrides it.
        this.setBackgroundColor(this.getResources().getColor(R.color.colorWhite));
    }

    /**
     * Passing false does nothing, so a finish listener set earlier stays. The left slot holds only
     * one click listener, so a later setNavLeftBtn(OnClickListener) replaces this finish behavior,
     * and calling this afterwards replaces that listener.
     */
    public void setBackButtonEnable(boolean enable) {
        if (enable) {
            mLeftContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    // Only an Activity context is finished; with any other context, such as a
                    // ContextThemeWrapper around the activity, a click has no effect.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }


    public void setNavLeftBtn(String string) {
        if (mLeftContainer != null) {
            // Clearing first keeps at most one child per slot, so repeated calls replace the label
            // instead of stacking a second one.
            if (mLeftContainer.getChildCount() > 0) {
                mLeftContainer.removeAllViews();
            }
            TextView tv = new TextView(getContext());
            tv.setText(string);
            // Left text is 14sp in the colorWhite resource.
            tv.setTextSize(14f);
            tv.setTextColor(getResources().getColor(R.color.colorWhite));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mLeftContainer.addView(tv, params);
        }
    }

    /**
     * Shows the drawable resource redId as the left slot's only child, centered at its wrapped
     * size.
     */
    public void setNavLeftBtn(int redId) {
        if (mLeftContainer != null) {
            if (mLeftContainer.getChildCount() > 0) {
                mLeftContainer.removeAllViews();
            }
            ImageView img = new ImageView(getContext());
            img.setImageResource(redId);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mLeftContainer.addView(img, params);
        }
    }

    public void setNavLeftBtn(View left) {
        if (mLeftContainer != null) {
            if (mLeftContainer.getChildCount() > 0) {
                mLeftContainer.removeAllViews();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // The given view must not already have a parent, since ViewGroup.addView throws
            // IllegalStateException for a child attached elsewhere.
            mLeftContainer.addView(left, params);
        }
    }

    /**
     * Replaces any listener set by setBackButtonEnable on the left container; passing null clears
     * it.
     */
    public void setNavLeftBtn(View.OnClickListener l) {
        mLeftContainer.setOnClickListener(l);
    }

    public void setNavCenterBtn(View.OnClickListener l) {
        mCenterContainer.setOnClickListener(l);
    }


    /**
     * Same effect as setNavRightOnClicklistener, but without its check that the right container
     * was found.
     */
    public void setNavRightBtn(View.OnClickListener l) {
        mRightContainer.setOnClickListener(l);
    }

    public void setNavCenterBtn(String string) {
        if (mCenterContainer != null) {
            if (mCenterContainer.getChildCount() > 0) {
                mCenterContainer.removeAllViews();
            }
            TextView tv = new TextView(getContext());
            tv.setText(string);
            // Center text is 16sp, larger than the 14sp used by the side slots.
            tv.setTextSize(16f);
            tv.setTextColor(getResources().getColor(R.color.colorWhite));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mCenterContainer.addView(tv, params);
        }
    }

    public void setNavCenterBtn(int redId) {
        if (mCenterContainer != null) {
            if (mCenterContainer.getChildCount() > 0) {
                mCenterContainer.removeAllViews();
            }
            ImageView img = new ImageView(getContext());
            img.setImageResource(redId);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mCenterContainer.addView(img, params);
        }
    }

    public void setNavCenterBtn(View center) {
        if (mCenterContainer != null) {
            if (mCenterContainer.getChildCount() > 0) {
                mCenterContainer.removeAllViews();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mCenterContainer.addView(center, params);
        }
    }

    /**
     * The caller's params object is changed: its gravity is overwritten with CENTER before use, so
     * any gravity the caller set is lost and the object keeps CENTER afterwards.
     */
    public void setNavCenterBtn(View center, FrameLayout.LayoutParams params) {

        if (mCenterContainer != null) {
            if (mCenterContainer.getChildCount() > 0) {
                mCenterContainer.removeAllViews();
            }
            params.gravity = Gravity.CENTER;
            mCenterContainer.addView(center, params);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Any value is passed through.
     */
    public void setNavRightBtnVisibility(int visibility) {
        if (mRightContainer != null) {
            mRightContainer.setVisibility(visibility);
        }
    }

    /**
     * color is a color resource id resolved through getResources, not a packed ARGB value; passing
     * R.color.colorWhite, for example, matches the left and center text.
     */
    public void setNavRightBtn(String string, int color) {
        if (mRightContainer != null) {
            if (mRightContainer.getChildCount() > 0) {
                mRightContainer.removeAllViews();
            }
            TextView tv = new TextView(getContext());
            tv.setText(string);
            tv.setTextSize(14f);
            tv.setTextColor(getResources().getColor(color));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mRightContainer.addView(tv, params);
        }
    }

    public void setNavRightBtn(int redId) {
        if (mRightContainer != null) {
            if (mRightContainer.getChildCount() > 0) {
                mRightContainer.removeAllViews();
            }
            ImageView img = new ImageView(getContext());
            img.setImageResource(redId);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mRightContainer.addView(img, params);
        }
    }

    public void setNavRightBtn(View right) {
        if (mRightContainer != null) {
            if (mRightContainer.getChildCount() > 0) {
                mRightContainer.removeAllViews();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mRightContainer.addView(right, params);
        }
    }

    /**
     * Returns the left container, not the view added into it, so callers can change visibility or
     * listeners for the whole slot.
     */
    public View getNavLeftView() {

        return mLeftContainer;
    }

    public View getNavRightView() {

        return mRightContainer;
    }

    /**
     * Same as setNavRightBtn(OnClickListener), but the call is skipped when the right container
     * was not found.
     */
    public void setNavRightOnClicklistener(View.OnClickListener listener) {
        if (mRightContainer != null) {
            mRightContainer.setOnClickListener(listener);
        }
    }
}
