/*
 * Hosts two tabs that swap child coupon screens inside R.id.layoutBody: FunctionCouponFragment for
 * one tab and FunctionCouponReceiveFragment for the other. onCreateView reads the arguments,
 * builds the tabs once and selects the starting tab. The tab listener then finds or creates the
 * child for the chosen tab, passes it the current plate, and detaches the other child in the same
 * transaction.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionCouponManageBinding;

import java.util.Objects;

public class FunctionCouponManageFragment extends BaseFragment {

    /**
     * Starting tab: 0 selects the owned-coupon tab, and any other value selects the receive tab.
     */
    private int                                tabNo  = 0;
    /**
     * newInstance stores only TAB_NO, so this is null unless the arguments also carry PLATE_NO. It
     * is passed on to whichever child is shown.
     */
    private String                             plateNo;
    private FunctionCouponManageBinding        binding;
    private TabLayout.Tab myCouponsTab, receiveTab;
    private FunctionCouponFragment     couponFragment;
    private FunctionCouponReceiveFragment receiveFragment;


    public static FunctionCouponManageFragment newInstance(int tabNo) {
        FunctionCouponManageFragment fragment = new FunctionCouponManageFragment();
        Bundle                       args     = new Bundle();
        args.putInt("TAB_NO",
                    tabNo);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTabs() {
        // Guard so the listener and both tabs are added only once per TabLayout. The listener is
        // registered first, because adding the first tab makes TabLayout select it, which already
        // runs onTabSelected.
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout
                    .addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            // The fields can be null while the children still exist in the child
                            // fragment manager, so they are looked up by tag before a new child is
                            // made.
                            if (couponFragment == null) {
                                couponFragment = (FunctionCouponFragment) getChildFragmentManager().findFragmentByTag("Coupon");
                            }
                            if (receiveFragment == null) {
                                receiveFragment = (FunctionCouponReceiveFragment) getChildFragmentManager().findFragmentByTag("CouponReceive");
                            }
                            // The tab text picks the branch; any other text shows the receive
                            // child.
                            if ("我的抵用券".equals(Objects.requireNonNull(tab.getText()).toString())) {
                                if (couponFragment == null) {
                                    couponFragment = FunctionCouponFragment.newInstance(plateNo);
                                    transaction.add(R.id.layoutBody,
                                             couponFragment,
                                             "Coupon");
                                } else {
                                    // An existing child gets a fresh argument bundle; attaching it
                                    // after a detach recreates its view, and its onCreateView
                                    // reads this plate.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("PLATE_NO",
                                                     plateNo);
                                    couponFragment.setArguments(bundle);
                                }
                                if (receiveFragment != null) {
                                    // Detach keeps the instance but destroys its view, so only one
                                    // child view occupies layoutBody.
                                    transaction.detach(receiveFragment);
                                }
                                transaction.attach(couponFragment);
                                transaction.show(couponFragment);
                            } else {
                                if (receiveFragment == null) {
                                    receiveFragment = FunctionCouponReceiveFragment.newInstance(plateNo);
                                    transaction.add(R.id.layoutBody,
                                             receiveFragment,
                                             "CouponReceive");
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("PLATE_NO",
                                                     plateNo);
                                    receiveFragment.setArguments(bundle);
                                }
                                if (couponFragment != null) {
                                    transaction.detach(couponFragment);
                                }
                                transaction.attach(receiveFragment);
                                transaction.show(receiveFragment);
                            }
                            // commit is asynchronous, so the switch takes effect after this
                            // listener returns.
                            transaction.commit();
                        }


                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }


                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }
                    });
            myCouponsTab = binding.tabLayout.newTab();
            myCouponsTab.setText("我的抵用券");
            receiveTab = binding.tabLayout.newTab();
            receiveTab.setText("領取抵用券");

            binding.tabLayout.addTab(myCouponsTab);  //initial Tab位置[0]
            binding.tabLayout.addTab(receiveTab);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionCouponManageBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            this.plateNo = getArguments().getString("PLATE_NO");
            // Cleared after reading, so a later view creation on this instance passes a null plate
            // to both children.
            getArguments().putString("PLATE_NO", null);
            this.tabNo = getArguments().getInt("TAB_NO");
        }

        setupTabs();
        if (this.tabNo == 0) {
            // With tabNo 0 the coupon tab is already selected by addTab, so this reselects it and
            // runs the empty onTabReselected. Any other value selects the receive tab, and
            // onTabSelected switches the children.
            binding.tabLayout.selectTab(myCouponsTab);  //initial Tab位置[0]
        } else {
            binding.tabLayout.selectTab(receiveTab);
        }

        return binding.getRoot();
    }
}
