package com.velmevex.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** What the old screens' tests share: waiting on the main looper for a page, and tapping a view. */
public final class OldScreens {
    private OldScreens() {
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        T found = runUntil(() -> find(activity.getSupportFragmentManager().getFragments(), type));
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    public static <T extends Fragment> T shown(Fragment host, Class<T> type) {
        T found = runUntil(() -> find(host.getChildFragmentManager().getFragments(), type));
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    public static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        List<Fragment> all = new ArrayList<>(fragments);
        for (int i = 0; i < all.size(); i++) {
            Fragment fragment = all.get(i);
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                all.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** Runs the main looper (and its clock) for up to 30 s, until found gives a value. */
    public static <T> T runUntil(Supplier<T> found) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = found.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
