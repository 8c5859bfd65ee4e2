package com.velmevex.nissancar.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a fixed list of fragments in a ViewPager2 hosted by a fragment. Written in Java so that its
 * callers can read the pages both as allFragments and as getAllFragments().
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public ViewPagerAdapter(@NonNull List<? extends Fragment> fragments, @NonNull Fragment host) {
        super(host);
        this.fragments = new ArrayList<>(fragments);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public Fragment getFragmentAtPosition(int position) {
        return fragments.get(position);
    }

    public List<Fragment> getAllFragments() {
        return fragments;
    }
}
