/*
 * Shows the parts history of one owned car: a plate spinner at the top, then pending repair items,
 * part-replacement records, inspection summaries, per-wheel tire and lining readings, and a bonus
 * point total. On resume it reuses the car list cached in AppConstants.ownedCarList or fetches it,
 * then fills the spinner. Each plate selection starts two independent requests, loadParts and
 * loadBonusTotal. The partsLoaded and bonusLoaded flags record which of the two has answered, and
 * the loading dialog closes only once both are set, so resetViews must clear them before the pair
 * of requests goes out. Before loading, a selection checks the stored salt expiry; when it is
 * missing or the check does not pass, the selection goes through plateHandler, which renews the
 * salt first.
 */
package com.velmevex.view.fragment;

import plates.OwnedCarList;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionComponentInfoBinding;
import com.velmevex.nissancar.databinding.ItemExchangedBinding;
import com.velmevex.nissancar.databinding.ItemToBeRepairedBinding;
import com.velmevex.object.BonusTotalModel;
import com.velmevex.object.InspectionSectionDetailModel;
import com.velmevex.object.InspectionSectionModel;
import com.velmevex.object.InspectionSectionSummaryModel;
import com.velmevex.object.MaintenanceSuggestionModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.PartsAllModel;
import com.velmevex.object.ReplaceRecordModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.widget.TitleSpinnerButton;
import trace.ClickTrace;
import navigation.FragmentNavigator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * gson, context, activity and logout are used here without being declared in this file, so they
 * come from BaseFragment or its ancestors.
 */
public class FunctionComponentInfoFragment extends BaseFragment {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);

    /**
     * Plate to preselect on the spinner. It is read from the arguments in onCreateView and
     * replaced on every selection; when it is null the spinner falls back to the stored selected
     * index.
     */
    private String plateNo;
    private FunctionComponentInfoBinding binding;
    private LoadingDialog loadingDialog;

    /**
     * Set to true when the parts request or the bonus request has answered, whether it succeeded,
     * failed or could not be parsed; dismissLoadingIfDone needs both to be true.
     */
    private boolean partsLoaded = false;
    private boolean bonusLoaded = false;

    // Renews the salt first, then loads the data of the plate passed in the message
    private final Handler plateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled. The plate travels under the "PlateNo" key of the message
            // data, which showOwnedCars fills before sending.
            if (msg.what == 1) {
                final String plateNo = (String) msg.getData().get("PlateNo");

                WebController.renewSalt(null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A malformed body or a null resultModel throws here, and the catch
                            // below closes the dialog so it cannot stay open.
                            ResultModel<SaltModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {}.getType());
                            SaltModel saltModel = resultModel.getResult();
                            if (saltModel != null) {
                                // The new salt and its expiry go into shared preferences, where
                                // the next selection reads the expiry back through
                                // getSaltValidBefore to decide whether to renew again.
                                SharePrefHelper.setSalt(context, saltModel.getSalt());
                                SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());

                                // The dialog is shown and both flags are cleared by resetViews
                                // before the two requests are sent, so it closes only after both
                                // of these new answers arrive.
                                loadingDialog.show();
                                resetViews();
                                loadParts(plateNo);
                                loadBonusTotal(plateNo);
                            } else {
                                // With no salt in the response nothing is loaded, and the previous
                                // car's values stay on screen because resetViews is not called.
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed renewal only closes the dialog and shows no message.
                        loadingDialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * The plate is stored under "PLATE_NO" in the arguments and read once by onCreateView.
     */
    public static FunctionComponentInfoFragment newInstance(String plateNo) {
        FunctionComponentInfoFragment fragment = new FunctionComponentInfoFragment();
        Bundle args = new Bundle();
        args.putString("PLATE_NO", plateNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionComponentInfoBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            plateNo = getArguments().getString("PLATE_NO");
            // The argument is blanked after reading. If the view is created again, plateNo becomes
            // null and the spinner falls back to the stored selected index instead of the plate
            // first passed in.
            getArguments().putString("PLATE_NO", null);
        }

        // The listener is tied to the view lifecycle owner, so it is dropped when the view is
        // destroyed. A "car_info_reload" result makes the spinner reapply the globally stored
        // selected index.
        activity.getSupportFragmentManager().setFragmentResultListener("car_info_reload", getViewLifecycleOwner(), new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {
                if ("car_info_reload".equals(requestKey)) {
                    binding.titleSpinner.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
                }
            }
        });

        loadingDialog = LoadingDialog.create(getActivity(), "", true, false, null);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen view is reported on every resume, not only on first creation.
        AnalyticsTracker.trackScreen(context, "app-愛車資訊-零件履歷");

        FragmentNavigator.setTitle("愛車資訊");

        // The car list is shared through AppConstants and fetched only when nothing is cached yet.
        if (AppConstants.ownedCarList != null) {
            showOwnedCars(AppConstants.ownedCarList);
        } else {
            loadOwnedCars();
        }
    }

    /**
     * Fetches the owned cars. On success it caches them and fills the spinner. A token-expired
     * error logs out, and a salt or stamp error renews the salt and calls this method again. Any
     * other error code does nothing.
     */
    private void loadOwnedCars() {
        WebController.getOwnedCars(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResultModel<List<OwnedCarsModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<OwnedCarsModel>>>() {}.getType());
                    List<OwnedCarsModel> results = resultModel.getResult();
                    if (results != null) {
                        OwnedCarList ownedCars = new OwnedCarList();
                        ownedCars.setCars(results);
                        // The list must be cached before showOwnedCars runs, because the spinner
                        // adapter there reads AppConstants.ownedCarList rather than its parameter.
                        AppConstants.ownedCarList = ownedCars;
                        showOwnedCars(ownedCars);
                    } else {
                        ResultModel.ErrorModel errorModel = resultModel.getError();
                        if (errorModel != null) {

                            // An expired token shows a toast and then logs out; no retry is made.
                            if (errorModel.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                UiHelper.makeToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
                                logout();
                            } else if (errorModel.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || errorModel.getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
                                WebController.renewSalt(null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            ResultModel<SaltModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {}.getType());
                                            SaltModel saltModel = resultModel.getResult();
                                            if (saltModel != null) {
                                                SharePrefHelper.setSalt(context, saltModel.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());

                                                loadOwnedCars();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure of the car list is only logged, with no toast, so the
                    // spinner stays unfilled.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only transport errors reach here and show the connection toast. Server-side
                // error codes arrive in the success listener above.
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the bonus point total for the plate. Both callbacks set bonusLoaded first, so the
     * dialog can close even when the body fails to parse.
     */
    private void loadBonusTotal(String plateNo) {
        WebController.getBonusTotal(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                bonusLoaded = true;

                try {
                    ResultModel<BonusTotalModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<BonusTotalModel>>() {}.getType());
                    BonusTotalModel result = resultModel.getResult();
                    if (result != null) {
                        // For example, a point value of 120 shows as "120 點". A null result leaves
                        // the "-- 點" placeholder set by resetViews.
                        binding.labelText4.setText(String.format(Locale.getDefault(), "%d 點", result.getPoint()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismissLoadingIfDone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the flag is still set and the dialog is closed before the alert, so
                // the spinner is not left behind a loading dialog.
                bonusLoaded = true;

                dismissLoadingIfDone();

                DialogHelper.showAlert(
                        activity.getSupportFragmentManager(),
                        "錯誤訊息",
                        "發生錯誤，請稍後再試，或請與服務人員聯繫。",
                        "確認",
                        null,
                        null);

                // With flags 0, popBackStackImmediate removes every entry above the one named
                // "MainPageFragment" and keeps that entry itself, so this screen leaves the view.
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
            }
        });
    }

    /**
     * Fetches the parts data for the plate and renders it through showParts. Each path sets
     * partsLoaded and then calls dismissLoadingIfDone.
     */
    private void loadParts(String plateNo) {
        WebController.getPartsAll(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The flag is set before parsing, so the catch below can still close the
                    // dialog when parsing or rendering throws.
                    partsLoaded = true;

                    ResultModel<PartsAllModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<PartsAllModel>>() {}.getType());
                    // An empty result clears the screen like a fresh load. resetViews also clears
                    // both flags, so bonusLoaded is saved and restored and partsLoaded is set
                    // again. For example, if the bonus answer came first, skipping the restore
                    // would leave bonusLoaded false with no callback left to set it, and the
                    // dialog would stay open.
                    if (resultModel == null || resultModel.getResult() == null) {
                        boolean bonusDone = bonusLoaded;
                        resetViews();
                        partsLoaded = true;
                        bonusLoaded = bonusDone;
                    } else {
                        // showParts can throw partway, for example on a non-numeric detail value.
                        // Such an exception reaches the catch below with some rows already filled.
                        showParts(resultModel.getResult());
                    }

                    dismissLoadingIfDone();

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingIfDone();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure keeps whatever the previous car showed, apart from the fields
                // resetViews already cleared before the request.
                partsLoaded = true;

                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();

                dismissLoadingIfDone();
            }
        });
    }

    /**
     * Clears both load flags and puts back every placeholder and empty list. A caller that already
     * holds one answer must restore its flag afterwards, as loadParts does.
     */
    private void resetViews() {
        partsLoaded = false;
        bonusLoaded = false;

        binding.labelText4.setText("-- 點");
        binding.labelText2.setText(" -- ");

        binding.rowLayout8.setVisibility(View.GONE);
        binding.rowLayout14.removeAllViews();
        binding.rowLayout5.removeAllViews();
        binding.rowLayout2.removeAllViews();
        binding.rowLayout2.setVisibility(View.GONE);
        binding.iconLeft.setRotation(0);
        binding.rowLayout3.removeAllViews();

        binding.valueText12.setText("-- V");
        binding.valueText1.setText("--");
        binding.valueText6.setText("--");
        binding.valueText5.setText("--");
        binding.valueText11.setText("--");
        binding.valueText10.setText("--");
        binding.valueText4.setText("--");
        binding.valueText3.setText("--");
        binding.valueText9.setText("--");
        binding.valueText8.setText("--");
    }

    /**
     * This runs from all four answer paths. Whichever request finishes second closes the dialog;
     * the first one leaves it open.
     */
    private void dismissLoadingIfDone() {
        if (partsLoaded && bonusLoaded) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fills the plate spinner, wires selection to the salt check and loading, and preselects a
     * plate. An empty list keeps the spinner visible and shows an info dialog instead.
     */
    private void showOwnedCars(final OwnedCarList ownedCars) {
        ownedCars.setSelectedIndex(ownedCars.getSelectedIndex());
        if (ownedCars.cars.size() == 0) {
            // 目前沒有愛車資訊要顯示
            binding.titleSpinner.setVisibility(View.VISIBLE);
            DialogHelper.showInfoDialog(getChildFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {
                    // do nothing
                }
            });
        } else {
            binding.titleSpinner.setVisibility(View.VISIBLE);
            // The adapter takes its plates from AppConstants.ownedCarList, while onSelected
            // indexes the ownedCars parameter. The two callers of this method pass that same
            // cached object, so the indexes match.
            binding.titleSpinner.setAdapter(new ArrayList<String>(Arrays.asList(AppConstants.ownedCarList.getPlateNos())));
            binding.titleSpinner.setSelectionListener(new TitleSpinnerButton.SelectionListener() {

                @Override
                public void onSelected(int index) {

                    AnalyticsTracker.trackEvent(context, "app-愛車資訊-零件履歷-車牌");

                    if (ownedCars != null) {
                        plateNo = ownedCars.getPlateNos()[index];

                        // The chosen index is stored in the shared list, which the reload listener
                        // and later resumes use to preselect it.
                        AppConstants.ownedCarList.setSelectedIndex(index);

                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
                            // A missing or empty stored expiry always sends the plate to
                            // plateHandler, so the salt is renewed before loading.
                            String validBefore = SharePrefHelper.getSaltValidBefore(context);
                            if (validBefore != null && !"".equals(validBefore)) {
                                // The dialog is shown here, before any request. The handler path
                                // in the else branch shows it only after the renewal succeeds.
                                loadingDialog.show();

                                // The stored expiry is cut at the first '+', which drops a
                                // '+hh:mm' offset; an offset written with '-' stays in the string.
                                // Only whole seconds are read; any fractional part after them is
                                // ignored.
                                Date validDate = simpleDateFormat.parse(validBefore.split("[+]")[0]);

                                // The stored salt is used until five minutes before it expires, else it is renewed first
                                String fiveMinsBefore = UiHelper.formatTimestamp(new Date(validDate.getTime() - 5 * 60 * 1000));
                                // The five-minute mark and the current time both pass through the
                                // same formatTimestamp and convertToZone steps, so isBefore
                                // compares strings of the same form and zone.
                                String saltValidTimeZone = UiHelper.convertToZone(fiveMinsBefore, "Asia/Taipei");

                                String now = UiHelper.formatTimestamp(new Date());
                                String nowTimeZone = UiHelper.convertToZone(now, "Asia/Taipei");

                                // When isBefore reports true, both requests go out at once with
                                // the stored salt. Otherwise the plate goes through plateHandler
                                // to renew the salt first.
                                if (UiHelper.isBefore(saltValidTimeZone, nowTimeZone)) {
                                    resetViews();
                                    loadParts(ownedCars.getPlateNos()[index]);
                                    loadBonusTotal(ownedCars.getPlateNos()[index]);
                                } else {
                                    // The message carries what = 1 and the plate under "PlateNo",
                                    // the only form the handler accepts.
                                    Message message = new Message();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("PlateNo", ownedCars.getPlateNos()[index]);
                                    message.setData(bundle);
                                    message.what = 1;
                                    plateHandler.sendMessage(message);
                                }
                            } else {
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("PlateNo", ownedCars.getPlateNos()[index]);
                                message.setData(bundle);
                                message.what = 1;
                                plateHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            // A stored expiry that SimpleDateFormat cannot parse is only logged,
                            // and no request is sent for this selection.
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Preselects by the plate when one is known, otherwise by the stored selected index.
            if (plateNo != null)
                binding.titleSpinner.setItemSelection(plateNo);
            else
                binding.titleSpinner.setHasDefault(AppConstants.ownedCarList.getSelectedIndex());
        }
    }

    /**
     * Rebuilds every section from one parts response: the model name, pending repairs, replacement
     * records, inspection summaries and the per-wheel values. Each section clears itself first,
     * because the method runs again for every plate.
     */
    private void showParts(PartsAllModel results) {
        if (results != null) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The model name comes from the car at the globally selected index. A null name shows
            // " -- ".
            binding.labelText2.setText(AppConstants.ownedCarList.cars.get(AppConstants.ownedCarList.getSelectedIndex()).getModelName() != null ?
                    AppConstants.ownedCarList.cars.get(AppConstants.ownedCarList.getSelectedIndex()).getModelName() :
                    " -- ");

            binding.rowLayout14.removeAllViews();

            List<MaintenanceSuggestionModel> maintenanceSuggestion = results.getMaintenanceSuggestions();
            if (maintenanceSuggestion != null && maintenanceSuggestion.size() > 0) {

                int count = 0;
                // Only the first suggestion starts expanded, with the icon at 180 degrees, its
                // header shown and an event tracked. For example, with three suggestions the first
                // is open and the second and third are closed.
                for (final MaintenanceSuggestionModel item : maintenanceSuggestion) {
                    ItemToBeRepairedBinding itemToBeRepairedBinding = ItemToBeRepairedBinding.inflate(inflater);

                    itemToBeRepairedBinding.body.setVisibility(View.VISIBLE);

                    itemToBeRepairedBinding.subtitle.setText(item.getDate());
                    if (count == 0) {
                        itemToBeRepairedBinding.image.setRotation(180);
                        itemToBeRepairedBinding.header.setVisibility(View.VISIBLE);

                        AnalyticsTracker.trackEvent(context, "app-愛車資訊-待修項目");
                    } else {
                        itemToBeRepairedBinding.image.setRotation(0);
                        itemToBeRepairedBinding.header.setVisibility(View.GONE);
                    }

                    itemToBeRepairedBinding.status.setText(item.getItems());

                    // The header view is stored as the body's tag, so the shared click handler
                    // finds the part to toggle. It sets the icon to 180 degrees when opening and
                    // to 0 when closing.
                    itemToBeRepairedBinding.body.setTag(itemToBeRepairedBinding.header);
                    itemToBeRepairedBinding.body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTrace.enter(v);
                            try {

                                ImageView icon = v.findViewById(R.id.keypad_button_image);
                                View extra = (View) v.getTag();

                                if (extra.getVisibility() == View.VISIBLE) {
                                    icon.setRotation(0);
                                    extra.setVisibility(View.GONE);
                                } else {

                                    AnalyticsTracker.trackEvent(context, "app-愛車資訊-待修項目");

                                    icon.setRotation(180);
                                    extra.setVisibility(View.VISIBLE);
                                }
                            } finally {
                                ClickTrace.exit();
                            }
                        }
                    });

                    binding.rowLayout14.addView(itemToBeRepairedBinding.getRoot());

                    count += 1;
                }
            } else {
                // With no suggestions, a single row is added with its body hidden and the header
                // showing the placeholder status text.
                ItemToBeRepairedBinding itemToBeRepairedBinding = ItemToBeRepairedBinding.inflate(inflater);
                itemToBeRepairedBinding.body.setVisibility(View.GONE);
                itemToBeRepairedBinding.header.setVisibility(View.VISIBLE);
                itemToBeRepairedBinding.status.setText("無待修項目");

                binding.rowLayout14.addView(itemToBeRepairedBinding.getRoot());
            }

            List<ReplaceRecordModel> replaceRecordModels = results.getReplaceRecords();
            {
                // Each call resets the replacement area, hiding the to-check block and collapsing
                // the replaced-parts list.
                binding.rowLayout8.setVisibility(View.GONE);
                binding.rowLayout5.removeAllViews();
                binding.rowLayout2.removeAllViews();
                binding.rowLayout2.setVisibility(View.GONE);
                binding.iconLeft.setRotation(0);
                // rowLayout9 toggles rowLayout2, the list of replaced parts, which starts
                // collapsed. The event is tracked only when the list is expanded.
                binding.rowLayout9.setTag(binding.rowLayout2);
                binding.rowLayout9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTrace.enter(v);
                        try {
                            ImageView icon = v.findViewById(R.id.keypad_button_image);
                            View view = (View) v.getTag();
                            if (view.getVisibility() == View.VISIBLE) {
                                icon.setRotation(0);
                                view.setVisibility(View.GONE);
                            } else {
                                icon.setRotation(180);
                                view.setVisibility(View.VISIBLE);

                                AnalyticsTracker.trackEvent(context, "app-愛車資訊-零件更換記錄-查看更多");
                            }
                        } finally {
                            ClickTrace.exit();
                        }
                    }
                });

                if (replaceRecordModels != null && replaceRecordModels.size() > 0) {
                    for (final ReplaceRecordModel item : replaceRecordModels) {
                        ItemExchangedBinding itemExchangedBinding = ItemExchangedBinding.inflate(inflater);

                        String subTitle = item.getName();
                        // The icon comes from the first keyword found in the name, checked in this
                        // order. A name matching no keyword keeps the layout's default image, and
                        // a null name throws, which the catch in loadParts handles.
                        if (subTitle.contains("輪胎")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_tire);
                        } else if (subTitle.contains("來令片")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_lining);
                        } else if (subTitle.contains("電瓶")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_battery);
                        } else if (subTitle.contains("雨刷")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_wiper);
                        } else if (subTitle.contains("空調濾網")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_ac_filter);
                        } else if (subTitle.contains("機油芯")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_oil_filter);
                        } else if (subTitle.contains("空氣濾芯")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_air_filter);
                        } else if (subTitle.contains("火星塞")) {
                            itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_spark_plug);
                        }

                        itemExchangedBinding.textView2.setText(subTitle);
                        // setFlags replaces all paint flags with the underline flag alone, so
                        // anti-aliasing is turned back on in the next line.
                        itemExchangedBinding.textView2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        itemExchangedBinding.textView2.getPaint().setAntiAlias(true);
                        itemExchangedBinding.textView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTrace.enter(v);
                                try {
                                    // Only http and https links open in WebViewFragment. Other
                                    // schemes, a null link or a parse failure do nothing beyond
                                    // logging.
                                    if (item.getDescriptionUrl() != null) {
                                        try {
                                            Uri uri = Uri.parse(item.getDescriptionUrl());
                                            String scheme = uri.getScheme();
                                            if ("http".equals(scheme) || "https".equals(scheme)) {
                                                AnalyticsTracker.trackEvent(context, "app-愛車資訊-零件更換記錄-"+item.getName());

                                                FragmentNavigator.navigate(
                                                        activity.getSupportFragmentManager(),
                                                        true,
                                                        WebViewFragment.newInstance(item.getDescriptionUrl()),
                                                        null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } finally {
                                    ClickTrace.exit();
                                }
                            }
                        });

                        itemExchangedBinding.textView1.setText(item.getLastReplaced());

                        // Records marked toCheck get the highlight background, go into rowLayout5
                        // and reveal rowLayout8. All others go into the collapsible rowLayout2.
                        if (item.isToCheck()) {
                            binding.rowLayout8.setVisibility(View.VISIBLE);
                            itemExchangedBinding.linearLayout.setBackgroundColor(getResources().getColor(R.color.part_to_check_bg, null));
                            binding.rowLayout5.addView(itemExchangedBinding.getRoot());
                        } else {
                            itemExchangedBinding.linearLayout.setBackgroundColor(getResources().getColor(R.color.part_replaced_bg, null));
                            binding.rowLayout2.addView(itemExchangedBinding.getRoot());
                        }
                    }
                }
            }

            // The inspection values are reset first, so any template missing from the details
            // keeps its "--" placeholder.
            InspectionSectionModel element = results.getInspectionSection();
            {
                binding.valueText12.setText("-- V");
                binding.valueText1.setText("--");
                binding.valueText6.setText("--");
                binding.valueText5.setText("--");
                binding.valueText11.setText("--");
                binding.valueText10.setText("--");
                binding.valueText4.setText("--");
                binding.valueText3.setText("--");
                binding.valueText9.setText("--");
                binding.valueText8.setText("--");

                binding.rowLayout3.removeAllViews();

                // When there is no inspection section at all, the summary list stays empty and
                // every value stays at its placeholder.
                if (element != null) {
                    // summary
                    List<InspectionSectionSummaryModel> inspectionSectionSummaryModels = element.getSummaries();
                    if (inspectionSectionSummaryModels != null && inspectionSectionSummaryModels.size() > 0) {
                        for (InspectionSectionSummaryModel item : inspectionSectionSummaryModels) {
                            ItemExchangedBinding itemExchangedBinding = ItemExchangedBinding.inflate(inflater);

                            String subTitle = item.getName();
                            // Summary rows use the same keyword-to-icon rule as the replacement
                            // records, but they have no click handling.
                            if (subTitle.contains("輪胎")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_tire);
                            } else if (subTitle.contains("來令片")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_lining);
                            } else if (subTitle.contains("電瓶")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_battery);
                            } else if (subTitle.contains("雨刷")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_wiper);
                            } else if (subTitle.contains("空調濾網")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_ac_filter);
                            } else if (subTitle.contains("機油芯")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_oil_filter);
                            } else if (subTitle.contains("空氣濾芯")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_air_filter);
                            } else if (subTitle.contains("火星塞")) {
                                itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_spark_plug);
                            }

                            itemExchangedBinding.textView2.setText(subTitle);
                            itemExchangedBinding.textView1.setText(item.getDate());

                            binding.rowLayout3.addView(itemExchangedBinding.getRoot());
                        }
                    } else {
                        // With no summaries, three fixed rows for battery, tire tread and lining
                        // are shown, each with a "--" date.
                        ItemExchangedBinding itemExchangedBinding = ItemExchangedBinding.inflate(inflater);
                        itemExchangedBinding.textView2.setText("電瓶檢測");
                        itemExchangedBinding.textView1.setText("--");
                        itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_battery);
                        binding.rowLayout3.addView(itemExchangedBinding.getRoot());

                        itemExchangedBinding = ItemExchangedBinding.inflate(inflater);
                        itemExchangedBinding.textView2.setText("輪胎胎紋深度");
                        itemExchangedBinding.textView1.setText("--");
                        itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_tire);
                        binding.rowLayout3.addView(itemExchangedBinding.getRoot());

                        itemExchangedBinding = ItemExchangedBinding.inflate(inflater);
                        itemExchangedBinding.textView2.setText("來令片厚度");
                        itemExchangedBinding.textView1.setText("--");
                        itemExchangedBinding.imageView.setImageResource(R.drawable.ic_part_lining);
                        binding.rowLayout3.addView(itemExchangedBinding.getRoot());
                    }

                    // detail
                    List<InspectionSectionDetailModel> inspectionSectionDetailModels = element.getDetails();
                    if (inspectionSectionDetailModels != null && inspectionSectionDetailModels.size() > 0) {
                        // "#0.0" gives one decimal and keeps a leading zero. For example, "3"
                        // becomes "3.0", "7.36" becomes "7.4" and "0.3" stays "0.3".
                        DecimalFormat df = new DecimalFormat("#0.0");
                        for (InspectionSectionDetailModel item : inspectionSectionDetailModels) {
                            // Each template id fills one wheel's tread or lining value. Unknown
                            // ids are skipped, and a later duplicate overwrites an earlier one. A
                            // null id or a non-numeric value throws to the catch in loadParts, and
                            // the remaining values are left as they were.
                            if (item.getTemplateId().equals("tireprint-fl")) {
                                binding.valueText6.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("tireprint-fr")) {
                                binding.valueText11.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("tireprint-bl")) {
                                binding.valueText4.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("tireprint-br")) {
                                binding.valueText9.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("lining-fl")) {
                                binding.valueText5.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("lining-fr")) {
                                binding.valueText10.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("lining-bl")) {
                                binding.valueText3.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("lining-br")) {
                                binding.valueText8.setText(df.format(Double.valueOf(item.getValue())));
                            } else if (item.getTemplateId().equals("battery-c")) {
                                // Battery values are shown as received without number formatting.
                                // The voltage gets a " V" suffix, so "12.6" shows as "12.6 V".
                                binding.valueText1.setText(item.getValue());
                            } else if (item.getTemplateId().equals("battery-v")) {
                                binding.valueText12.setText(String.format("%s V", item.getValue()));
                            }
                        }
                    }
                }
            }
        } else {
            // resetViews also clears both load flags, so any caller of this branch has to restore
            // them the way loadParts does.
            resetViews();
        }
    }
}
