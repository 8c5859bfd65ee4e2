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

/**
 * Hosts three edit pages switched by tabs. Each page is created at most once per instance of this
 * class and kept in its field, so switching back to a tab reuses the same page object.
 */
public class FunctionEditOwnerInfoFragment extends BaseFragment {
    private FunctionEditOwnerInfoBinding binding;

    private FunctionEditPersonalInfoFragment personalInfoFragment;
    private FunctionEditPasswordFragment passwordFragment;
    private FunctionEditCarsFragment carsFragment;

    private TabLayout.Tab personalInfoTab;
    private TabLayout.Tab passwordTab;
    private TabLayout.Tab carsTab;

    /**
     * The value of the chosen constant is stored under the "TAB" argument key, and onCreateView
     * compares against the same values.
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

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public FunctionEditOwnerInfoFragment() {
    }

    /**
     * The tab must not be null, because getValue() is called on it directly.
     */
    public static FunctionEditOwnerInfoFragment newInstance(OwnerInfoTab tab) {
        FunctionEditOwnerInfoFragment fragment = new FunctionEditOwnerInfoFragment();

        Bundle args = new Bundle();
        args.putString("TAB", tab.getValue());
        fragment.F1(args);

        return fragment;
    }

    private void setupTabs() {
        // Tabs and the listener are added only while the layout is empty, so a repeated call never
        // adds a second set.
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout.h(new TabLayout.d_2() {
                @Override
                public void a(TabLayout.Tab tab) {

                }

                @Override
                public void b(TabLayout.Tab tab) {

                }

                // Shows the page of the selected tab, adding it on first use and hiding the others
                @Override
                public void c(TabLayout.Tab tab) {

                    FragmentTransaction fft = x().p();

                    // Pages are matched by tab text. These labels must stay identical to the ones
                    // set on the tabs below. Any text that matches neither label falls into the
                    // last branch.
                    if ("修改個人資料".equals(tab.i().toString())) {
                        AnalyticsLogger.logEvent("personal information");

                        if (personalInfoFragment == null) {
                            personalInfoFragment = new FunctionEditPersonalInfoFragment();
                            fft.c(R.id.replace,personalInfoFragment, "FunctionEditPersonalInfo");

                        }

                        // Only pages created on earlier selections are non-null here. The others
                        // are skipped.
                        if(passwordFragment != null){
                            fft.p(passwordFragment);
                        }
                        if(carsFragment != null){
                            fft.p(carsFragment);
                        }
                        fft.y(personalInfoFragment);
                        fft.i();
                    } else if ("修改密碼".equals(tab.i().toString())) {
                        AnalyticsLogger.logEvent("password");

                        if (passwordFragment == null) {
                            passwordFragment = new FunctionEditPasswordFragment();
                            fft.c(R.id.replace,passwordFragment, "FunctionEditPassword");
                        }

                        if(personalInfoFragment != null){
                            fft.p(personalInfoFragment);
                        }
                        if(carsFragment != null){
                            fft.p(carsFragment);
                        }
                        fft.y(passwordFragment);
                        fft.i();
                    } else {
                        AnalyticsLogger.logEvent("car information");

                        if (carsFragment == null) {
                            carsFragment = new FunctionEditCarsFragment();
                            fft.c(R.id.replace,carsFragment, "FunctionEditCars");
                        }

                        if(passwordFragment != null){
                            fft.p(passwordFragment);
                        }
                        if(personalInfoFragment != null){
                            fft.p(personalInfoFragment);
                        }
                        fft.y(carsFragment);
                        fft.i();
                    }
                }
            });

            personalInfoTab = binding.tabLayout.D();
            personalInfoTab.n("修改個人資料");
            passwordTab = binding.tabLayout.D();
            passwordTab.n("修改密碼");
            carsTab = binding.tabLayout.D();
            carsTab.n("登錄愛車");

            binding.tabLayout.i(personalInfoTab);
            binding.tabLayout.i(passwordTab);
            binding.tabLayout.i(carsTab);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FunctionEditOwnerInfoBinding.inflate(inflater, container, false);

        setupTabs();

        Bundle args = w();
        if (args != null) {
            // The tab fields are assigned only once tabs exist. Without this check, the calls
            // below could receive null.
            if (binding.tabLayout.getTabCount() > 0) {
                // A missing or unrecognised "TAB" value falls back to the personal information
                // tab.
                if (OwnerInfoTab.EDIT_PASSWORD.getValue().equals(args.getString("TAB"))) {
                    binding.tabLayout.J(passwordTab);
                } else if (OwnerInfoTab.EDIT_CARS.getValue().equals(args.getString("TAB"))) {
                    binding.tabLayout.J(carsTab);
                } else {
                    binding.tabLayout.J(personalInfoTab);
                }
            }

            // Clear the arguments so the requested tab is only applied once
            F1(null);
        }

        FragmentNavigator.setScreenName("編輯車主資料");

        return binding.getRoot();
    }
}
