/*
 * Fills the benefits tab for one plate. The plate comes from the arguments, else from the selected
 * owned car. One getVehicleBonusAll request then writes the engine number, the last service line
 * and the promotion into the binding. The shared loading dialog is shown before the request, and
 * each of the two listeners dismisses it.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.databinding.FunctionCarInformationBinding;
import com.velmevex.object.MaintenanceModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.ServicePromotionModel;
import com.velmevex.object.VehicleBonusAllModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.UiHelper;

/**
 * 權益總覽, the first tab of FunctionCarInfoManagerFragment: the car's benefits from Owner/vehicleBonusAll, its
 * last service and its service promotion.
 */
public class FunctionCarInformationFragment extends BaseFragment {
    private FunctionCarInformationBinding binding;
    /**
     * Kept across view re-creations of the same instance. Only a non-null "PLATE_NO" argument
     * replaces it, and the owned-car fallback applies only while it is still null.
     */
    private String plateNo;

    /**
     * The key must match the one FunctionCarInfoManagerFragment uses when it hands the page a new plate.
     */
    public static FunctionCarInformationFragment newInstance(String plateNo) {
        FunctionCarInformationFragment fragment = new FunctionCarInformationFragment();
        Bundle args = new Bundle();
        args.putString("PLATE_NO", plateNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FunctionCarInformationBinding.inflate(inflater, container, false);
        // The manager hands later bundles with a null plate; the page then keeps the plate it shows.
        if (getArguments() != null && getArguments().getString("PLATE_NO") != null) {
            plateNo = getArguments().getString("PLATE_NO");
        } else if (plateNo == null && AppConstants.ownedCarList != null && AppConstants.ownedCarList.getSelected() != null) {
            // Opened without a plate (the home menu, "mycar"): the selected car, as the parts tab does.
            plateNo = AppConstants.ownedCarList.getSelected().getPlateNo();
        }
        // Runs on every view creation, so recreating the view fetches again rather than reusing
        // the last response.
        loadBenefits();
        return binding.getRoot();
    }

    private void loadBenefits() {
        // With no plate there is no request and no loading dialog, and the views keep their layout
        // text.
        if (plateNo == null) {
            return;
        }
        binding.textPlateNo.setText(plateNo);
        UiHelper.getLoadingDialog().show();
        WebController.getVehicleBonusAll(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                ResultModel<VehicleBonusAllModel> result = gson.fromJson(response, new TypeToken<ResultModel<VehicleBonusAllModel>>() {
                }.getType());
                VehicleBonusAllModel benefits = result.getResult();
                // A null result shows the server's message, except for TOKEN_EXPIRED, which shows
                // nothing here. A null result with no error object also leaves the page silent.
                if (benefits == null) {
                    if (result.getError() != null && result.getError().getCode() != ResultModel.ErrorCode.TOKEN_EXPIRED) {
                        UiHelper.makeToast(context, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                binding.textEngineNo.setText(benefits.getEngineNo());
                MaintenanceModel last = benefits.getLastMaintenance();
                // If the date is d, the dealer D and the odometer 12000, the line reads "d  D
                // 12000 km". A null odometer puts "--" in that slot, and a missing last service
                // shows only "--".
                binding.textLastService.setText(last == null ? "--"
                        : last.getDate() + "  " + last.getDealer() + "  " + (last.getOdoMeters() == null ? "--" : last.getOdoMeters() + " km"));
                ServicePromotionModel promotion = benefits.getServicePromotion();
                // With no promotion, the title shows "--" and the brief is cleared.
                binding.textPromotionTitle.setText(promotion == null ? "--" : promotion.getPromotionTitle());
                binding.textPromotionBrief.setText(promotion == null ? "" : promotion.getBrief());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                // Any Volley failure, such as a timeout or a server error status, is shown as the
                // same network message.
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }
}
