/*
 * Helper screen that shows fuel prices and offers links, feedback and phone calls. onCreateView
 * inflates the layout, starts the oil-price request and sends taps on the sections through
 * onClick, which wraps doClick in ClickTrace recording. doClick opens links stored in
 * SharePrefHelper, either in an external viewer or in a WebViewFragment, dials the helpline, or
 * calls handleSystemStatus with flag 0 or 1 for the second and fourth sections. handleSystemStatus
 * asks the server for system states and, from them and the flag, shows a notice, opens the
 * feedback fragment or offers phone dialogs. With an owned car it goes through loadCarDetail to
 * dialLocationPhone, which saves a location phone through DeviceIdHelper for later dialogs.
 */
package com.velmevex.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentCarhelperBinding;
import com.velmevex.object.CarDetailModel;
import com.velmevex.object.LinkModel;
import com.velmevex.object.MaintenanceModel;
import com.velmevex.object.OilPriceModel;
import com.velmevex.object.OnePackageModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.StatesModel;
import com.velmevex.object.SystemStatesModel;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanServicePhoneDialog;
import com.velmevex.view.dialog.NissanServicePhoneFor700Dialog;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import navigation.FragmentNavigator;
import trace.ClickTrace;

public class CarHelperFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CarHelperFragment";
    private FragmentCarhelperBinding binding;

    /**
     * Latest price per fuel code, written by loadOilPrices; a field stays null when the response
     * has no entry for its code, and setText then shows empty text.
     */
    private String price98, price95, price92, priceDiesel;

    /**
     * plateNo is used to help loading detail of car
     */
    private void loadCarDetail(String plateNo){
        // The loading dialog opened here is dismissed at the start of both the success and the
        // error callback.
        UiHelper.getLoadingDialog().show();
        WebController.getCarDetail(plateNo, response -> {
            UiHelper.getLoadingDialog().dismiss();
            // TypeToken keeps the generic argument so Gson builds a ResultModel holding a
            // CarDetailModel instead of a raw map.
            Type type = new TypeToken<ResultModel<CarDetailModel>>() {
            }.getType();
            ResultModel<CarDetailModel> model = gson.fromJson(response, type);
            CarDetailModel carDetailModel = model.getResult();
            // With no result the method ends after dismissing the loading dialog, and no phone
            // dialog appears.
            if (carDetailModel != null) { // 成功
                // 上次保養資料
                MaintenanceModel lastMaintenanceModel = carDetailModel.getLastMaintenance();

                // The close action dials the helpline; the alternate action prefers the last
                // maintenance location, falling back to the helpline when there is no last
                // maintenance record or it has no location id.
                DialogHelper.showServicePhoneDialog(getContext(), new NissanServicePhoneDialog.ServicePhoneListener() {
                    @Override
                    public void onClose() {
                        try {
                            AnalyticsLogger.log("service line");
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800-088888"));
                            // ACTION_DIAL only opens the dialer with the number filled in; an
                            // exception from startActivity, such as no activity able to handle it,
                            // is caught and shown as a short toast.
                            startActivity(intent);
                        } catch(Exception e) {
                            e.printStackTrace();
                            UiHelper.makeToast(context, "無撥打電話權限", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCallMain() {}

                    @Override
                    public void onCallAlternate() {
                        // The lookup uses the location id of the last maintenance, captured when
                        // the car detail arrived.
                        if(lastMaintenanceModel != null && lastMaintenanceModel.getLocationId() != null){
                            AnalyticsLogger.log("nearby service line");
                            dialLocationPhone(lastMaintenanceModel.getLocationId());
                        } else {
                            try {
                                AnalyticsLogger.log("service line");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800-088888"));
                                startActivity(intent);
                            } catch (Exception e){
                                e.printStackTrace();
                                UiHelper.makeToast(context, "無撥打電話權限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }, error -> {
            // On failure the user gets an error message and the back-key handler is cleared.
            UiHelper.getLoadingDialog().dismiss();
            // popBackStackImmediate with flag 0 pops entries above the one named
            // "MainPageFragment" but keeps that entry.
            DialogHelper.showMessageDialog(getContext(), "錯誤訊息", "發生錯誤，請稍後再試，或請與服務人員聯繫。", "確認", null, null);
            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
            com.velmevex.view.activity.MainActivity.setBackKeyHandler(null);
        });
    }

    /*
        系統狀態為 NON_CONTACT_US 時顯示公告；
        為 SDMS_STOPPED 時，flagFor700 == 0 顯示公告，flagFor700 == 1 顯示客服電話對話框；
        其餘情況下 flagFor700 == 0 開啟意見反映，flagFor700 == 1 撥打客服或保養據點電話
    */
    private void handleSystemStatus(int flagFor700) {
        /*  查詢是否為系統停頓狀態。*/
        WebController.getStates(response -> {
            UiHelper.getLoadingDialog().dismiss();
            // The whole success path sits in one try, so a parse error or a failing dialog call is
            // printed and otherwise ignored.
            try {
                /*  系統停頓狀態查詢結果  */
                SystemStatesModel systemStatesModel = gson.fromJson(response, new TypeToken<SystemStatesModel>() {
                }.getType());
                // States are checked in server order and the first NON_CONTACT_US or SDMS_STOPPED
                // entry decides the outcome; other codes are skipped. Example: states [other,
                // SDMS_STOPPED, NON_CONTACT_US] with flag 0 show the SDMS_STOPPED message as a
                // notice and never reach the NON_CONTACT_US entry.
                if (systemStatesModel != null && systemStatesModel.getStates() != null) {
                    for(StatesModel state : systemStatesModel.getStates()){
                        // The enum code is turned into a String to match the state's code;
                        // Objects.equals gives false instead of throwing when the state's code is
                        // null.
                        if(Objects.equals(state.getCode(), ResultModel.ErrorCode.NON_CONTACT_US.getCode().toString())) {
                            DialogHelper.showNoticeDialog(CarHelperFragment.this.getContext(), "系統公告", state.getMessage(), "了解", null);
                            return;
                        } else if(Objects.equals(state.getCode(), ResultModel.ErrorCode.SDMS_STOPPED.getCode().toString())) {
                            // With flag 0 a stopped system only gets the notice; the phone dialog
                            // below is offered just for flag 1.
                            if (flagFor700 == 0) {
                                DialogHelper.showNoticeDialog(CarHelperFragment.this.getContext(), "系統公告", state.getMessage(), "了解", null);
                                return;
                            }
                            DialogHelper.showServicePhoneFor700Dialog(getContext(), new NissanServicePhoneFor700Dialog.ServicePhoneFor700Listener() {
                                @Override
                                public void onClose() {
                                    try {
                                        AnalyticsLogger.log("service line");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800-088888"));
                                        startActivity(intent);
                                    } catch(Exception e) {
                                        e.printStackTrace();
                                        UiHelper.makeToast(context, "無撥打電話權限", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onCallMain() {}
                            });
                            // Returning here keeps the feedback and phone paths below from running
                            // once a stopped-system state was handled.
                            return;
                        }
                    }
                }

                // Reached only when no listed state matched; flag 0 opens the feedback fragment on
                // top of the current screen.
                if (flagFor700 == 0) {
                    AnalyticsTracker.trackEvent(context, "app-行車幫手-意見反映");
                    AnalyticsLogger.log("feedback");
                    FragmentNavigator.addFragment(activity.getSupportFragmentManager(),
                            true, new FunctionOpinionsFeedbackFragment(), "意見反映");
                    return;
                }

                // 已有車輛時，依第一台車的車牌查詢車輛資料
                if (AppConstants.ownedCarList != null && AppConstants.ownedCarList.cars.size() > 0) {
                    loadCarDetail(AppConstants.ownedCarList.getFirst().getPlateNo());
                    return;
                }

                // Without an owned car, the alternate action dials the phone last saved through
                // DeviceIdHelper by dialLocationPhone, and falls back to the helpline when that
                // value is empty or null.
                DialogHelper.showServicePhoneDialog(getContext(), new NissanServicePhoneDialog.ServicePhoneListener() {
                    @Override
                    public void onClose() {
                        try {
                            AnalyticsLogger.log("service line");
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800-088888"));
                            startActivity(intent);
                        } catch(Exception e) {
                            e.printStackTrace();
                            UiHelper.makeToast(context, "無撥打電話權限", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCallMain() {}

                    @Override
                    public void onCallAlternate() {
                        // The stored phone is read again for each check and again for the dial, so
                        // all three use the current saved value.
                        if("".equals(DeviceIdHelper.getPhone(context)) || DeviceIdHelper.getPhone(context) == null){
                            try {
                                AnalyticsLogger.log("service line");
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800-088888"));
                                startActivity(intent);
                            } catch (Exception e){
                                e.printStackTrace();
                                UiHelper.makeToast(context, "無撥打電話權限", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }

                        try {
                            AnalyticsLogger.log("nearby service line");
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DeviceIdHelper.getPhone(context)));
                            startActivity(intent);
                        } catch (Exception e){
                            e.printStackTrace();
                            UiHelper.makeToast(context, "無撥打電話權限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }

        }, error -> {
            UiHelper.getLoadingDialog().dismiss();
        });
    }

    /**
     * Looks up the package for a location id, saves its location's phone through DeviceIdHelper
     * and opens the dialer with it; without network nothing is sent and no dialog is shown.
     */
    private void dialLocationPhone(String locationIdFromSevice) {
        if (UiHelper.isNetworkAvailable(getContext(), activity)) {
            UiHelper.getLoadingDialog().show();
            WebController.getOnePackage(locationIdFromSevice, response -> {
                UiHelper.getLoadingDialog().dismiss();
                try {
                    Type type = new TypeToken<ResultModel<OnePackageModel>>() {
                    }.getType();
                    ResultModel<OnePackageModel> model = gson.fromJson(response, type);
                    OnePackageModel onePackageModel = model.getResult();
                    // A missing result or location ends quietly once the loading dialog has been
                    // dismissed.
                    if (onePackageModel != null) {
                        PreferredLocationIdModel modelLoca = onePackageModel.getLocation();
                        if (modelLoca != null) {
                            // 呼叫撥出據點電話
                            DeviceIdHelper.setPhone(context, modelLoca.getPhone());
                            // The phone is saved before this check, so later dialogs in
                            // handleSystemStatus see it, while the dialer opens here only when the
                            // saved value is not empty.
                            if(!"".equals(DeviceIdHelper.getPhone(context))) {
                                Log.d(TAG, "tel:" + DeviceIdHelper.getPhone(context));
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DeviceIdHelper.getPhone(context)));
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                UiHelper.getLoadingDialog().dismiss();
                // Unlike loadCarDetail's error path, this one only shows the message and leaves
                // the back stack and back-key handler alone.
                DialogHelper.showMessageDialog(getContext(), "錯誤訊息", "發生錯誤，請稍後再試，或請與服務人員聯繫。", "確認", null, null);
            });
        }
    }

    private void openOnlineQa() {
        // canAccess passes code 500 to the activity's error handler and then checks the network;
        // if either check fails, nothing opens.
        if (!canAccess(500)) return;

        AnalyticsLogger.log("online-qa description");
        // Links are looked up by id in stored preferences; without an entry a long toast is shown
        // instead of opening a viewer.
        LinkModel model = SharePrefHelper.getLinkById(context, "online-qa");
        if(model != null){
            Uri uri = Uri.parse(model.getLink());
            startActivity(new Intent (Intent.ACTION_VIEW, uri));
        } else {
            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCarhelperBinding.inflate(inflater, container, false);
        // The oil-price request starts before the listeners are set; its callback writes into
        // binding, so binding must be assigned before this call.
        FragmentNavigator.setTitle("行車幫手");

        loadOilPrices();

        binding.footerContainer.setOnClickListener(this);
        binding.fourthSection.setOnClickListener(this);
        binding.secondSection.setOnClickListener(this);
        binding.thirdSection.setOnClickListener(this);
        binding.topSection.setOnClickListener(this);

        binding.item4Container.setOnClickListener(this);
        binding.item1Container.setOnClickListener(this);
        binding.item3Container.setOnClickListener(this);
        binding.item2Container.setOnClickListener(this);
        // These two views are found by id on the root instead of through binding fields, but they
        // share the same onClick.
        binding.getRoot().findViewById(R.id.etag_container).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.txtCallRoadSupport).setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen(context, "app-行車幫手");
    }

    public void loadOilPrices(){
        // A failed request is ignored, leaving the price texts as they were.
        WebController.getOilPrices(response -> {
            Type type = new TypeToken<ResultModel<List<OilPriceModel>>>() {}.getType();
            ResultModel<List<OilPriceModel>> model = gson.fromJson(response, type);
            List<OilPriceModel> models = model.getResult();
            // A null result becomes an empty list, so the loop runs zero times and the views are
            // set from the fields' current values.
            if (models == null) models = Collections.emptyList();

            // Codes are matched exactly. Example: entries with codes 92 and diesel set only
            // price92 and priceDiesel, a later entry with the same code overwrites an earlier one,
            // and unknown codes are skipped.
            for(OilPriceModel priceModel : models) {
                if (priceModel != null) {
                    if ("92".equals(priceModel.code)) {
                        price92 = priceModel.price;
                    } else if ("95".equals(priceModel.code)) {
                        price95 = priceModel.price;
                    } else if ("98".equals(priceModel.code)) {
                        price98 = priceModel.price;
                    } else if ("diesel".equals(priceModel.code)) {
                        priceDiesel = priceModel.price;
                    }
                }
            }

            // item1 to item4 show the 92, 95, 98 and diesel prices in that order.
            binding.item1Text.setText(price92);
            binding.item2Text.setText(price95);
            binding.item3Text.setText(price98);
            binding.item4Text.setText(priceDiesel);
        }, error -> { });
    }

    @Override
    public void onClick(View v) {
        // ClickTrace.finish runs in finally, so the trace opened by record is closed even when
        // doClick throws.
        ClickTrace.record(v);
        try {
            doClick(v);
        } finally {
            ClickTrace.finish();
        }
    }

    private void doClick(View v) {
        LinkModel model;

        switch(v.getId()){
            case R.id.top_section:
                AnalyticsTracker.trackEvent(context, "app-行車幫手-線上客服");
                openOnlineQa();
                break;
            case R.id.etag_container:
                AnalyticsTracker.trackEvent(context, "app-行車幫手-eTag費率及查詢");
                AnalyticsLogger.log("e-tag");
                model = SharePrefHelper.getLinkById(context, "etag");
                // uri is declared inside the etag case and reused by the third_section case; this
                // compiles because all cases share the switch block's scope.
                Uri uri;
                if (model != null) {
                    uri = Uri.parse(model.getLink());
                    startActivity(new Intent (Intent.ACTION_VIEW, uri));
                } else {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.second_section:
                // The network check comes first, so no status request is sent offline and the tap
                // does nothing.
                if(!UiHelper.isNetworkAvailable(getContext(), activity)){
                    return;
                }

                // Flag 0 leads to the feedback fragment when no listed state is found.
                handleSystemStatus(0);
                break;
            case R.id.third_section:
                AnalyticsTracker.trackEvent(context, "app-行車幫手-國道即時路況");
                AnalyticsLogger.log("immediate traffic");
                uri = Uri.parse(getString(R.string.highway_traffic));
                startActivity(new Intent (Intent.ACTION_VIEW, uri));
                break;
            case R.id.fourth_section:
                if(!UiHelper.isNetworkAvailable(getContext(), activity)){
                    return;
                }

                // Flag 1 leads to the phone dialogs, going through the car detail when a car is
                // owned.
                handleSystemStatus(1);
                break;
            case R.id.txtCallRoadSupport:
                AnalyticsTracker.trackEvent(context, "app-行車幫手-呼叫道路救援");
                AnalyticsLogger.log("road rescue");
                UiHelper.dialPhone(getContext(), activity, "0800-088888,1");
                break;
            case R.id.item1_container:
                AnalyticsLogger.log("dashboard");
                model = SharePrefHelper.getLinkById(context, "sign-warning");
                if (model != null) {
                    // This link opens inside the app in a WebViewFragment that replaces the
                    // current screen, while the etag and online-qa links go to an external viewer
                    // through ACTION_VIEW.
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(model.getLink()), null);
                } else {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.item2_container:
                AnalyticsLogger.log("Q&A");
                model = SharePrefHelper.getLinkById(context, "qa");
                if (model != null) {
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(model.getLink()), null);
                } else {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.item4_container:
                model = SharePrefHelper.getLinkById(context, "trouble-shooting");
                if (model != null) {
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(model.getLink()), null);
                } else {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
