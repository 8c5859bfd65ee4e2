/*
 * Drives AutoScrollViewPager on the main looper's virtual clock. idle() moves time forward, and
 * the assertions read the inner ViewPager's current item and which indicator bars are enabled.
 * Each test builds its own activity and view, and pages() supplies an adapter of blank views of
 * any size.
 */
package com.velmevex.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmevex.nissancar.activities.StartFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home's banner carousel: its pages turn every 3 s, as the old home fills it once its banners have come. */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {
    /** Banners that come after the carousel is on the screen, then auto-play turned off and on again. */
    @Test
    public void bannersThatComeLateOpenOnTheFirstAndTurnAgainWhenAutoPlayReturns() {
        StartFlow.INSTANCE.keepProcessAlive();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager<PagerAdapter> banner = new AutoScrollViewPager<>(activity, null);
        activity.setContentView(banner);
        // The tests rely on the inner ViewPager being child 0 and the bar row being child 1, and
        // moving either breaks these casts.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Four seconds pass before any adapter is set, and the page checks below show that no
        // early tick moved anything.
        idle(4_000);

        banner.setAdapter(pages(5));
        banner.setAutoPlay(true);
        // With five adapter pages, the carousel opens on item 1, not 0.
        assertEquals(1, pages.getCurrentItem());
        // 3,500 ms covers the tick at 3,000 but not a second one at 6,000, so the page moves
        // exactly one step.
        idle(3_500);
        assertEquals(2, pages.getCurrentItem());

        banner.setAutoPlay(false);
        // This is longer than one interval, so a tick that survived turning auto-play off would
        // have moved the page.
        idle(4_000);
        assertEquals(2, pages.getCurrentItem());
        banner.setAutoPlay(true);
        // After auto-play is turned back on, the page moves exactly one step again, so the timer
        // restarts rather than staying stopped or running twice.
        idle(3_500);
        assertEquals(3, pages.getCurrentItem());
    }

    /** Banners set again, as when the home reloads them: one bar for each new banner, lit in step with the pages. */
    @Test
    public void bannersSetAgainHaveTheirOwnBarsInStepWithThePages() {
        StartFlow.INSTANCE.keepProcessAlive();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager<PagerAdapter> banner = new AutoScrollViewPager<>(activity, null);
        activity.setContentView(banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        LinearLayout bars = (LinearLayout) banner.getChildAt(1);
        // Auto-play is turned on before the adapter here, the reverse of the first test, so both
        // orders are covered.
        banner.setAutoPlay(true);
        banner.setAdapter(pages(5));
        idle(3_500);
        assertEquals(2, pages.getCurrentItem());

        banner.setAdapter(pages(4));
        // Four adapter pages give two bars, so the bar count is not the raw page count.
        assertEquals(2, bars.getChildCount());
        // The new adapter starts over at item 1 rather than keeping item 2.
        assertEquals(1, pages.getCurrentItem());
        // The lit bar is the enabled one: item 1 maps to bar 0 and item 2 to bar 1.
        assertTrue(bars.getChildAt(0).isEnabled());
        idle(3_500);
        assertEquals(2, pages.getCurrentItem());
        assertFalse(bars.getChildAt(0).isEnabled());
        assertTrue(bars.getChildAt(1).isEnabled());
    }

    private static void idle(long millis) {
        // idleFor runs only the main-looper tasks that fall due within the given time, so the
        // timings are exact and take no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static PagerAdapter pages(int count) {
        // isViewFromObject compares by identity because instantiateItem returns the page view
        // itself, and destroyItem removes that view so the container holds only live pages.
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
    }
}
