/*
 * Shows the bonus points of one owned car, picked from a spinner of the plates held in the shared
 * AppConstants.ownedCarList, which must already be set when the view is created. Picking a car
 * sets the default-car checkbox and starts three requests for that plate: car detail, point total
 * and point history. Each response fills its own part of the binding. Checking the box for a car
 * that is not yet the default sends setDefaultCar. If that succeeds, loadOwnedCars replaces the
 * shared car list so the default flags are read again.
 */
package com.velmevex.view.fragment;

import plates.OwnedCarList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.databinding.FunctionMyPointBinding;
import com.velmevex.nissancar.databinding.ItemWarrantyBinding;
import com.velmevex.object.BonusHistoryItemModel;
import com.velmevex.object.BonusHistoryModel;
import com.velmevex.object.BonusTotalModel;
import com.velmevex.object.CarDetailModel;
import com.velmevex.object.MaintenanceModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.widget.TitleSpinnerButton;
import trace.ClickTrace;
import navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionMyPointFragment extends BaseFragment {
    /**
     * View binding made in onCreateView; every response callback below writes its results into
     * these views.
     */
    private FunctionMyPointBinding binding;
    private LayoutInflater inflater;
    /**
     * Last parsed history response. historyItems falls back to an empty list when the response has
     * no result, and showHistory then clears the rows and adds none.
     */
    private BonusHistoryModel bonusHistory;
    private List<BonusHistoryItemModel> historyItems;

    /**
     * Fetches the point history for one plate and redraws the rows. A failed request only shows a
     * toast, so rows drawn for an earlier car stay on screen.
     */
    private void loadBonusHistory(String plateNo) {
        WebController.getBonusHistory(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The anonymous TypeToken keeps the generic ResultModel<BonusHistoryModel> type,
                // so Gson can build the nested result instead of a raw map.
                ResultModel<BonusHistoryModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<BonusHistoryModel>>(){}.getType());
                bonusHistory = resultModel.getResult();
                if (bonusHistory != null) {
                    historyItems = bonusHistory.getHistory();
                } else {
                    historyItems = new ArrayList();
                }

                showHistory(historyItems);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any exception while building or showing the toast is caught and printed, so the
                // error callback itself does not throw.
                try {
                    UiHelper.makeToast(
                            context,
                            "請檢查您的網路連線狀態，然後再試一次。",
                            Toast.LENGTH_LONG
                    ).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the point total for one plate and writes it into pointText. An empty result still
     * shows a zero count rather than the old value.
     */
    private void loadBonusTotal(String plateNo) {
        WebController.getBonusTotal(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultModel<BonusTotalModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<BonusTotalModel>>(){}.getType());
                BonusTotalModel bonusTotalModel = resultModel.getResult();
                if (bonusTotalModel != null) {
                    // Example: a point value of 120 is shown as "120 點".
                    binding.pointText.setText(String.format(Locale.TAIWAN, "%d 點", bonusTotalModel.getPoint()));
                } else {
                    binding.pointText.setText(String.format(Locale.TAIWAN, "%d 點", 0));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Closes the loading dialog in case the car-detail request opened it and has not
                // yet answered.
                UiHelper.getLoadingDialog().dismiss();
                try {
                    UiHelper.makeToast(
                            context,
                            "請檢查您的網路連線狀態，然後再試一次。",
                            Toast.LENGTH_LONG
                    ).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the user's owned cars into AppConstants.ownedCarList. An expired token logs the user
     * out. A salt or stamp error renews the salt and then calls this method again. Any other error
     * code is ignored.
     */
    private void loadOwnedCars() {
        WebController.getOwnedCars(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResultModel<List<OwnedCarsModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<OwnedCarsModel>>>(){}.getType());
                    List<OwnedCarsModel> ownedCarsModels = resultModel.getResult();
                    if (ownedCarsModels != null) {
                        OwnedCarList ownedCarList = new OwnedCarList();
                        ownedCarList.setCars(ownedCarsModels);
                        // The whole shared list is replaced, not merged, so default flags and
                        // plates come only from the latest response.
                        AppConstants.ownedCarList = ownedCarList;
                    } else {
                        if (resultModel.getError() != null) {
                            // An expired token cannot be recovered here, so the user is told and
                            // logged out instead of retrying.
                            if (resultModel.getError().getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                UiHelper.makeToast(
                                        getContext(),
                                        "登入狀態已失效",
                                        Toast.LENGTH_LONG
                                ).show();
                                logout();
                            } else if (resultModel.getError().getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || resultModel.getError().getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
                                WebController.renewSalt(null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            ResultModel<SaltModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>(){}.getType());

                                            SaltModel saltModel = resultModel.getResult();
                                            if (saltModel != null) {
                                                // Both the salt and its expiry are stored before the
                                                // retry, so the repeated request is built from the
                                                // new values.
                                                SharePrefHelper.setSalt(context, saltModel.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());
                                                // Runs once for each successful renewal; if the
                                                // renewed request fails the same way, the cycle
                                                // repeats.
                                                loadOwnedCars();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        UiHelper.makeToast(
                                                context,
                                                "請檢查您的網路連線狀態，然後再試一次。",
                                                Toast.LENGTH_LONG
                                        ).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UiHelper.makeToast(
                        context,
                        "請檢查您的網路連線狀態，然後再試一次。",
                        Toast.LENGTH_LONG
                ).show();
            }
        });
    }

    /**
     * Shows the loading dialog and fetches car details for the plate, putting the last maintenance
     * date on screen. The dialog is closed both on success and on network error.
     */
    private void loadCarDetail(String plateNo) {
        UiHelper.getLoadingDialog().show();
        WebController.getCarDetail(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultModel<CarDetailModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<CarDetailModel>>(){}.getType());
                CarDetailModel carDetailModel = resultModel.getResult();
                // With no result the date text keeps whatever it showed before, but the dialog is
                // still closed below.
                if (carDetailModel != null) {
                    MaintenanceModel maintenanceModel = carDetailModel.getLastMaintenance();
                    if(maintenanceModel != null) {
                        binding.lastMaintenanceText.setText(maintenanceModel.getDate());
                    } else {
                        // A car with no maintenance record shows this placeholder date.
                        binding.lastMaintenanceText.setText("-- / -- / --");
                    }
                }
                UiHelper.getLoadingDialog().dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(
                        context,
                        "請檢查您的網路連線狀態，然後再試一次。",
                        Toast.LENGTH_LONG
                ).show();
            }
        });
    }

    /**
     * Asks the server to make this plate the car that collects bonus points. The raw JSON is
     * checked for an "error" key rather than parsed into a ResultModel.
     */
    private void setDefaultCar(String plateNo) {
        WebController.setCarBonusDefault(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = "";
                    // Only a present, non-null "error" counts as failure. A response with no error
                    // key, or with "error": null, is treated as success.
                    if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                        message = "設定失敗，錯誤發生，請洽客服人員";
                    } else {
                        message = "設定成功，已設定主要紅利積點車輛為 :" + plateNo;
                        // Reloads the car list so the getDefault flag used by the checkbox
                        // listener matches the server.
                        loadOwnedCars();
                    }

                    // The message dialog is shown for both outcomes. A network failure shows a
                    // toast and clears the check.
                    DialogHelper.showMessage(
                            getChildFragmentManager(), "訊息", message,
                            "了解", null, null);
                } catch (JSONException e) {
                    // Unparseable JSON prints the stack trace and shows no dialog, and the
                    // checkbox stays checked.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                binding.defaultCarCheck.setChecked(false);
                UiHelper.makeToast(
                        context,
                        "請檢查您的網路連線狀態，然後再試一次。",
                        Toast.LENGTH_LONG
                ).show();
            }
        });
    }

    /**
     * Rebuilds the history rows in historyLayout, one inflated item row per entry, in list order.
     */
    private void showHistory(List<BonusHistoryItemModel> histories) {
        // Clears earlier rows first so that switching cars or reloading does not stack two
        // histories.
        binding.historyLayout.removeAllViews();

        if (histories != null) {
            if (histories.size() > 0) {
                for (BonusHistoryItemModel historyItem : histories) {
                    // 動態新增HistoryItem
                    ItemWarrantyBinding itemWarrantyBinding = ItemWarrantyBinding.inflate(LayoutInflater.from(getContext()));

                    itemWarrantyBinding.titleText.setText(historyItem.getTransDate());
                    itemWarrantyBinding.valueText.setText(historyItem.getIssueName());
                    // The explicit sign shows direction: 50 becomes "+50", -20 becomes "-20" and 0
                    // becomes "+0".
                    itemWarrantyBinding.periodText.setText(String.format(Locale.TAIWAN, "%+d", historyItem.getBonusTrans()));

                    binding.historyLayout.addView(itemWarrantyBinding.getRoot());
                }
            }
        }
    }

    /**
     * Builds the view and wires the spinner and checkbox. Spinner positions are used directly as
     * indexes into ownedCarList.cars, so getPlateNumbers must list plates in the same order as
     * cars.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        binding = FunctionMyPointBinding.inflate(inflater, container, false);

        binding.carSpinner.setAdapter(new ArrayList<>(Arrays.asList(AppConstants.ownedCarList.getPlateNumbers())));
        binding.carSpinner.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
            @Override
            public void onSelected(int position) {
                // Setting the check from code also fires the checked-change listener below. For a
                // default car it passes true, but the getDefault test stops any request; for other
                // cars it passes false and nothing is sent.
                binding.defaultCarCheck.setChecked(AppConstants.ownedCarList.cars.get(position).getDefault());
                loadCarDetail(AppConstants.ownedCarList.cars.get(position).getPlateNo());
                loadBonusTotal(AppConstants.ownedCarList.cars.get(position).getPlateNo());
                loadBonusHistory(AppConstants.ownedCarList.cars.get(position).getPlateNo());
            }
        });
        // Passes along whether any owned car is already marked as default.
        binding.carSpinner.setHasDefault(AppConstants.ownedCarList.hasDefault());
        // A tap can only check the box, never clear it. Choosing another car or a failed request
        // to set the default unchecks the box.
        binding.defaultCarCheck.setOnClickListener(v -> {
            // The trace end call sits in finally, so it runs even if setChecked throws.
            ClickTrace.onClickStart(v);
            try {
                binding.defaultCarCheck.setChecked(true);
            } finally {
                ClickTrace.onClickEnd();
            }
        });
        binding.defaultCarCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a change to checked acts, and only for the selected car when it is not
                // already default, so re-checking the current default sends nothing.
                if (b) {
                    if (!AppConstants.ownedCarList.cars.get(binding.carSpinner.getSelectedPosition()).getDefault()) {
                        setDefaultCar(AppConstants.ownedCarList.cars.get(binding.carSpinner.getSelectedPosition()).getPlateNo());
                    }
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen by its title whenever the fragment resumes.
        FragmentNavigator.trackScreen("我的紅利");
    }
}
