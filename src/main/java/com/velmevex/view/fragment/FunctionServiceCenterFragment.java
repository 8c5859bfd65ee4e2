/*
 * Lets the user find sales-type service locations, either by picking a city and a district from
 * two spinner buttons or by searching for the one nearest the device. Each resume fetches the city
 * list into shared AppConstants arrays. Choosing a city fetches its districts, fills the district
 * spinner and gathers their locations into the locations list, which the confirm button hands to a
 * list screen. The nearby search checks connection, GPS and permissions, resets the search fields,
 * sends one district request per known city id, and keeps the closest location across the
 * responses. After the last response it fetches that location's package and opens a details screen
 * with its schedule.
 */
package com.velmevex.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionLocationCenterBinding;
import com.velmevex.object.CityModel;
import com.velmevex.object.DistrictsServicedModel;
import com.velmevex.object.OnePackageModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.GpsChecker;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.widget.FakeSpinnerButton;

import navigation.FragmentNavigator;
import trace.ClickTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionServiceCenterFragment extends BaseFragment implements View.OnClickListener {

    private FunctionLocationCenterBinding binding;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Untyped list of PreferredLocationIdModel built from district responses. It is refilled or
     * replaced by the district spinner and read by the confirm button.
     */
    private List locations = new ArrayList();
    /**
     * Details of the current nearest location. findNearestLocation copies them in together with
     * nearestLocation, and resetSearch sets them back to these starting values.
     */
    private String locationId = "";
    private String locationName = "";
    private String address = "";
    private String phone = "";
    private boolean withSales = false;
    private boolean withCarSpa = false;
    private boolean payByTravel = false;

    /**
     * Running minimum for the nearby search. It starts at 100000, so a location is chosen only if
     * its distance is below that.
     */
    private float nearestDistance = 100000.0f;
    /**
     * Number of district responses handled in the current nearby search. It is compared with the
     * number of requests to recognise the last one.
     */
    private int responseCount = 0;
    private PreferredLocationIdModel nearestLocation;

    /**
     * Visits every preferred location of every district and takes one only when its distance is
     * strictly below the best so far, so on a tie the first one seen stays. For example, with
     * distances 1200, 800 and 800, the first 800 wins. The try is per district, so an exception
     * there skips the rest of that district but not the others.
     */
    private void findNearestLocation(List districtsServicedModels) {
        for (DistrictsServicedModel model : (List<DistrictsServicedModel>) districtsServicedModels) {
            try {
                for (PreferredLocationIdModel preferredLocationIdModel : model.getPreferredLocationIdModels()) {
                    // GpsChecker.distance is given longitude first, then latitude, of the
                    // candidate location.
                    float distance = GpsChecker.distance(preferredLocationIdModel.getLongitude().floatValue(), preferredLocationIdModel.getLatitude().floatValue());

                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestLocation = preferredLocationIdModel;
                        locationId = nearestLocation.getId();
                        locationName = nearestLocation.getFullName();
                        address = nearestLocation.getFullAddress();
                        phone = nearestLocation.getPhone();
                        withSales = nearestLocation.getWithSales();
                        withCarSpa = nearestLocation.getWithCarSpa();
                        payByTravel = nearestLocation.getPayByTravel();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FunctionLocationCenterBinding.inflate(inflater, container, false);

        // Both buttons share this fragment's onClick, which dispatches on the view id.
        binding.confirmButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one used in requestLocationPermissions, and only the first
        // result is checked. A grant reads the location but does not start the search by itself.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                acquireLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen(context, "app-據點查詢-展示中心");

        // Cities are fetched again on every resume, replacing the shared arrays each time.
        loadCities();
    }

    public void loadCities() {
        WebController.getServicedCities(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            // 展示中心 response cities model
            public void handleResponse(String response) {
                try {
                    ResultModel<List<CityModel>> resultModel = gson.fromJson(response,
                            new TypeToken<ResultModel<List<CityModel>>>() {}.getType());
                    List<CityModel> list = resultModel.getResult();

                    // Both arrays are replaced as a whole and share the same order, so index i
                    // names and identifies the same city. Spinner positions follow this order,
                    // which is why a selected position indexes cityIds directly.
                    AppConstants.cityNames = new String[list.size()];
                    AppConstants.cityIds = new String[list.size()];

                    for (int i = 0; i < list.size(); i ++) {
                        AppConstants.cityIds[i] = list.get(i).getId();
                        AppConstants.cityNames[i] = list.get(i).getName();
                    }

                    binding.spinnerFirst.setItems(null, new ArrayList<>(Arrays.asList(AppConstants.cityNames)));
                    binding.spinnerFirst.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // locations is cleared before the district request, so confirm finds
                            // nothing until the new districts arrive.
                            locations.clear();
                            loadDistricts(AppConstants.cityIds[position]);
                        }
                    });

                    // Position -1 is the value the confirm button treats as no city chosen. It is
                    // applied only when the spinner has no selected string, so a selection from an
                    // earlier resume is kept.
                    if (binding.spinnerFirst.getSelectedString() == null) {
                        binding.spinnerFirst.setHasDefault(-1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
            }
        });
    }

    public void loadDistricts(String cityId) {
        WebController.getServicedDistricts(cityId, "sales", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            // 展示中心 response districts model
            public void handleResponse(String response) {
                ResultModel<List<DistrictsServicedModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<DistrictsServicedModel>>>() {}.getType());
                List<DistrictsServicedModel> list = resultModel.getResult();

                // Both arrays get one extra slot. districtNames[0] is the all-districts entry, so
                // district i of the response appears at name position i + 1 while its locations go
                // to districtServices[i].
                AppConstants.districtNames = new String[list.size() + 1];
                AppConstants.districtServices = new JSONArray[list.size() + 1];

                AppConstants.districtNames[0] = "全區";
                for (int i = 0; i < list.size(); i ++) {
                    DistrictsServicedModel districtsServicedModel = list.get(i);
                    AppConstants.districtNames[i + 1] = districtsServicedModel.getName();
                    JSONArray jsonArray = new JSONArray();
                    for (PreferredLocationIdModel preferredLocationIdModel : districtsServicedModel.getPreferredLocationIdModels()) {
                        try {
                            // Each location is serialised with Gson and wrapped in a JSONObject,
                            // so it can be stored in a JSONArray and parsed back into models when
                            // a district is chosen.
                            jsonArray.put(new JSONObject(gson.toJson(preferredLocationIdModel)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AppConstants.districtServices[i] = jsonArray;
                }

                // locations is first filled with every district's locations, matching the
                // all-districts entry selected by default below.
                if (locations == null) {
                    locations = new ArrayList();
                } else {
                    locations.clear();
                }

                for (JSONArray jsonArray : AppConstants.districtServices) {
                    try {
                        List<PreferredLocationIdModel> locationList = gson.fromJson(jsonArray.toString(), new TypeToken<List<PreferredLocationIdModel>>() {}.getType());
                        locations.addAll(locationList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                binding.spinnerSecond.setItems(null, new ArrayList<>(Arrays.asList(AppConstants.districtNames)));
                binding.spinnerSecond.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // A position above 0 replaces locations with a new list parsed from
                        // districtServices[position - 1]. For example, position 3 reads index 2,
                        // the third district returned. Position 0 rebuilds the union of all
                        // districts, and any other value empties the list.
                        if (position > 0) {

                            locations = gson.fromJson(
                                    AppConstants.districtServices[position - 1].toString(),
                                    new TypeToken<List<PreferredLocationIdModel>>() {}.getType());
                        }
                        else if (position == 0) {
                            if (locations == null) {
                                locations = new ArrayList();
                            } else {
                                locations.clear();
                            }

                            for (JSONArray jsonArray : AppConstants.districtServices) {
                                try {
                                    List<PreferredLocationIdModel> locationList = gson.fromJson(
                                            jsonArray.toString(),
                                            new TypeToken<List<PreferredLocationIdModel>>() {}.getType());

                                    locations.addAll(locationList);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        else {
                            locations.clear();
                        }
                    }
                });
                // Selects the all-districts entry, for which locations already holds the union
                // built above.
                binding.spinnerSecond.setHasDefault(0);

                // The confirm button is made clickable only once a district list has loaded.
                binding.confirmButton.setClickable(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    try {
                        error.getMessage();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    // 尋找最近的展示中心
    public void searchNearestCenters(String[] districtIds) {
        // The loading dialog is dismissed when no location is found, when the details response
        // arrives, on any caught exception and on request errors.
        UiHelper.loadingDialog().show();

        // The search finishes when responseCount reaches this number of requests, which is one per
        // city id.
        final int count = districtIds.length;

        for (String districtId : districtIds ) {
            WebController.getServicedDistricts(districtId, "sales", new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((String) response);
                }

                // 展示中心 response districts model
                public void handleResponse(String response) {
                    try {
                        ResultModel<List<DistrictsServicedModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<DistrictsServicedModel>>>() {}.getType());

                        // Counted before the result check, so empty responses still advance toward
                        // count, and the last response, empty or not, goes on to the nearest found.
                        responseCount++;
                        if (resultModel.getResult() != null && resultModel.getResult().size() > 0) {
                            findNearestLocation(resultModel.getResult());
                        }
                            // Only the response that brings responseCount up to count goes on; the
                            // earlier ones only update the nearest location.
                            if (responseCount == count) {
                                if (nearestLocation == null) {
                                    UiHelper.loadingDialog().dismiss();
                                    UiHelper.makeToast(context, "該區無展示中心", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // 已有 nearestLocation，进入详情页
                                WebController.getOnePackage(nearestLocation.getId(), new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        handleResponse((String) response);
                                    }

                                    // 展示中心 response package model
                                    public void handleResponse(String response) {
                                        UiHelper.loadingDialog().dismiss();

                                        try {
                                            ResultModel<OnePackageModel> resultModel = gson.fromJson(response,
                                                    new TypeToken<ResultModel<OnePackageModel>>() {}.getType());

                                            // The details screen receives the nearest location
                                            // model, the copied name, address, phone and flags,
                                            // and the schedule from the package result.
                                            FragmentNavigator.navigate(activity.getSupportFragmentManager(), true,
                                                    new FunctionServiceLocationDetailsFragment(FunctionServiceLocationDetailsFragment.LocationType.NEAR_CENTER,
                                                            nearestLocation, locationName, address, phone,
                                                            withSales, withCarSpa, payByTravel, resultModel.getResult().getSchedule()), "據點查詢");
                                        } catch (Exception ex) {
                                            UiHelper.loadingDialog().dismiss();
                                            ex.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.loadingDialog().dismiss();
                                        if (error != null) {
                                            try {
                                                error.getMessage();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                    } catch (Exception ex) {
                        UiHelper.loadingDialog().dismiss();
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    UiHelper.loadingDialog().dismiss();
                    UiHelper.makeToast(context, "查詢失敗，請稍後再試", Toast.LENGTH_SHORT).show();

                    if (error != null) {
                        try {
                            error.getMessage();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Must run before searchNearestCenters, because the nearest fields and responseCount
     * accumulate across responses. Without it, an earlier search's nearest location and count
     * would carry over.
     */
    public void resetSearch() {
        locationId = "";
        locationName = "";
        address = "";
        phone = "";
        withSales = false;
        withCarSpa = false;
        payByTravel = false;

        nearestDistance = 100000.0f;
        responseCount = 0;
        nearestLocation = null;
    }

    /**
     * Requests only the permissions not yet granted, using request code 1, which
     * onRequestPermissionsResult handles. Nothing is requested when both are already granted.
     */
    public void requestLocationPermissions() {
        // Check local permissions for location
        ArrayList<String> permissions = new ArrayList<>();
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }

        if (permissions.size() > 0) {
            String[] permissionList = new String[permissions.size()];
            permissions.toArray(permissionList);

            requestPermissions(permissionList, 1);
        }
    }

    /**
     * Returns true only when location permission is granted, the GPS check passes and a last known
     * location exists. Either the fine or the coarse grant is enough to continue.
     */
    @SuppressLint("MissingPermission")
    public boolean acquireLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermissions();

            return false;
        }

        // The location manager and the locations below are kept in static MainActivity fields that
        // other code can read.
        MainActivity.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        if (new GpsChecker(activity).checkGps(getChildFragmentManager())) {
            // read the last known location once, without waiting for a fix
            if (MainActivity.lastLocation == null) {
                MainActivity.gpsLocation = MainActivity.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                MainActivity.networkLocation = MainActivity.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (MainActivity.gpsLocation != null) {
                    MainActivity.lastLocation = MainActivity.gpsLocation;
                }

                // The network fix is checked after the GPS fix, so when both providers have one
                // the network location wins.
                if (MainActivity.networkLocation != null) {
                    MainActivity.lastLocation = MainActivity.networkLocation;
                }
            }

            // Without any fix it returns false, and the caller skips the search.
            return MainActivity.lastLocation != null;
        }

        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        ClickTrace.onClickEnter(v);
        try {
            final int id = v.getId();

            switch (id) {
                // Starts the nearby search only if the connection check, the GPS check and
                // acquireLocation all pass.
                case R.id.btnSearch:
                    AnalyticsTracker.trackEvent(context, "app-據點查詢-展示中心-尋找附近展示中心");
                    if (!UiHelper.checkConnection(getChildFragmentManager(), requireContext())) {
                        break;
                    }

                    GpsChecker gpsChecker = new GpsChecker(requireContext());

                    if (gpsChecker.checkGps(getChildFragmentManager())) {
                        AnalyticsLogger.log("choose location");
                        if (acquireLocation()) {
                            resetSearch();
                            // Searches every city id from the most recently loaded city list.
                            searchNearestCenters(AppConstants.cityIds);
                        }
                    }
                    break;

                case R.id.btnConfirm:
                    // -1 is the position set as the default when the city list loads, meaning no
                    // city has been picked.
                    if (binding.spinnerFirst.getSelectedPosition() == -1) {
                        UiHelper.makeToast(requireContext(), "請選擇縣市", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    AnalyticsTracker.trackEvent(context, "app-據點查詢-展示中心-查詢");

                    // district stays empty unless the district spinner reports a selection. The
                    // list screen is given the current locations list itself.
                    if (locations.size() > 0) {
                        String city = binding.spinnerFirst.getSelectedString();
                        String district = "";
                        if (binding.spinnerSecond.isSelected()) {
                            district = binding.spinnerSecond.getSelectedString();
                        }

                        if (!UiHelper.checkConnection(getChildFragmentManager(), requireContext())) {
                            break;
                        }

                        AnalyticsLogger.log("customlize location");
                        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true,
                                new FunctionServiceLocationListFragment(FunctionServiceLocationListFragment.ListType.CENTER, city, district, locations), "據點查詢");

                    } else {
                        UiHelper.makeToast(requireContext(), "該區無展示中心", Toast.LENGTH_SHORT).show();
                        break;
                    }
            }
        } finally {
            ClickTrace.onClickExit();
        }

    }
}
