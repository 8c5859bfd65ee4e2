/*
 * Shows one dashboard item. newInstance puts the Serializable item into the arguments under
 * "item"; onCreateView reads it back, fills the icon and two text views, then inflates one row for
 * each detail entry and appends it to contentLayout.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmevex.nissancar.databinding.FragmentDashboarddetailBinding;
import com.velmevex.nissancar.databinding.ItemDescDashboradBinding;
import com.velmevex.object.model.DashBoardDetail;
import com.velmevex.object.model.DashboardItem;

import java.util.List;

public class DashBoardDetailFragment extends BaseFragment {

    private FragmentDashboarddetailBinding binding;
    private DashboardItem item;

    public static DashBoardDetailFragment newInstance(DashboardItem item) {

        DashBoardDetailFragment fragment = new DashBoardDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // get bundle data
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or otherwise given arguments.
        if (bundle.containsKey("item")) {
            item = (DashboardItem) bundle.getSerializable("item");
        }

        // layout
        binding = FragmentDashboarddetailBinding.inflate(inflater, container, false);

        // If the key is absent, item stays null and the inflated layout is returned unfilled.
        if (item != null) {
            binding.iconImage.setImageResource(item.img_resouce);
            binding.subtitleText.setText(item.title);
            binding.titleText.setText(item.sub_detail);

            // detail array
            List<DashBoardDetail> details = item.detail;
            if (details != null) {
                // Rows are added in list order; an empty list adds none.
                for (DashBoardDetail detail : details) {
                    // The row is inflated without a parent, so the root layout parameters from the
                    // row XML are not applied, and addView gives it the container's default
                    // parameters.
                    ItemDescDashboradBinding itemDescDashboradBinding = ItemDescDashboradBinding.inflate(inflater);
                    itemDescDashboradBinding.textView2.setText(detail.title);
                    itemDescDashboradBinding.textView1.setText(detail.desc);
                    binding.contentLayout.addView(itemDescDashboradBinding.getRoot());
                }
            }
        }

        return binding.getRoot();
    }
}
