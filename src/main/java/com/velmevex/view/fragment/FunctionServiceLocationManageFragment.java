/*
 * Hosts a three-tab page whose tabs swap child fragments for service locations, showrooms and
 * charging points inside one container. Each child is created lazily on first selection and is
 * afterwards hidden or shown rather than replaced. A selected-tab index from newInstance picks the
 * initial tab once, and is then cleared so a later rebuild of the view does not force it again.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionServiceLocationManageBinding;
import com.velmevex.utility.AnalyticsTracker;

import java.util.Objects;

public class FunctionServiceLocationManageFragment extends BaseFragment {
    private int selectedTab = 0;
    private FunctionServiceLocationFragment serviceFragment;
    private FunctionServiceCenterFragment centerFragment;
    private FunctionServiceChargingFragment chargingFragment;
    private TabLayout.Tab serviceTab, centerTab, chargingTab;

    /**
     * Tab numbers are 0 for service locations and 1 for showrooms. Any other value selects the
     * charging tab.
     */
    public static FunctionServiceLocationManageFragment newInstance(int selectedTab) {
        FunctionServiceLocationManageFragment fragment = new FunctionServiceLocationManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_NO", selectedTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupTabs() {
        // The empty-count check keeps the listener and the three tabs from being added twice to
        // the same TabLayout. The listener is registered before the tabs on purpose: adding the
        // first tab to an empty TabLayout selects it, which fires onTabSelected and adds the
        // service child.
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
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    // After the fragment is recreated these fields are null, while the child
                    // fragment manager has already restored the children. Looking them up by tag
                    // first avoids adding a second copy under the same tag.
                    if (serviceFragment == null) {
                        serviceFragment = (FunctionServiceLocationFragment) getChildFragmentManager().findFragmentByTag("ServiceLocation");
                    }
                    if (centerFragment == null) {
                        centerFragment = (FunctionServiceCenterFragment) getChildFragmentManager().findFragmentByTag("ServiceCenter");
                    }
                    if (chargingFragment == null) {
                        chargingFragment = (FunctionServiceChargingFragment) getChildFragmentManager().findFragmentByTag("ServiceCharging");
                    }

                    // Tabs are told apart only by their label text. Any label other than the first
                    // two falls into the charging branch, so these strings must match the ones set
                    // below.
                    if ("服務據點".equals(Objects.requireNonNull(tab.getText()).toString())) {
                        // Each child is created and added with its tag only when none exists under
                        // that tag. Later selections reuse the same instance.
                        if (serviceFragment == null) {
                            serviceFragment = FunctionServiceLocationFragment.newInstance(false);
                            fragmentTransaction.add(R.id.fragment_container, serviceFragment, "ServiceLocation");
                        }
                        if (centerFragment!= null) {
                            fragmentTransaction.hide(centerFragment);
                        }
                        if (chargingFragment!=null) {
                            fragmentTransaction.hide(chargingFragment);
                        }
                        fragmentTransaction.show(serviceFragment);
                        fragmentTransaction.commit();
                    } else if ("展示中心".equals(Objects.requireNonNull(tab.getText()).toString())) {
                        if (centerFragment == null) {
                            centerFragment = new FunctionServiceCenterFragment();
                            fragmentTransaction.add(R.id.fragment_container, centerFragment, "ServiceCenter");
                        }
                        if (serviceFragment!= null) {
                            fragmentTransaction.hide(serviceFragment);
                        }
                        if (chargingFragment!=null) {
                            fragmentTransaction.hide(chargingFragment);
                        }
                        fragmentTransaction.show(centerFragment);
                        fragmentTransaction.commit();
                    } else {
                        if (chargingFragment == null) {
                            chargingFragment = new FunctionServiceChargingFragment();
                            fragmentTransaction.add(R.id.fragment_container, chargingFragment, "ServiceCharging");
                        }
                        if (serviceFragment!= null) {
                            fragmentTransaction.hide(serviceFragment);
                        }
                        if (centerFragment!=null) {
                            fragmentTransaction.hide(centerFragment);
                        }
                        fragmentTransaction.show(chargingFragment);
                        fragmentTransaction.commit();
                    }

                }
            });
            serviceTab = binding.tabLayout.newTab();
            serviceTab.setText("服務據點");

            centerTab = binding.tabLayout.newTab();
            centerTab.setText("展示中心");

            chargingTab = binding.tabLayout.newTab();
            chargingTab.setText("充電據點");

            binding.tabLayout.addTab(serviceTab);
            binding.tabLayout.addTab(centerTab);
            binding.tabLayout.addTab(chargingTab);
        }
    }

    private FunctionServiceLocationManageBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FunctionServiceLocationManageBinding.inflate(inflater, container, false);

        setupTabs();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // For example, newInstance(2) reads 2 here and selects the charging tab. Selecting the
            // already-selected service tab for 0 only triggers the empty reselect callback.
            selectedTab = arguments.getInt("TAB_NO");

            // The stored value is reset, then the arguments are dropped entirely, so returning to
            // this fragment later keeps the default tab instead of reapplying the requested one.
            arguments.putInt("TAB_NO", 0);

            if (binding.tabLayout.getTabCount() > 0) {
                if(selectedTab == 0) {
                    binding.tabLayout.selectTab(serviceTab);
                } else if(selectedTab == 1) {
                    binding.tabLayout.selectTab(centerTab);
                } else {
                    binding.tabLayout.selectTab(chargingTab);
                }
            }

            setArguments(null);
        }


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(context, "app-據點查詢");
    }
}
