/*
 * The fragment reads its two arguments and parses the JSON array with Gson into MaintenanceModel
 * entries. It builds a scrolling vertical list in code and adds one row per entry, or a single
 * placeholder row when there are none. Clicking a row puts the detail page for that plate and
 * repair number over this list.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.reflect.TypeToken;
import com.velmevex.nissancar.databinding.HistoryListItemViewBinding;
import com.velmevex.object.MaintenanceModel;

import java.util.List;

import navigation.FragmentNavigator;
import trace.ClickTrace;

/**
 * 保修紀錄: the maintenance history of one plate. The caller passes the plate as "plateNo" and the
 * history array of Owner/maintenanceHistory as "jsonArray"; a row opens that repair's details.
 */
public class FunctionMaintenanceHistoryListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments give null; a null jsonArray skips parsing and leads to the placeholder
        // row.
        String plateNo = getArguments() != null ? getArguments().getString("plateNo") : null;
        String jsonArray = getArguments() != null ? getArguments().getString("jsonArray") : null;
        List<MaintenanceModel> history = jsonArray == null ? null
                : gson.fromJson(jsonArray, new TypeToken<List<MaintenanceModel>>() {}.getType());

        ScrollView root = new ScrollView(inflater.getContext());
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);

        // A missing array and "[]" both show one placeholder row with no click handler.
        if (history == null || history.isEmpty()) {
            // attachToRoot is true, so the row is added to list directly.
            HistoryListItemViewBinding row = HistoryListItemViewBinding.inflate(inflater, list, true);
            row.titleTextView.setText("查無保修紀錄");
            return root;
        }
        for (final MaintenanceModel item : history) {
            HistoryListItemViewBinding row = HistoryListItemViewBinding.inflate(inflater, list, true);
            // For example, a null dealer gives the date, two spaces, then "--".
            row.titleTextView.setText(item.getDate() + "  " + (item.getDealer() != null ? item.getDealer() : "--"));
            row.countTitleTextView.setText("里程");
            // For example, 12000 gives "12000 km" and null gives "--".
            row.countTextView.setText(item.getOdoMeters() != null ? item.getOdoMeters() + " km" : "--");
            row.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The finally block pairs onClickExit with onClickEnter even if navigation
                    // throws.
                    ClickTrace.onClickEnter(v);
                    try {
                        // The detail page is added over this list with back-stack name "保修紀錄", so
                        // Back returns here.
                        FragmentNavigator.addFragmentWithTitle(activity.getSupportFragmentManager(), true,
                                FunctionMaintenanceRepairDetailFragment.newInstance(plateNo, item.getRepairNo()), "保修紀錄");
                    } finally {
                        ClickTrace.onClickExit();
                    }
                }
            });
        }
        return root;
    }
}
