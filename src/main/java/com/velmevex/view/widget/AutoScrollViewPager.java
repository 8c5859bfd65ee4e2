/*
 * Wraps a ViewPager in a frame with a row of indicator bars at the bottom, and turns an adapter
 * that has one duplicate page at each end into an endless carousel that advances by itself.
 * setAdapter attaches the adapter, resets to the first real page and builds one bar per real page.
 * A Handler then posts a tick that moves one page forward after each interval. The page listener
 * folds the duplicate ends back onto real pages and moves the lit bar; once scrolling settles it
 * jumps there without animation and queues the next tick. Dragging cancels the pending tick, and
 * attach and detach start and stop the cycle.
 */
package com.velmevex.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmevex.nissancar.R;
import com.velmevex.utility.UiHelper;

import trace.ClickTrace;

public class AutoScrollViewPager<T extends PagerAdapter> extends FrameLayout {
    private ViewPager viewPager;
    private Context context;

    private int pageMargin = 0;
    private int selectedIndicator = 0;
    /**
     * Index into the adapter, not into the bar row: real pages sit at 1..count-2, so the matching
     * bar index is currentPage - 1.
     */
    private int currentPage = 1;

    /**
     * Both fields are static, so the interval and the on/off switch are shared by every instance
     * of this view; calling setAutoPlay on one carousel changes the flag for all of them.
     */
    private static long intervalMillis = 3000; // 3 seconds
    private static boolean autoPlayEnabled = true;

    private LinearLayout indicatorLayout;
    private PagerAdapter adapter;

    public AutoScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        context = getContext();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClipChildren(false);
        pageMargin = getResources().getDimensionPixelSize(R.dimen.banner_page_margin);

        // Create the ViewPager with LayoutParams
        viewPager = new ViewPager(context);
        FrameLayout.LayoutParams viewPagerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewPagerParams.gravity = Gravity.TOP;
        viewPager.setLayoutParams(viewPagerParams);
        addView(viewPager);

        // Create the indicator LinearLayout with LayoutParams
        indicatorLayout = new LinearLayout(context);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM;
        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, indicatorParams);
    }
    private void setupViewPager() {
        if (adapter == null) {
            return;
        }


        // Called after the adapter is attached, so the pager opens on the first real page. A
        // later adapter starts there again, with its own bars and a single page listener.
        currentPage = 1;
        selectedIndicator = 0;
        viewPager.clearOnPageChangeListeners();
        indicatorLayout.removeAllViews();
        // This runs before the listener below is added, so the jump fires no onPageSelected, and
        // the bar lit at the end of this method stays in step with page 1.
        viewPager.setCurrentItem(currentPage);

        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(pageMargin);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ClickTrace.onPageSelectedEnter(position);
                try{
                    // Example with 3 real pages (count 5): reaching position 0, the leading copy,
                    // maps to page 3 and bar 2; reaching position 4, the trailing copy, maps to
                    // page 1 and bar 0.
                    if (position == 0) {
                        currentPage = adapter.getCount() - 2;
                    } else if (position == adapter.getCount() - 1) {
                        // 实现无限轮播
                        currentPage = 1;
                    } else {
                        currentPage = position;
                    }

                    // A bar's enabled state marks it as current, so the old bar is switched off
                    // before the new one is lit, leaving only the current bar lit.
                    indicatorLayout.getChildAt(selectedIndicator).setEnabled(false);
                    indicatorLayout.getChildAt(currentPage - 1).setEnabled(true);
                    selectedIndicator = currentPage - 1;
                } finally {
                    ClickTrace.onPageSelectedExit();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // After a move onto a copy, currentPage already holds the matching real page,
                    // so this non-animated jump lands there without a visible slide; each settle
                    // also queues the next tick.
                    viewPager.setCurrentItem(currentPage, false);
                    scheduleAutoScroll();
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // A finger on the pager cancels the queued tick; the idle state after release
                    // queues a fresh one.
                    stopAutoScroll();
                }
            }
        });
        addIndicators();
        if (indicatorLayout.getChildAt(0) != null)
            indicatorLayout.getChildAt(0).setEnabled(true);
    }

    private void addIndicators() {
        // There is one bar per real page, which is two fewer than the adapter count, so an adapter
        // with fewer than three pages gets no bars.
        for (int i = 0; i < adapter.getCount() - 2; i++) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.indicator_dot);
            indicator.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    UiHelper.dpToPx(context,30), UiHelper.dpToPx(context,2)
            );
            // Bars are 30 by 2 dp, with a 12 dp gap before every bar except the first.
            if (i != 0) {
                params.leftMargin = UiHelper.dpToPx(context,12);
            }
            indicator.setLayoutParams(params);
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * Bound to the looper of the thread that builds the view, so every tick runs there.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scheduleAutoScroll();
        }
    };

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Pre-increments so the pager animates to the next adapter position; from the last
            // real page this lands on the trailing copy, which onPageSelected maps back to page 1.
            viewPager.setCurrentItem(++currentPage);
        }
    };
    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }
    public void scheduleAutoScroll() {
        // A tick needs the adapter's pages; a tick already waiting is replaced, not doubled.
        if (autoPlayEnabled && adapter != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, intervalMillis);
        } else {
            // With autoplay off or no adapter, this only cancels any waiting tick.
            handler.removeCallbacks(autoScrollTask);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching resumes the cycle; for an adapter set before attach, this is what starts the
        // first tick.
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the queued tick so no page change is posted while the view is off the window.
        stopAutoScroll();
    }
    public void setAdapter(T adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        setupViewPager();
        // An adapter that comes after attach starts the scrolling here.
        if (isAttachedToWindow()) {
            scheduleAutoScroll();
        }
    }

    public void setAutoPlay(boolean playing) {
        // Writes the shared static flag; turning it on queues a tick only when this view is
        // attached, since onAttachedToWindow does that otherwise.
        autoPlayEnabled = playing;
        if (!autoPlayEnabled) {
            // 取消自动轮播
            handler.removeCallbacks(autoScrollTask);
        } else if (isAttachedToWindow()) {
            scheduleAutoScroll();
        }
    }
}
