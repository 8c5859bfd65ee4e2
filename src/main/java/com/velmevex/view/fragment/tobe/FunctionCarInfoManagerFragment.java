/*
 * Hosts two child fragments behind a two-tab TabLayout and swaps them inside R.id.frameLayout as
 * tabs are selected. The factory methods store a plate number and a starting tab index in the
 * arguments. onCreateView reads those arguments and then blanks them, recovers any children the
 * child fragment manager already holds by tag, builds the tabs once and selects the starting tab.
 * The tab listener lazily adds or re-arguments the matching child and detaches the other child in
 * a single transaction. The plate number is consumed by the first selection.
 */
package com.velmevex.view.fragment.tobe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionCarInfoManagerBinding;
import com.velmevex.view.fragment.BaseFragment;
import com.velmevex.view.fragment.FunctionCarInformationFragment;
import com.velmevex.view.fragment.FunctionComponentInfoFragment;

public class FunctionCarInfoManagerFragment extends BaseFragment {
    private FunctionCarInfoManagerBinding binding;
    private String plateNo;
    /**
     * Zero selects the first tab and any other value selects the second, because onCreateView only
     * tests for zero.
     */
    private int tabNo = 0;

    private FunctionCarInformationFragment carInformationFragment;
    private FunctionComponentInfoFragment componentInfoFragment;

    public static FunctionCarInfoManagerFragment createWithPlateAndTab(String plateNo, int tabNo) {
        FunctionCarInfoManagerFragment fragment = new FunctionCarInfoManagerFragment();
        Bundle args = new Bundle();
        args.putString("PLATE_NO", plateNo);
        args.putInt("TAB_NO", tabNo);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No PLATE_NO is stored, so onCreateView reads null and the first child created gets a null
     * plate.
     */
    public static FunctionCarInfoManagerFragment createWithTab(int tabNo) {
        FunctionCarInfoManagerFragment fragment = new FunctionCarInfoManagerFragment();
        Bundle args = new Bundle();
        args.putInt("TAB_NO", tabNo);
        fragment.setArguments(args);
        return fragment;
    }

    private TabLayout.Tab carInfoTab;
    private TabLayout.Tab componentTab;

    private void setupTabs() {
        // Tabs and the listener are added only while the layout has no tabs; a freshly inflated
        // binding always starts empty.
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
                    // The branch is chosen by the tab's label text, so this string must match the
                    // one set on carInfoTab; any other label, including the second tab's, takes
                    // the component branch.
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                    if ("權益總覽".equals(tab.getText().toString())) {
                        if (carInformationFragment == null) {
                            carInformationFragment = FunctionCarInformationFragment.newInstance(plateNo);
                            transaction.add(R.id.frameLayout, carInformationFragment, "CarInformation");
                        } else {
                            // An existing child, whether held in the field or recovered by tag,
                            // gets new arguments carrying the current plate instead of being
                            // recreated.
                            Bundle args = new Bundle();
                            args.putString("PLATE_NO", plateNo);
                            carInformationFragment.setArguments(args);
                        }

                        // Detaching the other child destroys its view but keeps the instance in
                        // the manager, so only one child's view lives in the frame and the
                        // detached child can be reattached later.
                        if (componentInfoFragment != null)
                            transaction.detach(componentInfoFragment);
                        transaction.attach(carInformationFragment);
                        transaction.show(carInformationFragment);
                    } else {
                        if (componentInfoFragment == null) {
                            componentInfoFragment = FunctionComponentInfoFragment.newInstance(plateNo);
                            transaction.add(R.id.frameLayout, componentInfoFragment, "ComponentInfo");
                        } else {
                            Bundle args = new Bundle();
                            args.putString("PLATE_NO", plateNo);
                            componentInfoFragment.setArguments(args);
                        }

                        if (carInformationFragment != null)
                            transaction.detach(carInformationFragment);
                        transaction.attach(componentInfoFragment);
                        transaction.show(componentInfoFragment);
                    }
                    // Clearing here means only the first selection after onCreateView passes the
                    // plate from the arguments; later tab switches pass null.
                    plateNo = null;
                    transaction.commit();
                }
            });

            carInfoTab = binding.tabLayout.newTab();
            carInfoTab.setText("權益總覽");

            componentTab = binding.tabLayout.newTab();
            componentTab.setText("零件履歷");

            // Adding the first tab to an empty TabLayout selects it, so onTabSelected already runs
            // for the first tab here, before onCreateView calls selectTab.
            binding.tabLayout.addTab(carInfoTab);
            binding.tabLayout.addTab(componentTab);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FunctionCarInfoManagerBinding.inflate(inflater, container, false);

        // Each argument is read once and then overwritten with null and 0, so a later onCreateView
        // on the same instance starts on the first tab with no plate.
        if (getArguments() != null) {
            plateNo = getArguments().getString("PLATE_NO");
            getArguments().putString("PLATE_NO", null);

            tabNo = getArguments().getInt("TAB_NO");
            getArguments().putInt("TAB_NO", 0);
        }

        // A recreated fragment starts with null fields while the child manager may still hold the
        // children, so looking them up by the tags used in add avoids adding duplicates.
        if (carInformationFragment == null) {
            carInformationFragment = (FunctionCarInformationFragment) getChildFragmentManager().findFragmentByTag("CarInformation");
        }
        if (componentInfoFragment == null) {
            componentInfoFragment = (FunctionComponentInfoFragment) getChildFragmentManager().findFragmentByTag("ComponentInfo");
        }

        setupTabs();

        // Selecting carInfoTab when it is already selected counts as a reselect, which the
        // listener ignores.
        if (tabNo == 0) {
            binding.tabLayout.selectTab(carInfoTab);
        } else {
            binding.tabLayout.selectTab(componentTab);
        }
        return binding.getRoot();
    }
}
