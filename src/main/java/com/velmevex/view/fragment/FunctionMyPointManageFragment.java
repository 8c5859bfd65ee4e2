package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionMyPointManageBinding;

/**
 * Hosts three tab pages in R.id.fragmentContainer. Each page fragment is created on its first
 * selection and kept in a field for reuse.
 */
public class FunctionMyPointManageFragment extends BaseFragment {

    private FunctionMyPointFragment myPointFragment;
    private FunctionGettingPointRuleFragment gettingPointRuleFragment;
    private FunctionPointsGiftPresentFragment pointsGiftPresentFragment;
    private FunctionMyPointManageBinding binding;

    private void setupTabs() {
        // The listener and tabs are added only when the layout has no tabs yet, so a repeated call
        // adds no duplicates.
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout.h(new TabLayout.d_2() {
                @Override
                public void a(TabLayout.Tab tab) {

                }

                @Override
                public void b(TabLayout.Tab tab) {

                }

                @Override
                public void c(TabLayout.Tab tab) {
                    FragmentTransaction transaction = x().p();
                    // Pages are chosen by tab title text, so these strings must match the titles
                    // added below. Any title other than the first two falls to the last branch,
                    // which holds the "紅利規則" tab.
                    if ("我的紅利".equals(tab.i().toString())) {
                        // The fragment is passed to transaction.c with its tag only once. Later
                        // selections reuse the field.
                        if (myPointFragment == null) {
                            myPointFragment = new FunctionMyPointFragment();
                            transaction.c(R.id.fragmentContainer, myPointFragment, "MyPoint");
                        }

                        // transaction.p is applied to each of the other two pages that already
                        // exist. Pages never created are skipped.
                        if (gettingPointRuleFragment != null) {
                            transaction.p(gettingPointRuleFragment);
                        }

                        if (pointsGiftPresentFragment != null) {
                            transaction.p(pointsGiftPresentFragment);
                        }

                        transaction.y(myPointFragment);
                        transaction.i();
                    } else if ("紅利精品".equals(tab.i().toString())) {
                        if (gettingPointRuleFragment == null) {
                            gettingPointRuleFragment = new FunctionGettingPointRuleFragment();
                            // The "紅利精品" tab holds gettingPointRuleFragment under the tag
                            // "PointProduct".
                            transaction.c(R.id.fragmentContainer, gettingPointRuleFragment, "PointProduct");
                        }

                        if (myPointFragment != null) {
                            transaction.p(myPointFragment);
                        }

                        if (pointsGiftPresentFragment != null) {
                            transaction.p(pointsGiftPresentFragment);
                        }

                        transaction.y(gettingPointRuleFragment);
                        transaction.i();
                    } else {
                        if (pointsGiftPresentFragment == null) {
                            pointsGiftPresentFragment = new FunctionPointsGiftPresentFragment();
                            // The "紅利規則" tab holds pointsGiftPresentFragment under the tag
                            // "PointRule".
                            transaction.c(R.id.fragmentContainer, pointsGiftPresentFragment, "PointRule");
                        }

                        if (myPointFragment != null) {
                            transaction.p(myPointFragment);
                        }

                        if (gettingPointRuleFragment != null) {
                            transaction.p(gettingPointRuleFragment);
                        }

                        transaction.y(pointsGiftPresentFragment);
                        transaction.i();
                    }
                }
            });
            // Tab order and titles must stay in step with the title comparisons in the listener
            // above.
            binding.tabLayout.i(binding.tabLayout.D().n("我的紅利"));
            binding.tabLayout.i(binding.tabLayout.D().n("紅利精品"));
            binding.tabLayout.i(binding.tabLayout.D().n("紅利規則"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionMyPointManageBinding.inflate(inflater, container, false);
        setupTabs();
        return binding.getRoot();
    }

    @Override
    public void R0() {
        super.R0();

    }

}
