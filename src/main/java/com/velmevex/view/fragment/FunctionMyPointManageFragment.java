/*
 * Hosts three bonus pages as child fragments in R.id.frameLayout and switches between them with
 * tabs. Each page is made on its first selection, added under a tag and then shown or hidden,
 * never replaced, so each page keeps its state while the user moves between tabs. onCreateView
 * first recovers pages by tag from the child fragment manager and then builds the tabs. The
 * listener is registered before the tabs are added, because adding the first tab selects it and
 * fires onTabSelected, which opens the first page.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionMyPointManageBinding;

public class FunctionMyPointManageFragment extends BaseFragment {

    /**
     * Null until the matching tab is first chosen or the fragment is found again by tag.
     */
    private FunctionMyPointFragment myPointFragment;
    private FunctionGettingPointRuleFragment gettingPointRuleFragment;
    private FunctionPointsGiftPresentFragment pointsGiftPresentFragment;
    private FunctionMyPointManageBinding binding;

    /**
     * Registers the selection listener and adds the three tabs, but only while the tab layout is
     * empty, so it cannot add the tabs or the listener twice.
     */
    private void setupTabs() {
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    // Pages are chosen by tab title text, so these strings must match the titles
                    // added below. Any title other than the first two falls to the last branch,
                    // which holds the "紅利精品" tab.
                    if ("我的紅利".equals(tab.getText().toString())) {
                        // First choice of this tab creates the page and adds it under its tag;
                        // later choices reuse it.
                        if (myPointFragment == null) {
                            myPointFragment = new FunctionMyPointFragment();
                            transaction.add(R.id.frameLayout, myPointFragment, "MyPoint");
                        }

                        // The other pages are hidden only if they exist; a page never opened has
                        // nothing to hide.
                        if (gettingPointRuleFragment != null) {
                            transaction.hide(gettingPointRuleFragment);
                        }

                        if (pointsGiftPresentFragment != null) {
                            transaction.hide(pointsGiftPresentFragment);
                        }

                        transaction.show(myPointFragment);
                        // Each selection is committed as its own transaction.
                        transaction.commit();
                    } else if ("紅利規則".equals(tab.getText().toString())) {
                        if (gettingPointRuleFragment == null) {
                            gettingPointRuleFragment = new FunctionGettingPointRuleFragment();
                            // The "紅利規則" tab holds gettingPointRuleFragment under the tag
                            // "PointProduct", which onCreateView looks it up by.
                            transaction.add(R.id.frameLayout, gettingPointRuleFragment, "PointProduct");
                        }

                        if (myPointFragment != null) {
                            transaction.hide(myPointFragment);
                        }

                        if (pointsGiftPresentFragment != null) {
                            transaction.hide(pointsGiftPresentFragment);
                        }

                        transaction.show(gettingPointRuleFragment);
                        transaction.commit();
                    } else {
                        if (pointsGiftPresentFragment == null) {
                            pointsGiftPresentFragment = new FunctionPointsGiftPresentFragment();
                            // The "紅利精品" tab holds pointsGiftPresentFragment under the tag
                            // "PointRule", which onCreateView looks it up by.
                            transaction.add(R.id.frameLayout, pointsGiftPresentFragment, "PointRule");
                        }

                        if (myPointFragment != null) {
                            transaction.hide(myPointFragment);
                        }

                        if (gettingPointRuleFragment != null) {
                            transaction.hide(gettingPointRuleFragment);
                        }

                        transaction.show(pointsGiftPresentFragment);
                        transaction.commit();
                    }
                }
            });
            // Adding this first tab selects it, so "我的紅利" is the page shown on open.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("我的紅利"));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("紅利精品"));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("紅利規則"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the fragment is recreated the fields are null, but the child fragment manager may
        // still hold the pages. Looking them up by tag keeps tab switching from adding second
        // copies. A null result only means that page was never opened.
        binding = FunctionMyPointManageBinding.inflate(inflater, container, false);
        if (myPointFragment == null) {
            myPointFragment = (FunctionMyPointFragment) getChildFragmentManager().findFragmentByTag("MyPoint");
        }
        if (gettingPointRuleFragment == null) {
            gettingPointRuleFragment = (FunctionGettingPointRuleFragment) getChildFragmentManager().findFragmentByTag("PointProduct");
        }
        if (pointsGiftPresentFragment == null) {
            pointsGiftPresentFragment = (FunctionPointsGiftPresentFragment) getChildFragmentManager().findFragmentByTag("PointRule");
        }
        // Runs after the lookups, so any page restored by tag is reused when the first tab is
        // selected.
        setupTabs();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Does nothing beyond the base class.
        super.onResume();

    }

}
