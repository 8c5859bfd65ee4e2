/*
 * newInstance packs the plate and repair number into the arguments, and onCreateView builds an
 * empty scrolling list. It then starts the Owner/maintenanceDetail request. The response listener
 * later fills that list through the list field, so the view stays empty until the answer arrives.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.databinding.RepairDetailItemViewBinding;
import com.velmevex.object.RepairDetailModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.UiHelper;

import java.util.List;

/**
 * 保修紀錄 of one repair: the lines of Owner/maintenanceDetail {plateNo, rno}, one row each.
 */
public class FunctionMaintenanceRepairDetailFragment extends BaseFragment {
    /**
     * Created in onCreateView; the response listener adds rows to it after the view is returned.
     */
    private LinearLayout list;

    /**
     * Create the page through this method, because onCreateView reads getArguments() without a
     * null check.
     */
    public static FunctionMaintenanceRepairDetailFragment newInstance(String plateNo, String rno) {
        FunctionMaintenanceRepairDetailFragment fragment = new FunctionMaintenanceRepairDetailFragment();
        Bundle args = new Bundle();
        args.putString("plateNo", plateNo);
        args.putString("rno", rno);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView root = new ScrollView(inflater.getContext());
        root.setBackgroundColor(0xFFFFFFFF);
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        // The request starts before the view is attached, so rows appear only when the response
        // arrives.
        loadDetail(inflater, getArguments().getString("plateNo"), getArguments().getString("rno"));
        return root;
    }

    private void loadDetail(final LayoutInflater inflater, String plateNo, String rno) {
        // Both listeners dismiss this dialog.
        UiHelper.getLoadingDialog().show();
        WebController.getMaintenanceDetail(plateNo, rno, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                ResultModel<List<RepairDetailModel>> result = gson.fromJson(response, new TypeToken<ResultModel<List<RepairDetailModel>>>() {}.getType());
                // With no result nothing is drawn; a server error shows its message as a toast,
                // except an expired token, which shows nothing.
                if (result.getResult() == null) {
                    if (result.getError() != null && result.getError().getCode() != ResultModel.ErrorCode.TOKEN_EXPIRED) {
                        UiHelper.makeToast(context, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                for (RepairDetailModel line : result.getResult()) {
                    // attachToRoot is true, so each row goes straight into list in response order.
                    RepairDetailItemViewBinding row = RepairDetailItemViewBinding.inflate(inflater, list, true);
                    // For example, type "A" and item "B" give "A  B"; a null type gives just "B".
                    row.titleText.setText((line.getType() != null ? line.getType() + "  " : "") + line.getItem());
                    // For example, qty 2, price 300 and amount 600 give "數量 2  單價 300  金額 600",
                    // with the status added after two spaces when present.
                    row.valueText.setText("數量 " + line.getQty() + "  單價 " + line.getPrice() + "  金額 " + line.getAmount()
                            + (line.getStatus() != null ? "  " + line.getStatus() : ""));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }
}
