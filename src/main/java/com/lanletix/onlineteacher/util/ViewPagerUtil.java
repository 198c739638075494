/*
 * Builds a banner pager. setViewPagerByWeb creates one Glide-loaded page and one dot for each url,
 * installs an adapter that reads the imageViews list, relights the dots on each page change, and
 * records whether a finger is down. Auto play uses a main-looper handler: each WHAT_NEXT message
 * books the next one before turning the page. The chain runs until stopAuto removes the pending
 * message, which happens on every rebuild and when the pager detaches from its window.
 */
package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a ViewPager with one image page per url and a row of indicator dots in viewGroup.
 * Page i is an ImageView whose id is i, so a click listener can tell the pages apart by id.
 */
public class ViewPagerUtil {
    /**
     * stopAuto removes messages by this code, which cancels only auto turns.
     */
    private static final int WHAT_NEXT = 1;
    //自动翻页间隔
    private static final long PERIOD = 3000;

    Context context;
    ViewGroup viewGroup;
    ViewPager viewPager;
    /**
     * May be null; in that case setViewPagerByWeb builds no pages and no dots.
     */
    List<String> urls;
    /**
     * After the last page the auto play goes back to the first one.
     */
    boolean isCycle;
    /**
     * While a finger is on the pager the auto play waits.
     */
    boolean isEnable;
    /**
     * Pages turn by themselves every PERIOD ms while the pager is attached.
     */
    boolean isAuto;
    View.OnClickListener listener;
    /**
     * Both lists are in url order, so index i in each one is page i; the adapter and selectDot
     * rely on this.
     */
    List<ImageView> imageViews = new ArrayList<>();
    List<View> dots = new ArrayList<>();
    /**
     * Set by the touch listener: true on ACTION_DOWN and ACTION_MOVE, and false on any other
     * action, such as UP or CANCEL.
     */
    boolean isTouching;

    public ViewPagerUtil(Context context, ViewGroup viewGroup, ViewPager viewPager, List<String> urls,
                         boolean isCycle, boolean isEnable, boolean isAuto) {
        this.context = context;
        this.viewGroup = viewGroup;
        this.viewPager = viewPager;
        this.urls = urls;
        this.isCycle = isCycle;
        this.isEnable = isEnable;
        this.isAuto = isAuto;
    }

    /**
     * Must be set before setViewPagerByWeb, which hands it to each page.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Bound to the main looper, so setCurrentItem always runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With fewer than two pages there is no page to turn to, and returning before the next
            // turn is booked ends the chain.
            if (msg.what != WHAT_NEXT || imageViews.size() < 2) {
                return;
            }
            // The next turn is booked first, so a waiting or finished turn keeps the chain going.
            sendEmptyMessageDelayed(WHAT_NEXT, PERIOD);
            // The turn is skipped during a touch only when isEnable is set; otherwise pages can
            // turn in the middle of a drag.
            if (isEnable && isTouching) {
                return;
            }
            // With 3 pages and page 2 showing, next is 3, which is past the end: with isCycle it
            // becomes 0, otherwise the page stays and the timer keeps ticking.
            int next = viewPager.getCurrentItem() + 1;
            if (next >= imageViews.size()) {
                if (!isCycle) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next);
        }
    };

    //加载网络图片
    public void setViewPagerByWeb() {
        // Without this, the startAuto below would add a second message chain beside one left from
        // an earlier build, and pages would turn twice as often.
        stopAuto();
        imageViews.clear();
        dots.clear();
        // Removes the old dots so only this build's dots are shown.
        viewGroup.removeAllViews();
        int size = urls == null ? 0 : urls.size();
        for (int i = 0; i < size; i++) {
            ImageView img = new ImageView(context);
            // Ids start at 0, so a click listener can use the id directly as the index into urls.
            img.setId(i);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The same placeholder image is shown while the url loads and when the load fails.
            Glide.with(context).load(urls.get(i)).placeholder(R.mipmap.default_story_largel_image)
                    .error(R.mipmap.default_story_largel_image).into(img);
            if (listener != null) {
                img.setOnClickListener(listener);
            }
            imageViews.add(img);
            addDot();
        }
        // getCount reads imageViews on each call, so the adapter always reflects the list as
        // rebuilt above.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page's ImageView is made once and reused; destroyItem detaches it, which
                // addView needs, because a view that already has a parent cannot be added again.
                ImageView img = imageViews.get(position);
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps the white dot on the page now shown, whether it was reached by a swipe or by auto
        // play.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                isTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
                // Not consumed, so the pager still swipes.
                return false;
            }
        });
        // Lights the first dot for the first page.
        selectDot(0);
        // Auto play starts only with two or more pages, the same limit the handler checks.
        if (isAuto && size > 1) {
            startAuto();
            // Detaching stops the chain; onViewAttachedToWindow is empty, so reattaching does not
            // restart it.
            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopAuto();
                }
            });
        }
    }

    private void addDot() {
        // Each dot is 6 dp wide with half that as margin on each side: at density 2.0 a dot is 12
        // px with 6 px on each side, so neighbouring dots are 12 px apart.
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        View dot = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = size / 2;
        lp.rightMargin = size / 2;
        dot.setLayoutParams(lp);
        viewGroup.addView(dot);
        dots.add(dot);
    }

    //当前页的圆点为白色，其余为灰色
    private void selectDot(int position) {
        int n = dots.size();
        for (int i = 0; i < n; i++) {
            // The oval shape turns the square dot view into a circle; a new drawable is built for
            // every dot on every call.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.get(i).setBackgroundDrawable(drawable);
        }
    }

    private void startAuto() {
        // The first turn comes PERIOD (3000 ms) after the start.
        handler.sendEmptyMessageDelayed(WHAT_NEXT, PERIOD);
    }

    private void stopAuto() {
        // Each turn is booked by the one before it, so removing the pending message ends the
        // chain.
        handler.removeMessages(WHAT_NEXT);
    }
}
