/*
 * A ViewPager2 fragment adapter that reports zero pages and returns null from createFragment; its
 * protected constructor passes null for both superclass arguments.
 */
package com.velmevex.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class RepairManageTabAdapter extends FragmentStateAdapter {
    @Override
    public Fragment createFragment(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    protected RepairManageTabAdapter() {
        super(null, null);
    }
}
