/*
 * Shows repair-related views for a vehicle as three tabs, each backed by a child fragment that is
 * created on demand and tagged in the child fragment manager. The factory methods store a starting
 * tab index and, optionally, a plate number. onCreateView reads them, reclaims any children the
 * manager already holds by tag, installs the tabs once, and selects the requested tab. A selection
 * builds one transaction that adds or re-arguments the chosen child and removes the other two, and
 * the children receive plateNo only from selections made while onCreateView still holds it.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionRepairManageBinding;

/**
 * Hosts three child fragments in R.id.frameLayout under a tab layout. Selecting a tab removes the other
 * two children in the same transaction.
 */
public class FunctionRepairManageFragment extends BaseFragment {

    private FunctionRepairManageBinding binding;

    /**
     * Cached child instances. Each stays null until first created or found by tag, and keeps its
     * instance across removals so a later selection re-adds the same object.
     */
    private RepairPercentFragment repairPercentFragment;
    private OnlineRepairFragment onlineRepairFragment;
    private SheetSprayFragment sheetSprayFragment;

    private TabLayout.Tab progressTab;
    private TabLayout.Tab onlineRepairTab;
    private TabLayout.Tab sheetSprayTab;

    private String plateNo;
    /**
     * 0 selects the progress tab, 1 the online repair tab, and any other value the third tab.
     */
    private int tabNo = 0;

    /**
     * PLATE_NO is left out here, so onCreateView reads null and the children are created or
     * updated with a null plate.
     */
    public static FunctionRepairManageFragment newInstanceWithTab(int tabNo) {
        FunctionRepairManageFragment fragment = new FunctionRepairManageFragment();

        // insert params
        Bundle args = new Bundle();
        args.putInt("TAB_NO", tabNo);
        fragment.setArguments(args);

        return fragment;
    }

    public static FunctionRepairManageFragment newInstanceWithPlate(int tabNo, String plateNo) {
        FunctionRepairManageFragment fragment = new FunctionRepairManageFragment();

        // insert params
        Bundle args = new Bundle();
        args.putInt("TAB_NO", tabNo);
        args.putString("PLATE_NO", plateNo);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs only while the tab layout is empty, so the listener and the three tabs are attached
     * once per inflated binding. The listener is registered before the tabs because adding the
     * first tab to an empty TabLayout selects it and fires onTabSelected, which already creates
     * the progress child.
     */
    private void setupTabs() {
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SuppressWarnings("ConstantConditions")
                public void onTabSelected(TabLayout.Tab tab) {
                    final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                    // Branches are chosen by the tab's visible text, so these strings must match
                    // the texts set on the tabs below. Any text other than the first two falls
                    // through to the third child.
                    if ("保修進度".equals(tab.getText().toString())) {
                        if (repairPercentFragment == null) {
                            repairPercentFragment = RepairPercentFragment.newInstance(plateNo);
                            fragmentTransaction.add(R.id.frameLayout, repairPercentFragment, "RepairPercent");
                        } else {
                            // An existing child gets a fresh bundle carrying the current plateNo.
                            // It is added again only when an earlier selection removed it, which
                            // isAdded reports.
                            final Bundle bundle = new Bundle();
                            bundle.putString("PLATE_NO", plateNo);
                            repairPercentFragment.setArguments(bundle);
                            if (!repairPercentFragment.isAdded()) {
                                fragmentTransaction.add(R.id.frameLayout, repairPercentFragment, "RepairPercent");
                            }
                        }

                        // The other two children are removed rather than hidden, which tears down
                        // their views while the cached instances remain for later re-adding.
                        if (onlineRepairFragment != null) {
                            fragmentTransaction.remove(onlineRepairFragment);
                        }

                        if (sheetSprayFragment != null) {
                            fragmentTransaction.remove(sheetSprayFragment);
                        }

                        fragmentTransaction.hide(repairPercentFragment);
                        fragmentTransaction.show(repairPercentFragment);
                    } else if ("線上交修".equals(tab.getText().toString())) {
                        if (onlineRepairFragment == null) {
                            onlineRepairFragment = OnlineRepairFragment.newInstance(plateNo);
                            fragmentTransaction.add(R.id.frameLayout, onlineRepairFragment, "OnlineRepair");
                        } else {
                            final Bundle bundle = new Bundle();
                            bundle.putString("PLATE_NO", plateNo);
                            onlineRepairFragment.setArguments(bundle);
                            if (!onlineRepairFragment.isAdded()) {
                                fragmentTransaction.add(R.id.frameLayout, onlineRepairFragment, "OnlineRepair");
                            }
                        }

                        if (repairPercentFragment != null) {
                            fragmentTransaction.remove(repairPercentFragment);
                        }

                        if (sheetSprayFragment != null) {
                            fragmentTransaction.remove(sheetSprayFragment);
                        }

                        fragmentTransaction.hide(onlineRepairFragment);
                        fragmentTransaction.show(onlineRepairFragment);
                    } else {
                        if (sheetSprayFragment == null) {
                            sheetSprayFragment = SheetSprayFragment.newInstance(plateNo);
                            fragmentTransaction.add(R.id.frameLayout, sheetSprayFragment, "SheetSpray");
                        } else {
                            final Bundle bundle = new Bundle();
                            bundle.putString("PLATE_NO", plateNo);
                            sheetSprayFragment.setArguments(bundle);
                            if (!sheetSprayFragment.isAdded()) {
                                fragmentTransaction.add(R.id.frameLayout, sheetSprayFragment, "SheetSpray");
                            }
                        }

                        if (repairPercentFragment != null) {
                            fragmentTransaction.remove(repairPercentFragment);
                        }

                        if (onlineRepairFragment != null) {
                            fragmentTransaction.remove(onlineRepairFragment);
                        }

                        fragmentTransaction.hide(sheetSprayFragment);
                        fragmentTransaction.show(sheetSprayFragment);
                    }

                    // Everything queued above, the add of the chosen child and the removal of the
                    // other two, takes effect together when this transaction runs.
                    fragmentTransaction.commit();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) { }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }
            });

            progressTab = binding.tabLayout.newTab();
            progressTab.setText("保修進度");
            onlineRepairTab = binding.tabLayout.newTab();
            onlineRepairTab.setText("線上交修");
            sheetSprayTab = binding.tabLayout.newTab();
            sheetSprayTab.setText("鈑噴進度");

            binding.tabLayout.addTab(progressTab);
            binding.tabLayout.addTab(onlineRepairTab);
            binding.tabLayout.addTab(sheetSprayTab);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionRepairManageBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            plateNo = getArguments().getString("PLATE_NO");
            // Both entries are overwritten after reading, so a later onCreateView on the same
            // arguments gets a null plate and tab 0.
            getArguments().putString("PLATE_NO", null);
            tabNo = getArguments().getInt("TAB_NO");
            getArguments().putInt("TAB_NO", 0);
        }
        // After the fragment is recreated, the child manager may already hold children under these
        // tags. Picking them up here lets the listener reuse them, and the isAdded checks keep
        // them from being added twice.
        if (repairPercentFragment == null) {
            repairPercentFragment = (RepairPercentFragment) getChildFragmentManager().findFragmentByTag("RepairPercent");
        }
        if (onlineRepairFragment == null) {
            onlineRepairFragment = (OnlineRepairFragment) getChildFragmentManager().findFragmentByTag("OnlineRepair");
        }
        if (sheetSprayFragment == null) {
            sheetSprayFragment = (SheetSprayFragment) getChildFragmentManager().findFragmentByTag("SheetSpray");
        }

        setupTabs();

        // With tabNo 0 the progress tab is already selected by the first addTab in setupTabs, so
        // this call is a reselection and the empty onTabReselected runs. Other values switch tabs
        // and fire onTabSelected while plateNo is still set.
        if (tabNo == 0) {
            binding.tabLayout.selectTab(progressTab);
        } else if (tabNo == 1) {
            binding.tabLayout.selectTab(onlineRepairTab);
        } else {
            binding.tabLayout.selectTab(sheetSprayTab);
        }

        // Cleared once the requested tab is selected, so later selections pass null.
        plateNo = null;

        return binding.getRoot();
    }
}
