/*
 * Shows three owner-editing pages as child fragments behind a three-tab TabLayout, switching
 * between them by hiding and showing rather than replacing. onCreateView first finds any pages the
 * child FragmentManager already holds by tag, then builds the tabs once, then selects the tab
 * named by the "TAB" argument. Selecting a tab logs an analytics event, adds that tab's page into
 * R.id.replace on first use, hides the other pages and shows it, all in one transaction. The
 * listener picks the page by the tab's visible text, so the labels set in setupTabs must match the
 * strings it compares.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import navigation.FragmentNavigator;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionEditOwnerInfoBinding;
import com.velmevex.utility.AnalyticsLogger;

public class FunctionEditOwnerInfoFragment extends BaseFragment {
    private FunctionEditOwnerInfoBinding binding;

    /**
     * Each page stays null until its tab is first selected or restorePages finds it by tag; after
     * that it is reused and only hidden or shown.
     */
    private FunctionEditPersonalInfoFragment personalInfoFragment;
    private FunctionEditPasswordFragment passwordFragment;
    private FunctionEditCarsFragment carsFragment;

    /**
     * Tab handles are kept so onCreateView can select a tab directly from the "TAB" argument.
     */
    private TabLayout.Tab personalInfoTab;
    private TabLayout.Tab passwordTab;
    private TabLayout.Tab carsTab;

    /**
     * getValue gives the string stored under "TAB" by newInstance and compared in onCreateView.
     */
    public enum OwnerInfoTab {
        //宣告選項
        EDIT_PERSONAL("EDIT_PERSONAL"),
        EDIT_PASSWORD("EDIT_PASSWORD"),
        EDIT_CARS("EDIT_CARS");

        private String value;

        OwnerInfoTab(String value) {
            //建構函數
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public FunctionEditOwnerInfoFragment() {
    }

    public static FunctionEditOwnerInfoFragment newInstance(OwnerInfoTab tab) {
        FunctionEditOwnerInfoFragment fragment = new FunctionEditOwnerInfoFragment();

        Bundle args = new Bundle();
        // A null tab throws here when getValue is called.
        args.putString("TAB", tab.getValue());
        fragment.setArguments(args);

        return fragment;
    }

    private void setupTabs() {
        // On a freshly inflated binding the count is zero, so the listener and tabs are added; the
        // check keeps them from being added twice to a layout that already has tabs.
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Shows the page of the selected tab, adding it on first use and hiding the others
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    FragmentTransaction fft = getChildFragmentManager().beginTransaction();

                    // Any text other than the first two labels falls to the cars branch, which is
                    // how the third label reaches it.
                    if ("修改個人資料".equals(tab.getText().toString())) {
                        AnalyticsLogger.logEvent("personal information");

                        if (personalInfoFragment == null) {
                            personalInfoFragment = new FunctionEditPersonalInfoFragment();
                            // The tag must match the one restorePages looks up, or a recreated
                            // page would be added a second time.
                            fft.add(R.id.replace,personalInfoFragment, "FunctionEditPersonalInfo");

                        }

                        // Hiding whichever other pages exist leaves only the chosen page visible
                        // in R.id.replace.
                        if(passwordFragment != null){
                            fft.hide(passwordFragment);
                        }
                        if(carsFragment != null){
                            fft.hide(carsFragment);
                        }
                        fft.show(personalInfoFragment);
                        fft.commit();
                    } else if ("修改密碼".equals(tab.getText().toString())) {
                        AnalyticsLogger.logEvent("password");

                        if (passwordFragment == null) {
                            passwordFragment = new FunctionEditPasswordFragment();
                            fft.add(R.id.replace,passwordFragment, "FunctionEditPassword");
                        }

                        if(personalInfoFragment != null){
                            fft.hide(personalInfoFragment);
                        }
                        if(carsFragment != null){
                            fft.hide(carsFragment);
                        }
                        fft.show(passwordFragment);
                        fft.commit();
                    } else {
                        AnalyticsLogger.logEvent("car information");

                        if (carsFragment == null) {
                            carsFragment = new FunctionEditCarsFragment();
                            fft.add(R.id.replace,carsFragment, "FunctionEditCars");
                        }

                        if(passwordFragment != null){
                            fft.hide(passwordFragment);
                        }
                        if(personalInfoFragment != null){
                            fft.hide(personalInfoFragment);
                        }
                        fft.show(carsFragment);
                        fft.commit();
                    }
                }
            });

            personalInfoTab = binding.tabLayout.newTab();
            personalInfoTab.setText("修改個人資料");
            passwordTab = binding.tabLayout.newTab();
            passwordTab.setText("修改密碼");
            carsTab = binding.tabLayout.newTab();
            carsTab.setText("登錄愛車");

            // Adding the first tab to an empty TabLayout selects it and fires onTabSelected, so
            // the personal-info page is created here because the listener was attached first.
            binding.tabLayout.addTab(personalInfoTab);
            binding.tabLayout.addTab(passwordTab);
            binding.tabLayout.addTab(carsTab);
        }
    }

    /**
     * After recreation the child FragmentManager can still hold earlier pages; only null fields
     * are looked up, reconnecting them so they are hidden or shown instead of added again.
     */
    private void restorePages() {
        if (personalInfoFragment == null) {
            personalInfoFragment = (FunctionEditPersonalInfoFragment) getChildFragmentManager().findFragmentByTag("FunctionEditPersonalInfo");
        }
        if (passwordFragment == null) {
            passwordFragment = (FunctionEditPasswordFragment) getChildFragmentManager().findFragmentByTag("FunctionEditPassword");
        }
        if (carsFragment == null) {
            carsFragment = (FunctionEditCarsFragment) getChildFragmentManager().findFragmentByTag("FunctionEditCars");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FunctionEditOwnerInfoBinding.inflate(inflater, container, false);

        // This runs before setupTabs so that the automatic selection of the first tab sees any
        // recovered pages.
        restorePages();
        setupTabs();

        Bundle args = getArguments();
        if (args != null) {
            if (binding.tabLayout.getTabCount() > 0) {
                // For example "EDIT_CARS" selects carsTab, whose listener adds the cars page and
                // hides the personal one; a missing or unknown value selects personalInfoTab,
                // which is already selected, so onTabReselected runs and does nothing.
                if (OwnerInfoTab.EDIT_PASSWORD.getValue().equals(args.getString("TAB"))) {
                    binding.tabLayout.selectTab(passwordTab);
                } else if (OwnerInfoTab.EDIT_CARS.getValue().equals(args.getString("TAB"))) {
                    binding.tabLayout.selectTab(carsTab);
                } else {
                    binding.tabLayout.selectTab(personalInfoTab);
                }
            }

            // Clear the arguments so the requested tab is only applied once
            setArguments(null);
        }

        // The screen name is set on every view creation, not only the first.
        FragmentNavigator.setScreenName("編輯車主資料");

        return binding.getRoot();
    }
}
