/*
 * Shows a list of strings eight at a time in the text slots tv1..tv8, with left and right arrows
 * to page through it and an entry animation on the first three slots. setTextInfo stores the list,
 * counts its pages into page, fills the slots for nowPage, updates the arrows and plays the
 * animation. An arrow click moves nowPage by one and repeats the fill and the arrow update, and a
 * header click replays the animation. list, page, nowPage and tvList are the state these steps
 * share, and nowPage is 1-based.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoweYourChoose extends LinearLayout {
    @Bind(R.id.img_header) ImageView img_header;
    @Bind(R.id.rel) RelativeLayout rel;
    @Bind(R.id.img_header_background) ImageView Img_header_background;
    @Bind(R.id.tv1) TextView tv1;
    @Bind(R.id.tv2) TextView tv2;
    @Bind(R.id.tv3) TextView tv3;
    @Bind(R.id.tv4) TextView tv4;
    @Bind(R.id.tv5) TextView tv5;
    @Bind(R.id.tv6) TextView tv6;
    @Bind(R.id.tv7) TextView tv7;
    @Bind(R.id.tv8) TextView tv8;
    @Bind(R.id.img_left) ImageView img_left;
    @Bind(R.id.img_right) ImageView img_right;
    int height;
    int width;
    /**
     * Total pages as counted by getPage; 0 for an empty list.
     */
    int page = 1;
    /**
     * Current page, starting at 1; setScroll disables the left arrow at 1 and the right arrow at
     * page.
     */
    int nowPage = 1;
    List<String> list;
    List<TextView> tvList;


    public ShoweYourChoose(Context context) {
        super(context);
        init();
    }

    public ShoweYourChoose(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShoweYourChoose(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShoweYourChoose(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this layout itself, so the bind below fills this
        // widget's fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.show_your_choose, this, true);
        ButterKnife.bind(view);
        img_left.setOnClickListener(click);
        img_right.setOnClickListener(click);
        // All three views share one listener, which tells them apart by id.
        img_header.setOnClickListener(click);
    }

    /**
     * A null list is ignored. nowPage is not reset, so a new list opens on the current page, and
     * leaves the views as they were when it has no such page (or no items).
     */
    public void setTextInfo(List<String> list) {
        if (list != null) {
            tvList = new ArrayList<>();
            this.list = list;
            getPage(list);
            showPageInfo();
            setScroll();
            setOpenAnimontion();
        }
    }

    private void showPageInfo() {
        List divideList = divideList(list, nowPage);
        if (divideList != null) {
            // Holds between 1 and 8 items; making all eight slots visible first undoes any slots
            // hidden for a shorter page shown earlier.
            int size = divideList.size();
            tv1.setVisibility(VISIBLE);
            tv2.setVisibility(VISIBLE);
            tv3.setVisibility(VISIBLE);
            tv4.setVisibility(VISIBLE);
            tv5.setVisibility(VISIBLE);
            tv6.setVisibility(VISIBLE);
            tv7.setVisibility(VISIBLE);
            tv8.setVisibility(VISIBLE);
            // Cleared first, so the list holds the eight views once: indexes 0..7 are tv1..tv8.
            tvList.clear();
            tvList.add(tv1);
            tvList.add(tv2);
            tvList.add(tv3);
            tvList.add(tv4);
            tvList.add(tv5);
            tvList.add(tv6);
            tvList.add(tv7);
            tvList.add(tv8);

            for (int i = 0; i < size; i++) {
                TextView tv = tvList.get(i);
                tv.setText((String) divideList.get(i));
                // The slots after the last item are hidden. For example, 20 items on page 3 give 4
                // items, so tv1..tv4 get text and tv5..tv8 become GONE; a full page of 8 hides
                // none.
                if (i == size - 1) {
                    if (i < tvList.size() - 1) {
                        int size2 = tvList.size();
                        for (int j = i + 1; j < size2; j++) {
                            tvList.get(j).setVisibility(GONE);
                        }
                    }
                }
            }
        }
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_header:
                    setOpenAnimontion();
                    break;
                case R.id.img_left:
                    // The left arrow is made non-clickable on page 1, so a click cannot take this
                    // below 1.
                    nowPage--;
                    showPageInfo();
                    setScroll();
                    break;
                case R.id.img_right:
                    // Likewise, the right arrow is made non-clickable once nowPage equals page.
                    nowPage++;
                    showPageInfo();
                    setScroll();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the items of a 1-based page, at most 8. For example, 20 items and page 3 give
     * indexes 16..19. With page 4, 20 items fill only (20 + 7) / 8 = 3 pages, so the result is
     * null.
     */
    private List divideList(List list, int page) {
        if (list != null) {
            List pageItems = new ArrayList();
            int size = list.size();
            int pageCount = (size + 7) / 8;
            if (pageCount < page) {
                return null;
            }
            // The loop covers up to eight indexes and stops at the list's last index, so a short
            // last page returns early without reading past the end.
            for (int i = (page - 1) * 8; i < page * 8; i++) {
                pageItems.add(list.get(i));
                if (i == list.size() - 1) {
                    return pageItems;
                }
            }
        }
        return null;
    }

    /**
     * Stores the page count as the number of full pages of 8, plus one for any remainder. For
     * example, 20 items give 2 full pages and remainder 4, so page is 3; 16 items give exactly 2,
     * and an empty list gives 0. A null list leaves page unchanged.
     */
    private void getPage(List list) {
        if (list != null) {
            int size = list.size();
            int fullPages = size / 8;
            int remainder = size % 8;
            if (remainder > 0) {
                page = fullPages + 1;
            } else {
                page = fullPages;
            }
        }
    }

    private void setScroll() {
        // Both arrows are enabled first, then each end disables one; with a single page, nowPage 1
        // equals page, so both are disabled.
        setLeftChoose(true);
        setRightChoose(true);
        if (nowPage == page) {
            setRightChoose(false);
        }
        if (nowPage == 1) {
            setLeftChoose(false);
        }
    }

    /**
     * Swaps the arrow image and its clickability together, so a disabled arrow also ignores taps.
     */
    private void setLeftChoose(boolean enabled) {
        if (enabled) {
            img_left.setImageResource(R.mipmap.back_2_2);
            img_left.setFocusableInTouchMode(true);
            img_left.setClickable(true);
        } else {
            img_left.setImageResource(R.mipmap.back_2_1);
            img_left.setClickable(false);
            img_left.setFocusableInTouchMode(false);
        }
    }

    private void setRightChoose(boolean enabled) {
        if (enabled) {
            img_right.setImageResource(R.mipmap.back_1_1);
            img_right.setFocusableInTouchMode(true);
            img_right.setClickable(true);
        } else {
            img_right.setImageResource(R.mipmap.back_1_2);
            img_right.setClickable(false);
            img_right.setFocusableInTouchMode(false);
        }
    }

    /**
     * Header clicks call this method as well, also before any list is set.
     */
    private void setOpenAnimontion() {
        AnimationUtil.setTranslateAnimation(tv1, 2.5f, 0f, 0f, 1f, new Animation.AnimationListener() {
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
        // Offsets are fractions of each view's own size: tv1 starts 2.5 heights below its place,
        // tv2 starts 2 widths right and 2 heights down, and tv3 starts 1.5 widths right. Each
        // slides to its place while scaling from 0 to 1.
        setTranslateAnimation(tv1, 0f, 0f, 2.5f, 0f, 0f, 1f);
        setTranslateAnimation(tv2, 2f, 0f, 2f, 0f, 0f, 1f);
        setTranslateAnimation(tv3, 1.5f, 0f, 0f, 0f, 0f, 1f);
    }

    /**
     * 显示动画
     */
    private void setTranslateAnimation(TextView img, float sartX, float endX, float startY, float endY, float fromX, float toX) {
        AnimationSet set = new AnimationSet(true);
        // Moves the view from (sartX, startY) to (endX, endY), each value a fraction of the view's
        // own width or height.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, sartX, TranslateAnimation.RELATIVE_TO_SELF, endX, TranslateAnimation.RELATIVE_TO_SELF, startY, TranslateAnimation.RELATIVE_TO_SELF, endY);
        animation.setDuration(250);
        // The scale and the move both last 250 ms and start together, and the true passed to the
        // set makes them share its interpolator.
        set.addAnimation(initAnimationSet(fromX, toX));
        set.addAnimation(animation);
        img.setVisibility(View.VISIBLE);
        img.startAnimation(set);
    }

    private AnimationSet initAnimationSet(float fromX, float toX) {
        // Scales both axes from fromX to toX about the view's centre over 250 ms.
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(fromX, toX, fromX, toX, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(250);
        as.addAnimation(sa);
        return as;
    }
}
