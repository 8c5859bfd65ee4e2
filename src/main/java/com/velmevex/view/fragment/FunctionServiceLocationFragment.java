/*
 * Runs the service-location lookup screen. It lists the user's preferred locations from
 * AppConstants.preferredLocations, showing the distance to each from MainActivity.lastLocation,
 * and lets the user toggle an edit mode to remove them. Two spinner buttons pick a city, then a
 * district; both are filled from web responses, and the results are stored in static AppConstants
 * arrays that the spinner listeners later read. A nearby search queries every city, keeps a
 * running nearest location in instance fields and opens its details once all city responses are
 * parsed. onResume drives the order: it asks for location permission, rebuilds the list, loads
 * cities and resets edit mode.
 */
package com.velmevex.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;

import navigation.FragmentNavigator;
import trace.ClickTrace;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionServiceLocationPageBinding;
import com.velmevex.nissancar.databinding.ItemPreferredLocationBinding;
import com.velmevex.object.CityModel;
import com.velmevex.object.DistrictsServicedModel;
import com.velmevex.object.OnePackageModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.SelfModel;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.GpsChecker;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.widget.FakeSpinnerButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionServiceLocationFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set in onCreateView and used by every later view update, including the ones made from
     * network callbacks.
     */
    private FunctionServiceLocationPageBinding binding;
    /**
     * The selected* fields hold the details of the nearest location found by findNearestLocation.
     * They are passed to the details screen, and resetSearch clears them.
     */
    private String selectedId = "";
    private String selectedFullName = "";
    private String selectedAddress = "";
    private String selectedPhone = "";
    private boolean selectedWithSales = false;
    private boolean selectedWithCarSpa = false;
    private boolean selectedPayByTravel = false;
    /**
     * A raw list of PreferredLocationIdModel for the current district choice, handed to the list
     * screen on confirm. It stays null until the first district response arrives.
     */
    private List filteredLocations;
    /**
     * The running minimum for the nearby search. It starts at 100000 so that the first location
     * with a smaller GpsChecker.getDistance value replaces it; resetSearch restores this start
     * value.
     */
    private float minDistance = 100000;
    private PreferredLocationIdModel nearestLocation;
    /**
     * Counts the city responses parsed during a nearby search. The nearest-location lookup
     * proceeds once this equals the number of cities requested.
     */
    private int loadedDistrictCount = 0;
    /**
     * Checked one by one in requestLocationPermission, so only the ones not yet granted are
     * requested.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Starts false and is reset to false on every resume. The edit toggle flips it and
     * updateEditMode applies it to the views.
     */
    private boolean editMode = false;
    /**
     * Holds one binding per row added to layoutFirst, in the same order, so updateEditMode can
     * switch row views without rebuilding the list.
     */
    private ArrayList<ItemPreferredLocationBinding> itemBindings = new  ArrayList<>();

    /**
     * Stores the given flag in the fragment arguments under the key "CLOSET_LOCATION".
     */
    public static FunctionServiceLocationFragment newInstance(boolean isBackFromLocation) {
        FunctionServiceLocationFragment fragment = new FunctionServiceLocationFragment();
        Bundle args = new Bundle();
        args.putBoolean("CLOSET_LOCATION", isBackFromLocation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FunctionServiceLocationPageBinding.inflate(
                inflater,container,false);
        AnalyticsTracker.logScreen(context,"app-據點查詢");
        // Sets the district spinner's message for when no city has been chosen yet; the district
        // items only exist after loadDistricts has run for a city.
        binding.secondSpinnerButton.setErrorMsg("請先選擇縣市");

        // These four views share the onClick handler below, which branches on the view id.
        binding.actionButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);
        binding.textView.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
        binding.textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Highlight the text while it is pressed
                if(event.getAction() == MotionEvent.ACTION_DOWN
                        || MotionEvent.ACTION_MOVE == event.getAction()){
                    binding.textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.wannazGreen, null));
                } else{
                    binding.textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.whiteColor, null));

                }
                // Returning false leaves the event unconsumed, so the click listener on textView
                // still fires after the color change.
                return false;
            }
        });

        // Rebuild the preferred location list when a "reload" result is posted
        activity.getSupportFragmentManager().setFragmentResultListener(
                "reload",
                getViewLifecycleOwner(),
                new FragmentResultListener() {
                    // Registered with the view lifecycle owner, so the listener is removed when
                    // the view is destroyed and cannot touch a stale binding.
                    @Override
                    public void onFragmentResult(String requestKey, Bundle bundle) {
                        if("reload".equals(requestKey)) {
                            showPreferredLocations();
                        }
                    }
                }
        );

        // Shows the how-to hint each time the view is created while no preferred location is
        // stored.
        if(AppConstants.preferredLocations == null
                || AppConstants.preferredLocations.isEmpty()){
            DialogHelper.showAlert(getChildFragmentManager(),
                    "提醒",
                    "請先設定常用據點，步驟如下\n1. 查詢您欲新增之服務廠\n2. 點擊”加入常用”即完成新增",
                    "了解", null);

        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one requestLocationPermission uses. Only the first result is checked, and
        // it belongs to whichever permission came first among those actually requested: fine
        // location if both were asked for, coarse if only coarse was missing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                acquireLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(context,"app-據點查詢");
        FragmentNavigator.setCurrentPage("據點查詢");

        // Network location is assigned after GPS, so it wins when both are non-null.
        if (MainActivity.gpsLocation != null) {
            MainActivity.lastLocation = MainActivity.gpsLocation;
        }

        if (MainActivity.networkLocation != null) {
            MainActivity.lastLocation = MainActivity.networkLocation;
        }

        // Runs before showPreferredLocations because acquireLocation can fill
        // MainActivity.lastLocation synchronously when permission is already held, and the rows
        // need that value to show distances.
        requestLocationPermission();

        showPreferredLocations();
        loadCities();

        // Runs after showPreferredLocations so that itemBindings already holds the new rows when
        // updateEditMode walks them.
        editMode = false;
        updateEditMode();

    }

    private void showPreferredLocations(){

        // Both containers are cleared together so that itemBindings keeps mirroring the rows on
        // screen. This method runs on resume, on a "reload" result and after a profile refresh.
        binding.layoutFirst.removeAllViews();
        itemBindings.clear();

        if(AppConstants.preferredLocations == null
                || AppConstants.preferredLocations.isEmpty()){
            return;
        }

        for(PreferredLocationIdModel item : AppConstants.preferredLocations){
            // The loop variable is used by the click listeners below, so each row acts on its own
            // location.
            ItemPreferredLocationBinding itemBinding = ItemPreferredLocationBinding.inflate(getLayoutInflater());

            itemBinding.textView3.setText(item.getFullName());
            SpannableString str = new SpannableString(item.getPhone());
            // The underline spans the whole phone string, from 0 to its length, to mark it as
            // tappable.
            str.setSpan(new UnderlineSpan(), 0,str.length(),0);
            itemBinding.textView4.setText(str);
            itemBinding.textView4.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTrace.onClickStart(v);
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call, so no call permission is involved.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                                startActivity(intent);
                            } finally {
                                ClickTrace.onClickEnd();
                            }
                        }
                    }
            );
            itemBinding.textView5.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTrace.onClickStart(v);
                            try {
                                // Removal is keyed by the location id and ends with a profile
                                // refresh that rebuilds this list.
                                removePreferredLocation(item.getId());
                            } finally {
                                ClickTrace.onClickEnd();
                            }
                        }
                    }
            );

            itemBinding.linearLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTrace.onClickStart(v);
                            try {
                                String fullName = item.getFullName();
                                // Joins city, district and address with no separator. For example,
                                // "台北市" and "大安區" plus the street address become one continuous
                                // string.
                                String address = item.getCity() + item.getDistrict() + item.getAddress();
                                String phone = item.getPhone();
                                boolean withSales = item.getWithSales();
                                boolean withCarSpa = item.getWithCarSpa();
                                boolean payByTravel = item.getPayByTravel();
                                // Shown here and hidden by openLocationDetails in both its success
                                // and error callbacks.
                                UiHelper.getLoadingDialog().show();
                                openLocationDetails(item, fullName, address, phone, withSales, withCarSpa, payByTravel);
                            } finally {
                                ClickTrace.onClickEnd();
                            }
                        }
                    }
            );
            itemBinding.textView2.setText(String.format("%s%s", item.getCity(), item.getDistrict()));
            Double longitude = item.getLongitude();
            Double latitude = item.getLatitude();
            // Without a known location the distance text is left as the layout sets it.
            if(MainActivity.lastLocation != null){
                // The provider string only labels this Location object; only its coordinates are
                // used.
                Location targetLocation = new Location("locationLocation");
                targetLocation.setLongitude(longitude);
                targetLocation.setLatitude(latitude);

                // distanceTo returns meters, so dividing by 1000 gives kilometers. For example,
                // 2345 m becomes 2.345, is formatted with one decimal as "2.3" and is shown as
                // "2.3KM".
                float distance = MainActivity.lastLocation.distanceTo(targetLocation) / 1000;
                itemBinding.textView1.setText(
                    String.format(
                    "%sKM",
                    String.format(Locale.TAIWAN, "%.01f", distance)
                    )
                );
            }

            itemBindings.add(itemBinding);
            binding.layoutFirst.addView(itemBinding.getRoot());

            // Row visibility follows the current edit mode, so rows rebuilt while editing already
            // show the remove control instead of the distance and district.
            if(editMode){
                itemBinding.imageView.setVisibility(View.GONE);
                itemBinding.textView2.setVisibility(View.GONE);
                itemBinding.textView1.setVisibility(View.GONE);

                itemBinding.textView5.setVisibility(View.VISIBLE);
            } else{
                itemBinding.imageView.setVisibility(View.VISIBLE);
                itemBinding.textView2.setVisibility(View.VISIBLE);
                itemBinding.textView1.setVisibility(View.VISIBLE);

                itemBinding.textView5.setVisibility(View.GONE);
            }

            // Same pressed-state coloring as the header's edit text. Returning false lets the
            // remove click still fire.
            itemBinding.textView5.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN
                            || MotionEvent.ACTION_MOVE == event.getAction()){
                        itemBinding.textView5.setTextColor(ResourcesCompat.getColor(getResources(), R.color.wannazGreen, null));
                    } else{
                        itemBinding.textView5.setTextColor(ResourcesCompat.getColor(getResources(), R.color.whiteColor, null));
                    }

                    return false;
                }
            });

        }
    }

    private void removePreferredLocation(String garageId){
        // Not hidden in the success path here; fetchSelfInfo, which that path calls, shows and
        // then hides the same dialog.
        UiHelper.getLoadingDialog().show();
        WebController.removePreferredLocation(garageId,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String str) {

                        try {
                            JSONObject rootJson = new JSONObject(str);
                            // A present, non-null "error" object means the server refused the
                            // removal, and its message is shown. Any other reply counts as
                            // success.
                            if(rootJson.has("error") && !rootJson.isNull("error")){
                                JSONObject errorJsonObject = rootJson.getJSONObject("error");
                                DialogHelper.showMessage(getChildFragmentManager(),
                                        "錯誤訊息",
                                        errorJsonObject.getString("message"),
                                        "了解",
                                        null,
                                        null);

                            } else{
                                DialogHelper.showMessage(getChildFragmentManager(),
                                        "訊息",
                                        "設定成功，已移除常用據點",
                                        "了解",
                                        null,
                                        null);
                            }

                            // Runs after either message so the stored profile is reloaded and the
                            // list is rebuilt from it.
                            fetchSelfInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UiHelper.getLoadingDialog().hide();

                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();

                    }
                }
        );
    }

    private void openLocationDetails(PreferredLocationIdModel location, String fullName, String address, String phone, boolean withSales, boolean withCarSpa, boolean payByTravel){
        // Fetches the package for this location id only to get its schedule. The details screen
        // gets the caller's display fields plus that schedule.
        WebController.getOnePackage(
                location.getId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str) {
                        // Hidden before parsing so it does not stay up if parsing throws.
                        UiHelper.getLoadingDialog().hide();

                        try {
                            ResultModel<OnePackageModel> result = gson.fromJson(str,
                                    new TypeToken<ResultModel<OnePackageModel>>(){}.getType());

                            // Replaces this screen with the details screen for the tapped
                            // preferred location.
                            FragmentNavigator.replaceFragment(
                                    activity.getSupportFragmentManager(),
                                    true,
                                    new FunctionServiceLocationDetailsFragment(
                                            FunctionServiceLocationDetailsFragment.LocationType.SERVICE,
                                            location,
                                            fullName,
                                            address,
                                            phone,
                                            withSales,
                                            withCarSpa,
                                            payByTravel,
                                            result.getResult().getSchedule()
                                    ),
                                    "據點查詢"
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UiHelper.getLoadingDialog().hide();

                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();

                    }
                }
        );
    }

    private void fetchSelfInfo(){
        // Loading dialog covers the profile request; both the success and the network-error paths
        // hide it.
        UiHelper.getLoadingDialog().show();
        WebController.getSelfProfile(
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str) {
                        UiHelper.getLoadingDialog().hide();

                        try {
                            ResultModel<SelfModel> profileResult = gson.fromJson(str,
                                    new TypeToken<ResultModel<SelfModel>>(){}.getType());

                            // A non-null result is stored with AppConstants.updateSelf and the
                            // list is rebuilt. Otherwise the error code decides what happens next.
                            if (profileResult.getResult() != null) {
                                AppConstants.updateSelf(profileResult.getResult());
                                showPreferredLocations();
                            } else if (profileResult.getError() != null) {
                                // An expired token logs the user out after a toast.
                                if (profileResult.getError().getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                    UiHelper.makeToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
                                    logout();
                                } else if (profileResult.getError().getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT ||
                                        profileResult.getError().getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
                                    // When the server asks for a new salt or reports a stamp
                                    // error, a new salt is requested, stored, and the profile
                                    // fetch is retried.
                                    WebController.renewSalt(
                                            null,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String str) {
                                                    try {
                                                        ResultModel<SaltModel> resultModel = gson.fromJson(str,
                                                                new TypeToken<ResultModel<SaltModel>>() {
                                                                }.getType());

                                                        if (resultModel.getResult() != null) {
                                                            // The salt and its validBefore value are saved
                                                            // together so later requests can use the new salt
                                                            // and know when it ends.
                                                            SharePrefHelper.setSalt(
                                                                    context,
                                                                    resultModel.getResult().getSalt()
                                                            );

                                                            SharePrefHelper.setSaltValidBefore(
                                                                    context,
                                                                    resultModel.getResult().getValidBefore()
                                                            );

                                                            // Retries the whole profile fetch with the new salt.
                                                            // Each retry can trigger another renewal if the
                                                            // server keeps returning those codes.
                                                            fetchSelfInfo();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    UiHelper.makeToast(
                                                            context,
                                                            "請檢查您的網路連線狀態，然後再試一次。",
                                                            Toast.LENGTH_LONG
                                                    ).show();
                                                }
                                            }
                                    );

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getLoadingDialog().hide();
                        UiHelper.makeToast(
                                context,
                                "請檢查您的網路連線狀態，然後再試一次。",
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }
        );
    }

    // Default = false
    private void updateEditMode(){
        // In edit mode the header shows the done label and the add button, and each row swaps its
        // distance, district and icon for the remove control.
        if(editMode){
            //可以刪除
            AnalyticsTracker.logEvent(context,"app-據點查詢-我的常用服務廠-編輯");
            binding.imageView.setVisibility(View.VISIBLE);
            binding.textView.setText("完成");
            binding.primaryButton.setVisibility(View.VISIBLE);

            for(ItemPreferredLocationBinding itemBinding : itemBindings){
                itemBinding.imageView.setVisibility(View.GONE);
                itemBinding.textView2.setVisibility(View.GONE);
                itemBinding.textView1.setVisibility(View.GONE);

                itemBinding.textView5.setVisibility(View.VISIBLE);
            }

            // Both spinners are locked while editing, and onClick also ignores the confirm button
            // in this mode.
            binding.firstSpinnerButton.setCanUse(false);
            binding.secondSpinnerButton.setCanUse(false);
        } else{
            AnalyticsTracker.logEvent(context,"app-據點查詢-我的常用服務廠-完成");
            binding.imageView.setVisibility(View.GONE);
            binding.textView.setText("編輯");
            binding.primaryButton.setVisibility(View.GONE);

            for(ItemPreferredLocationBinding itemBinding : itemBindings){
                itemBinding.imageView.setVisibility(View.VISIBLE);
                itemBinding.textView2.setVisibility(View.VISIBLE);
                itemBinding.textView1.setVisibility(View.VISIBLE);

                itemBinding.textView5.setVisibility(View.GONE);
            }

            // Leaving edit mode restores the rows' normal views and unlocks both spinners.
            binding.firstSpinnerButton.setCanUse(true);
            binding.secondSpinnerButton.setCanUse(true);
        }
    }

    public void loadCities(){
        // Rebuilds the static city arrays each time this runs, which happens on every resume.
        WebController.getServicedCities(
            new Response.Listener<String>() {
                @Override
                public void onResponse(String str) {
                    try {
                        ResultModel<List<CityModel>> resultModel = gson.fromJson(str,
                                new TypeToken<ResultModel<List<CityModel>>>() {
                                }.getType());

                        if (resultModel.getResult() != null) {
                            // cityIds and cityNames are parallel arrays: the name at index i
                            // belongs to the id at index i.
                            AppConstants.cityNames = new String[resultModel.getResult().size()];
                            AppConstants.cityIds = new String[resultModel.getResult().size()];
                            for(int i = 0; i < resultModel.getResult().size(); i++) {
                                AppConstants.cityIds[i] = resultModel.getResult().get(i).getId();
                                AppConstants.cityNames[i] = resultModel.getResult().get(i).getName();
                            }

                            // The spinner shows cityNames, so the index it reports selects the
                            // matching entry in cityIds.
                            binding.firstSpinnerButton.setItems(null, new ArrayList<>(Arrays.asList(
                                AppConstants.cityNames)));
                            binding.firstSpinnerButton.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    // Picking a city loads that city's districts, which fills the
                                    // second spinner and filteredLocations.
                                    loadDistricts(AppConstants.cityIds[index]);
                                }
                            });

                            // 表示還沒有選過縣市 , 要設定預設值
                            if(binding.firstSpinnerButton.getSelectedString() == null){
                                // Called only when no city has been picked yet, passing -1, the
                                // same value onClick reads from getSelectedPosition as "no city".
                                binding.firstSpinnerButton.setHasDefault(-1);
                            }

                        } else if (resultModel.getError().getCode() == ResultModel.ErrorCode.SYSTEM_STOPPED) {
                            //system error, 維運公告
                            DialogHelper.showAlert(
                                    getChildFragmentManager(),
                                    "系統公告",
                                    resultModel.getError().getMessage(),
                                    "了解",
                                    null
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    public void loadDistricts(String cityId){
        // Requests the districts of the chosen city with type "service".
        WebController.getServicedDistricts(
                cityId,
                "service",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str) {
                        if (str != null) {
                            ResultModel<List<DistrictsServicedModel>> resultModel = gson.fromJson(
                                    str,
                                    new TypeToken<ResultModel<List<DistrictsServicedModel>>>() {
                                    }.getType()
                            );

                            List<DistrictsServicedModel> districtsServicedModels = resultModel.getResult();
                            if (districtsServicedModels == null) {
                                return;
                            }

                            // districtNames has one more slot than there are districts: index 0 is
                            // "全區" (all districts) and district i goes to i+1, while
                            // districtLocationJsonArrays has no such offset. For example, 3
                            // districts give 4 names and 3 arrays, and spinner index 2 maps to
                            // array 1.
                            AppConstants.districtNames = new String[districtsServicedModels.size() + 1];
                            AppConstants.districtLocationJsonArrays = new JSONArray[districtsServicedModels.size()];

                            AppConstants.districtNames[0] = "全區";
                            for(int i = 0; i < districtsServicedModels.size(); i++){
                                DistrictsServicedModel districtsServicedModel = districtsServicedModels.get(i);
                                AppConstants.districtNames[i+1] = districtsServicedModel.getName();

                                JSONArray jsonArray = new JSONArray();

                                List<PreferredLocationIdModel> objects = districtsServicedModel.getPreferredLocationIdModels();
                                for(PreferredLocationIdModel model : objects){
                                    try {
                                        // Each model is serialized with gson and re-read as a
                                        // JSONObject so that a district's locations can be kept as
                                        // a JSONArray.
                                        JSONObject jsonObject = new JSONObject(gson.toJson(model));
                                        jsonArray.put(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                AppConstants.districtLocationJsonArrays[i] = jsonArray;
                            }

                            // Starts with every district combined, which matches the spinner's
                            // default of index 0.
                            if(filteredLocations == null){
                                filteredLocations = new ArrayList();
                            } else{
                                filteredLocations.clear();
                            }

                            for(JSONArray array : AppConstants.districtLocationJsonArrays){
                                try {
                                    List list = gson.fromJson(
                                            array.toString(),
                                            new TypeToken<List<PreferredLocationIdModel>>() {
                                            }.getType()
                                    );
                                    filteredLocations.addAll(list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            binding.secondSpinnerButton.setItems(null, new ArrayList<>(Arrays
                                    .asList(AppConstants.districtNames)));

                            binding.secondSpinnerButton.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    // A positive index replaces filteredLocations with the
                                    // locations of that single district, read from array index -
                                    // 1.
                                    if(index > 0){
                                        filteredLocations = gson.fromJson(
                                                AppConstants.districtLocationJsonArrays[index - 1].toString(),
                                                new TypeToken<List<PreferredLocationIdModel>>(){}.getType()
                                        );
                                    } else if(index == 0){
                                        if(filteredLocations == null){
                                            filteredLocations = new ArrayList();
                                        } else{
                                            filteredLocations.clear();
                                        }


                                        for(JSONArray array : AppConstants.districtLocationJsonArrays){
                                            try {
                                                List list = gson.fromJson(
                                                    array.toString(),
                                                    new TypeToken<List<PreferredLocationIdModel>>() {
                                                    }.getType()
                                                );
                                                filteredLocations.addAll(list);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else{
                                        // A negative index leaves an empty list.
                                        filteredLocations.clear();
                                    }
                                }
                            });

                            // Index 0 is the default, which matches the combined list built above.
                            binding.secondSpinnerButton.setHasDefault(0);
                            // The nearby-search button becomes clickable once a district list has
                            // loaded.
                            binding.actionButton.setClickable(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(error != null){
                            try{
                                error.getMessage();
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    public void requestLocationPermission() {
        // Collects only the permissions not yet granted, so the request never asks again for one
        // already held.
        ArrayList<String> requestPermissions = new ArrayList<>();

        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }

        if (requestPermissions.size() > 0) {
            String[] requestPermissionList = new String[requestPermissions.size()];
            requestPermissions.toArray(requestPermissionList);

            // Request code 1 is what onRequestPermissionsResult checks. When nothing is missing,
            // acquireLocation runs straight away.
            requestPermissions(requestPermissionList, 1);
        } else {
            acquireLocation();
        }
    }

    public boolean acquireLocation() {
        // Either fine or coarse location is enough to go on; permission is requested again only
        // when both are missing.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 權限還沒同意
            requestLocationPermission();
        } else {
            // Stored on MainActivity so other code reading MainActivity.locationManager sees the
            // same manager.
            MainActivity.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

            GpsChecker gpsChecker = new GpsChecker(activity);

            //是否有開啟gps / network
            if (gpsChecker.isLocationEnabled(getChildFragmentManager())) {
                // If a fix from an earlier call is already stored, true comes back at once.
                // Otherwise the last known locations are read once, without waiting for a fix.
                if (MainActivity.lastLocation == null) {
                    // Network location is assigned after GPS, so it wins when both providers have
                    // a last known fix.
                    MainActivity.gpsLocation = MainActivity.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    MainActivity.networkLocation = MainActivity.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    if (MainActivity.gpsLocation != null) {
                        MainActivity.lastLocation = MainActivity.gpsLocation;
                    }

                    if (MainActivity.networkLocation != null) {
                        MainActivity.lastLocation = MainActivity.networkLocation;
                    }
                }

                // True only when location is enabled and a location is stored; the nearby search
                // depends on this value.
                return MainActivity.lastLocation != null;
            }
        }

        return false;
    }

    //找全部 縣市的 全部區 前半部
    public void searchNearbyLocations(String[] allCityIds){
        // Without city ids there is nothing to query; cityIds is filled only after loadCities
        // succeeds.
        if(allCityIds == null || allCityIds.length == 0){
            return;
        }
        UiHelper.getLoadingDialog().show();
        if(allCityIds != null) {
            int totalCitySize = allCityIds.length;

            // Sends one district request per city. Responses can arrive in any order, and each one
            // folds its locations into the running nearest-location fields.
            for (String cityId : allCityIds) {
                WebController.getServicedDistricts(
                    cityId,
                    "service",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String str) {
                            //找全部 縣市的 全部區 後半部
                            try {
                                ResultModel<List<DistrictsServicedModel>> resultModel = gson.fromJson(
                                        str,
                                        new TypeToken<ResultModel<List<DistrictsServicedModel>>>() {
                                        }.getType()
                                );

                                List<DistrictsServicedModel> districtsServicedModels = resultModel.getResult();

                                // Updates minDistance, nearestLocation and the selected* fields if
                                // any location in this city is closer than the best so far.
                                findNearestLocation(districtsServicedModels);
                                loadedDistrictCount++;

                                // Proceeds only after the last city's response has been parsed.
                                // For example, with 3 cities this happens after the third
                                // successful parse.
                                if(loadedDistrictCount == totalCitySize){
                                    // If no location came back from any city, the search ends with
                                    // a "none nearby" toast.
                                    if(nearestLocation == null){
                                        UiHelper.getLoadingDialog().dismiss();
                                        UiHelper.makeToast(context, "查無附近的服務廠", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    //呼叫webApi
                                    WebController.getOnePackage(
                                            nearestLocation.getId(),
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String str) {
                                                    UiHelper.getLoadingDialog().dismiss();

                                                    try {
                                                        ResultModel<OnePackageModel> result = gson.fromJson(str,
                                                            new TypeToken<ResultModel<OnePackageModel>>(){}.getType());

                                                        // The details screen is built from the selected*
                                                        // values captured when nearestLocation was last
                                                        // updated.
                                                        FragmentNavigator.replaceFragment(
                                                                activity.getSupportFragmentManager(),
                                                                true,
                                                                new FunctionServiceLocationDetailsFragment(
                                                                        FunctionServiceLocationDetailsFragment.LocationType.SERVICE,
                                                                        nearestLocation,
                                                                        selectedFullName,
                                                                        selectedAddress,
                                                                        selectedPhone,
                                                                        selectedWithSales,
                                                                        selectedWithCarSpa,
                                                                        selectedPayByTravel,
                                                                        result.getResult().getSchedule()
                                                                ),
                                                                "據點查詢"
                                                        );
                                                    } catch (Exception e) {
                                                        UiHelper.getLoadingDialog().dismiss();
                                                        e.printStackTrace();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    UiHelper.getLoadingDialog().dismiss();

                                                    if (error != null) {
                                                        try {
                                                            error.getMessage();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                    );

                                }
                            } catch (Exception e) {
                                // A parsing failure for any city dismisses the loading dialog.
                                UiHelper.getLoadingDialog().dismiss();
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            UiHelper.getLoadingDialog().dismiss();

                            if(error != null){
                                try{
                                    error.getMessage();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                );
            }
        }
    }


    @Override
    public void onClick(View view) {
        ClickTrace.onClickStart(view);
        try {
            switch (view.getId()) {
                // The add button is visible only in edit mode; it opens the screen for adding a
                // preferred location.
                case R.id.primaryButton:
                    AnalyticsTracker.logEvent(context,"app-據點查詢-新增常用服務廠-點擊");
                    FragmentNavigator.addFragment(
                            activity.getSupportFragmentManager(),
                            true,
                            FunctionAddServiceLocationFragment.newInstance(),
                            "新增常用服務廠"
                    );
                    break;
                case R.id.textView:
                    // Flips edit mode and applies it to the header, the rows and the spinners.
                    editMode = !editMode;
                    updateEditMode();


                    break;
                case R.id.actionButton:
                    //找附近
                    if (!UiHelper.checkNetwork(getChildFragmentManager(), getActivity())) {
                        return;
                    }

                    GpsChecker gpsChecker = new GpsChecker(getActivity());

                    if (gpsChecker.isLocationEnabled(getChildFragmentManager())) {
                        AnalyticsLogger.log("choose location");
                        AnalyticsTracker.logEvent(context, "app-據點查詢-尋找附近服務廠");
                        // The search starts only when a location fix was obtained.
                        if(acquireLocation()) {
                            // Clears the previous search's minimum, counter and result first;
                            // otherwise a closer result from an earlier search would win again and
                            // the counter would not match the city count.
                            resetSearch();
                            searchNearbyLocations(AppConstants.cityIds);
                        }
                    }
                    break;
                case R.id.secondaryButton:
                    //確認

                    if(!editMode){
                        // 沒選縣市
                        int indexXQ = binding.firstSpinnerButton.getSelectedPosition();
                        // -1 from getSelectedPosition means no city was chosen.
                        if(indexXQ == -1){
                            UiHelper.makeToast(getActivity(), "請選擇縣市", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String selectedA = binding.firstSpinnerButton.getSelectedString();
                        // 判斷 全區
                        String selectedB = "";

                        if(binding.secondSpinnerButton.isSelected()){
                            selectedB = binding.secondSpinnerButton.getSelectedString();
                        }

                        if (!UiHelper.checkNetwork(getChildFragmentManager(), getActivity())) {
                            return;
                        }

                        AnalyticsTracker.logEvent(context, "app-據點查詢-查詢");
                        AnalyticsLogger.log("customlize location");

                        // Opens the list screen with the chosen names and the filteredLocations
                        // list, which the district listener has set to one district or to all of
                        // them.
                        FragmentNavigator.addFragment(
                            activity.getSupportFragmentManager(),
                            true,
                            new FunctionServiceLocationListFragment(
                            FunctionServiceLocationListFragment.ListType.SERVICE,
                            selectedA,
                            selectedB,
                            filteredLocations
                            ),
                            "據點查詢"
                        );
                    }
                    break;
            }
        } finally {
            ClickTrace.onClickEnd();
        }
    }

    private void findNearestLocation(List<DistrictsServicedModel> districtsServicedModels){
        // A failure inside one district is caught and skips the rest of that district; the other
        // districts are still checked.
        for(DistrictsServicedModel districtsServicedModel : districtsServicedModels){
            try{
                List<PreferredLocationIdModel> locations = districtsServicedModel.getPreferredLocationIdModels();
                for(PreferredLocationIdModel location : locations){
                    float distance = GpsChecker.getDistance(
                            location.getLongitude().floatValue(),
                            location.getLatitude().floatValue()
                    );
                    // Strict less-than, so on a tie the location found first is kept. For example,
                    // with a best of 5.2, a location at 5.2 does not replace it but one at 5.1
                    // does.
                    if(distance < minDistance){
                        minDistance = distance;
                        nearestLocation = location;
                        selectedId = nearestLocation.getId();
                        selectedFullName = nearestLocation.getFullName();
                        selectedAddress = nearestLocation.getFullAddress();
                        selectedPhone = nearestLocation.getPhone();
                        selectedWithSales = nearestLocation.getWithSales();
                        selectedWithCarSpa = nearestLocation.getWithCarSpa();
                        selectedPayByTravel = nearestLocation.getPayByTravel();
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before each nearby search: the counter must restart at 0 to match the city count,
     * and the 100000 start value lets the first location found become the nearest.
     */
    public void resetSearch(){
        selectedId = "";
        selectedFullName = "";
        selectedAddress = "";
        selectedPhone = "";
        selectedWithSales = false;
        selectedWithCarSpa = false;
        selectedPayByTravel = false;
        minDistance = 100000;
        loadedDistrictCount = 0;
        nearestLocation = null;
    }

}
