/*
 * Hosts a WebView that loads the inbox or activity-message page, or a URL passed in as an
 * argument, and turns the page's links into native app screens. In shouldOverrideUrlLoading, links
 * with the nissancare scheme are matched by keyword. Most branches pop back to the
 * MainPageFragment entry and open the matching fragment. Some branches first ask for location
 * permission; onRequestPermissionsResult then finishes the job using the locationTab field that
 * the link handler stored. tel:, intent: and mailto: links go to a call dialog or to other apps,
 * and any other URL loads in the WebView. A JavaScript bridge lets the page show alerts, share
 * text, close the screen and open URLs outside the app, adding the member id only for the host
 * recorded in homeHost.
 */
package com.velmevex.view.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import navigation.FragmentNavigator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionGeneralWebviewBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.RecallModel;
import com.velmevex.object.RecallProjectsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.tobe.FunctionCarInfoManagerFragment;
import com.velmevex.view.fragment.tobe.TobeBindingFragment;
import com.velmevex.view.fragment.tobe.TobeMainFragment;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * activity, context and gson are not declared here; they come from BaseFragment and are used by
 * every request callback and link branch below.
 */
public class FunctionMailFragment extends BaseFragment {
    /**
     * Tag for the plate name that openTobeSection logs when it finds a car with a device.
     */
    private static final String TAG = FunctionMailFragment.class.getSimpleName();
    /**
     * Set in onCreateView; onResume hands its webView to MainActivity, so it has to exist before
     * the fragment resumes.
     */
    private FunctionGeneralWebviewBinding binding;
    /**
     * Location tab to open once permission is granted. shouldOverrideUrlLoading sets it to 1 for
     * any app-scheme URL containing showroom and to 0 for all others. onRequestPermissionsResult
     * reads it, because the grant arrives after the link handler has already returned.
     */
    private int locationTab = 0;
    /** The loaded page's host: the only one that gets the member id from the bridge. */
    private String homeHost;

    /**
     * Host comparison ignores case, and a null host on either side gives false. So before a page
     * is loaded, or when the loaded link had no host, no URL qualifies for the member id. Only an
     * exact host match counts; a subdomain of homeHost does not.
     */
    private boolean isHomeHost(Uri uri) {
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(homeHost);
    }
    /**
     * Formats both ends of the history range as four-digit year, month and day. The locale is
     * fixed, so the layout does not follow the device's locale setting.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);
    /**
     * Both permissions are checked. requestLocationPermission asks only for the ones not yet
     * granted and keeps this order.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Fetches service records for a plate and pushes a list screen with them. The date window runs
     * from the first day of the month 35 months back through today. While the request runs, the
     * shared loading dialog is shown.
     */
    private void loadMaintenanceHistory(String plateNo) {
        Calendar endCal = Calendar.getInstance();
        Calendar beginCal = Calendar.getInstance();
        Calendar minMonthCal = Calendar.getInstance();
        Calendar maxMonthCal = Calendar.getInstance();

        beginCal.add(Calendar.MONTH, -35); // 取最近三年內保修紀錄
        // Calendar.set leaves the time of day alone, which is harmless because only the date is
        // formatted. Day 1 moves the start to the beginning of that month. Example: on the 20th of
        // month index 4, beginCal lands on month index 5 three years earlier and this becomes its
        // 1st. Counting both end months, 36 calendar months are covered.
        minMonthCal.set(beginCal.get(Calendar.YEAR), beginCal.get(Calendar.MONTH), 1);
        // Copies today's year, month and day, so the end of the range is today.
        maxMonthCal.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH));
        // Both the success callback and the error callback dismiss this dialog, so every way out
        // of the request closes it.
        UiHelper.getLoadingDialog().show();
        UiHelper.getLoadingDialog().reset();
        // The start date goes first and the end date second, both as yyyy-MM-dd strings.
        WebController.getMaintenanceHistory(plateNo, DATE_FORMAT.format(minMonthCal.getTime()), DATE_FORMAT.format(maxMonthCal.getTime()), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleResponse(s);
            }

            // If the error field is present and not null, whatever its content, the generic retry
            // alert is shown. Otherwise result.history must exist as a JSON array. A missing or
            // wrongly typed field throws JSONException and leads to the same alert.
            public void handleResponse(String s) {
                UiHelper.getLoadingDialog().dismiss();
                try {
                    JSONObject root = new JSONObject(s);
                    if (root.has("error") && !root.isNull("error")) {
                        DialogHelper.showAlert(activity.getSupportFragmentManager(), "錯誤訊息", "取得資料錯誤，請再試一次", "了解", null, null);
                    } else {
                        // The list screen gets the plate under plateNo and the raw history array,
                        // turned back into a string, under jsonArray; it parses that string
                        // itself.
                        Fragment fragment = new FunctionMaintenanceHistoryListFragment();
                        Bundle args = new Bundle();
                        args.putString("plateNo", plateNo);
                        JSONObject result = root.getJSONObject("result");
                        JSONArray historyArray = result.getJSONArray("history");
                        args.putString("jsonArray", historyArray.toString());
                        fragment.setArguments(args);
                        // The back-stack title is the Chinese label for the history list. The car
                        // info screen that the caller placed just before stays beneath it.
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, fragment, "保修紀錄");
                    }
                } catch (JSONException e) {
                    // A parse failure shows the same alert as a server error, so the user sees no
                    // difference between the two.
                    e.printStackTrace();
                    DialogHelper.showAlert(activity.getSupportFragmentManager(), "錯誤訊息", "取得資料錯誤，請再試一次",
                            "了解", null, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure closes the dialog and shows a connection toast instead of the
                // alert used for bad data.
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        }
        );
    }

    /**
     * Fetches recall campaigns for a plate. The recall screen opens only when at least one recall
     * exists; a null result model, a null list or an empty list shows nothing and no message. No
     * loading dialog is used for this request.
     */
    private void loadRecallInfo(String plateNo) {
        WebController.getRecallProjects(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleResponse(s);
            }

            public void handleResponse(String s) {
                // Gson needs the anonymous TypeToken subclass to keep the generic parameter, so
                // the body is read as a ResultModel that wraps a RecallProjectsModel.
                ResultModel<RecallProjectsModel> result = gson.fromJson(s, new TypeToken<ResultModel<RecallProjectsModel>>() {
                }.getType());

                RecallProjectsModel model = result.getResult();
                if (null != model) {
                    // Titles and contents are two parallel lists filled in one loop, so index i in
                    // both lists comes from the same recall.
                    ArrayList<String> recallTitle = new ArrayList<>();
                    ArrayList<String> recallContent = new ArrayList<>();
                    if (model.getRecalls() != null && model.getRecalls().size() > 0) {
                        for (RecallModel recall : model.getRecalls()) {
                            recallTitle.add(recall.getName());
                            recallContent.add(recall.getContent());
                        }
                        // The plate passed to the recall screen is taken from the response model,
                        // not from the plateNo argument.
                        FragmentNavigator.showFragmentWithTitle(activity.getSupportFragmentManager(), true, FunctionRecallFragment.newInstance(model.getPlateNo(), recallTitle, recallContent), "召回資訊");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failure shows only a toast. The car info screen that the caller opened just
                // before this request stays in place.
                UiHelper.showToast(getContext(), "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the connected-car flow when any owned car has a device id, choosing the screen from
     * saved state. It does nothing at all when ownedCarList is null.
     */
    private void openTobeSection() {
        if (AppConstants.ownedCarList != null) {
            String[] plateNameArray = AppConstants.ownedCarList.getPlateNames();
            List<OwnedCarsModel> carList = AppConstants.ownedCarList.cars;
            int len = carList.size();
            boolean found = false;
            for (int i = 0; i < len; i++) {
                // The first car with a non-null device id is enough to open the flow. The loop
                // breaks after that car, so later cars are never checked.
                if (carList.get(i).getTobeDeviceId() != null) {
                    found = true;
                    // plateNameArray is read at the same index as cars, so the two are taken to be
                    // in the same order.
                    Log.d(TAG, plateNameArray[i]);
                    // The target plate comes from the stored preference, not from the car matched
                    // in this loop.
                    String plateNo = SharePrefHelper.getPlateNo(context);
                    if (!"".equals(plateNo)) {
                        String uuid = SharePrefHelper.getUuid(context, plateNo);
                        String pin = SharePrefHelper.getPin(context, plateNo);
                        String ecuid = SharePrefHelper.getEcuid(context, plateNo);

                        // Example: a stored plate with an empty pin goes to the main screen if the
                        // first entry was finished, and to binding otherwise. With uuid, pin and
                        // ecuid all non-empty, it always goes to the main screen.
                        if ("".equals(uuid) || "".equals(pin) || "".equals(ecuid)) {
                            if (SharePrefHelper.getFinishFirstIntoTobe(context)) {
                                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(plateNo), "智行車聯");
                            } else {
                                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new TobeBindingFragment(), "藍牙綁定");
                            }
                        } else {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(plateNo), "智行車聯");
                        }
                    } else {
                        // With no stored plate, the choice depends only on the first-entry flag.
                        // The main screen then receives the empty plate string.
                        if (SharePrefHelper.getFinishFirstIntoTobe(context)) {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(plateNo), "智行車聯");
                        } else {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new TobeBindingFragment(), "藍牙綁定");
                        }
                    }
                    break;
                }
            }
            if (!found) {
                // Reached only when ownedCarList is loaded and no car has a device id. The alert
                // uses the child fragment manager, so it belongs to this fragment.
                DialogHelper.showAlert(getChildFragmentManager(), "注意", "您的車款未搭載藍牙車機裝置。", "關閉視窗", null, null);
            }
        }
    }

    /**
     * Builds the request from the missing permissions only, so the results follow
     * LOCATION_PERMISSIONS order minus any already granted. Example: with both missing, the
     * request is fine then coarse, and grantResults[0] is the fine result. When nothing is
     * missing, no request is made and no callback follows.
     */
    private void requestLocationPermission() {
        ArrayList<String> permissionRequest = new ArrayList<>();
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionRequest.add(permission);
            }
        }
        if (permissionRequest.size() > 0) {
            String[] request = new String[permissionRequest.size()];
            permissionRequest.toArray(request);
            // Request code 1 is the only code onRequestPermissionsResult acts on. Calling the
            // fragment's requestPermissions sends the result back to this fragment.
            requestPermissions(request, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FunctionGeneralWebviewBinding.inflate(inflater, container, false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished load closes the dialog that onPageStarted opened.
                UiHelper.getLoadingDialog().dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start, even one that begins before the previous load has finished,
                // dismisses the dialog and shows it again.
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.getLoadingDialog().show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only these two spellings of the scheme count; any other capitalisation matches
                // none of the checks below and returns false. Each branch tests a keyword with
                // indexOf > 0, which matches anywhere after the first character of the whole URL,
                // and the first match wins. So longer keywords that contain shorter ones come
                // first: bookinghistory before booking, getcoupon before coupon, and bonuscheck
                // and bonusrules before bonus.
                if (url.startsWith("nissancare://") || url.startsWith("Nissancare://")) {
                    // Set for every app link before branching, so it always reflects the latest
                    // one. Example: a URL containing showroom stores 1, so a permission granted
                    // later opens tab 1.
                    locationTab = url.indexOf("showroom") > 0 ? 1 : 0;
                    if (url.indexOf("homepage") > 0) {
                        // Pops only when more than one fragment is attached. The top entry is
                        // removed first, then the stack returns to the MainPageFragment entry.
                        if (activity.getSupportFragmentManager().getFragments().size() > 1) {
                            activity.getSupportFragmentManager().popBackStackImmediate();
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        }
                    } else if (url.indexOf("mycar") > 0) {
                        AnalyticsLogger.logEvent("mycar");
                        // Most branches first pop back to the MainPageFragment entry. Flag 0
                        // removes everything above that entry but keeps the entry itself, so the
                        // new screen goes onto a known base instead of piling up on earlier
                        // screens. If no entry has that name, nothing is popped.
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        // Opens tab 0 of the car info manager. The parts branch below opens the
                        // same screen on tab 1.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
                    } else if (url.indexOf("parts") > 0) {
                        AnalyticsLogger.logEvent("parts");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(1), "愛車資訊");
                    } else if (url.indexOf("drivehelper") > 0) {
                        AnalyticsLogger.logEvent("drive helper");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        // Opens the drive helper screen after returning to the main page. Several
                        // later branches place this same screen without popping first.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                    } else if (url.indexOf("bookinghistory") > 0) {
                        AnalyticsLogger.logEvent("bookinghistory");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        // Tested before the plain booking branch because this URL also contains
                        // booking.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionBookingServiceFragment(FunctionBookingServiceFragment.EntryMode.BOOKING_HISTORY), "預約保修");
                    } else if (url.indexOf("booking") > 0) {
                        AnalyticsLogger.logEvent("booking");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        // Opens the booking screen with its default entry mode, unlike the history
                        // branch above.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionBookingServiceFragment(), "預約保修");
                    } else if (url.indexOf("maintenanceprogress") > 0) {
                        AnalyticsLogger.logEvent("status check");
                        // The pop happens even when no car list is loaded, so the description
                        // dialog shows over the main page.
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        if (AppConstants.ownedCarList != null) {
                            AnalyticsLogger.logEvent("status check");
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionRepairManageFragment.newInstanceWithTab(0), "保修進度");
                        } else {
                            // onClose is empty, so closing the dialog just leaves the user on the
                            // main page.
                            DialogHelper.showDescription(activity.getSupportFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                                @Override
                                public void onClose() {

                                }
                            });
                        }
                    } else if (url.indexOf("service") > 0) {
                        AnalyticsLogger.logEvent("service description");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        FunctionStandardWebViewFragment standardWebViewFragment = new FunctionStandardWebViewFragment();
                        // Links are looked up by id from stored preferences. A missing id shows
                        // the coming-soon toast and opens nothing, though the main page has
                        // already been restored.
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "services");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            // For an authorized link, TokenHelper's token is appended only if the
                            // stored URL has no token parameter yet, so the query never gets two.
                            // An unauthorized link is opened exactly as stored.
                            if (linkModel.getAuthorized()) {
                                Uri baseUrl = Uri.parse(linkModel.getLink());
                                Uri.Builder builder = baseUrl.buildUpon();
                                if (baseUrl.getQueryParameter("token") == null) {
                                    builder.appendQueryParameter("token", TokenHelper.getToken(context));
                                }

                                standardWebViewFragment.setUrl(builder.build().toString());
                            } else {
                                standardWebViewFragment.setUrl(linkModel.getLink());
                            }
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, standardWebViewFragment, null);
                        }
                    } else if (url.indexOf("maintenanceplant") > 0) {
                        AnalyticsLogger.logEvent("maintenanceplant");
                        // The screen opens if at least one of the two location permissions is
                        // held. Only when both are denied is a request made; the screen is then
                        // opened from onRequestPermissionsResult if the grant succeeds.
                        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                            // No pop here, because onRequestPermissionsResult pops to the main
                            // page once the user answers.
                            requestLocationPermission();
                        } else {
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                        }
                    } else if (url.indexOf("showroom") > 0) {
                        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                            requestLocationPermission();
                        } else {
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            // Tab 1 of the same location screen. locationTab was set to 1 for this
                            // URL, so the permission callback opens the same tab.
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(1), "據點查詢");
                        }
                    } else if (url.indexOf("maintenanceplant") > 0) {
                        AnalyticsLogger.logEvent("maintenanceplant");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                            requestLocationPermission();
                        } else {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                        }
                    } else if (url.indexOf("showroom") > 0) {
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                            requestLocationPermission();
                        } else {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(1), "據點查詢");
                        }
                    } else if (url.indexOf("myfavoriteplant") > 0) {
                        AnalyticsLogger.logEvent("maintenanceplant");
                        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                            // After a grant from this branch, the callback opens only location tab
                            // 0; the favourite list is not opened.
                            requestLocationPermission();
                        } else {
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                            AnalyticsLogger.logEvent("my favorite location");
                            // The location manager is placed first. Then a service-type list built
                            // with AppConstants.currentLocation is added after it.
                            FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, new FunctionServiceLocationListFragment(FunctionServiceLocationListFragment.ListType.SERVICE, null, null, AppConstants.currentLocation), "據點查詢");
                        }
                    } else if (url.indexOf("searchplant") > 0) {
                        AnalyticsLogger.logEvent("maintenanceplant");
                        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                            requestLocationPermission();
                        } else {
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                        }
                    } else if (url.indexOf("news") > 0 && url.indexOf("callbacknews") < 0) {
                        AnalyticsLogger.logEvent("news");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        FunctionStandardWebViewFragment standardWebViewFragment = new FunctionStandardWebViewFragment();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "news");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            standardWebViewFragment.setUrl(linkModel.getLink());
                            // The link's own text is used as the screen title.
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, standardWebViewFragment, linkModel.getText());
                        }
                    } else if (url.indexOf("callbacknews") > 0) {
                        AnalyticsLogger.logEvent("news");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "callbacknews");
                        if (linkModel != null) {
                            FunctionStandardWebViewFragment standardWebViewFragment = new FunctionStandardWebViewFragment();
                            standardWebViewFragment.setUrl(linkModel.getLink());
                            // The callback-news page opens with a null title through showFragment,
                            // while the plain news branch uses replaceFragment with a title.
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, standardWebViewFragment, null);
                        } else {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        }
                    } else if (url.indexOf("mapdata") > 0) {
                        // mapdata only returns to the main page and opens nothing.
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    } else if (url.indexOf("more") > 0) {
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        // The More screen is opened with an empty title string.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    } else if (url.indexOf("tobe") > 0) {
                        // openTobeSection makes its own checks and does not pop to the main page
                        // first.
                        openTobeSection();
                    } else if (url.indexOf("questionnaire") > 0) {
                        // The token here comes from AccessTokenProvider. It is appended whenever
                        // the link is authorized, without the existing-token check used by the
                        // service branch. A null link or a null URL opens nothing and shows no
                        // message.
                        AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
                        AnalyticsLogger.logEvent("survey description");
                        FunctionStandardWebViewFragment standardWebViewFragment = new FunctionStandardWebViewFragment();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "survey");
                        if (linkModel != null && linkModel.getLink() != null) {
                            Uri baseUrl = Uri.parse(linkModel.getLink());
                            Uri.Builder builder = baseUrl.buildUpon();
                            if (linkModel.getAuthorized()) {
                                builder.appendQueryParameter("token", accessTokenProvider.getAccessToken(activity));
                            }
                            standardWebViewFragment.setUrl(builder.build().toString());
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, standardWebViewFragment, null);
                        }
                    } else if (url.indexOf("getcoupon") > 0) {
                        // Without a loaded car list nothing happens, but the URL is still
                        // consumed. Otherwise the car info screen for the selected car opens on
                        // tab 0, and the coupon manager on tab 1 is added after it.
                        if (AppConstants.ownedCarList != null) {
                            AnalyticsLogger.logEvent("mycar");
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true,
                                    FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelectedCar().getPlateNo(), 0), "愛車資訊");
                            AnalyticsLogger.logEvent("coupon");
                            FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, FunctionCouponManageFragment.newInstance(1), "抵用券");
                        }
                    } else if (url.indexOf("coupon") > 0) {
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        AnalyticsLogger.logEvent("coupon");
                        // The plain coupon branch needs no car list and opens the coupon manager
                        // with its default constructor.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionCouponManageFragment(), "抵用券");
                    } else if (url.indexOf("insurance") > 0) {
                        // Same pattern as getcoupon: the car info screen for the selected car goes
                        // first, then that car's policy screen is added.
                        if (AppConstants.ownedCarList != null) {
                            AnalyticsLogger.logEvent("mycar");
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true,
                                    FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelectedCar().getPlateNo(), 0), "愛車資訊");
                            AnalyticsLogger.logEvent("insurance");
                            FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true,
                                    MyPolicyFragment.newInstance(AppConstants.ownedCarList.getSelectedCar().getPlateNo()), "我的保單");
                        }
                    } else if (url.indexOf("maintenancehistory") > 0) {
                        if (AppConstants.ownedCarList != null) {
                            AnalyticsLogger.logEvent("mycar");
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true,
                                    FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelectedCar().getPlateNo(), 0), "愛車資訊");
                            AnalyticsLogger.logEvent("history");
                            // The history request starts after the car info screen is placed; its
                            // list is added only when the response arrives.
                            loadMaintenanceHistory(AppConstants.ownedCarList.getSelectedCar().getPlateNo());
                        }
                    } else if (url.indexOf("recall") > 0) {
                        if (AppConstants.ownedCarList != null) {
                            AnalyticsLogger.logEvent("recall");
                            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                            Uri baseUrl = Uri.parse(url);
                            if (baseUrl.getPath() != null && baseUrl.getPath().length() > 0 && baseUrl.getPath().startsWith("/") && baseUrl.getPath().split("/").length > 1) {
                                String[] paths = baseUrl.getPath().split("/");
                                if (paths[1] != null) {
                                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithPlateAndTab(paths[1], 0), "愛車資訊");
                                    loadRecallInfo(paths[1]);
                                }
                            } else if (AppConstants.ownedCarList != null) {
                                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true,
                                        FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelectedCar().getPlateNo(), 0), "愛車資訊");
                                loadRecallInfo(AppConstants.ownedCarList.getSelectedCar().getPlateNo());
                            }
                        }
                    } else if (url.indexOf("account") > 0) {
                        // The account, password, personal-info and car-registration branches build
                        // the same base: the main page, then the More screen, then the owner-info
                        // editor. The editor opens on the tab for that URL; the account link uses
                        // the editor's default.
                        AnalyticsLogger.logEvent("more");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        AnalyticsLogger.logEvent("account");
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
                    } else if (url.indexOf("passwordsetting") > 0) {
                        AnalyticsLogger.logEvent("more");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        AnalyticsLogger.logEvent("password");
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_PASSWORD), "編輯車主資料");
                    } else if (url.indexOf("personalinfo") > 0) {
                        AnalyticsLogger.logEvent("more");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        AnalyticsLogger.logEvent("personal information");
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true,
                                FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_PERSONAL), "編輯車主資料");
                    } else if (url.indexOf("registcar") > 0) {
                        AnalyticsLogger.logEvent("more");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        AnalyticsLogger.logEvent("car information");
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
                    } else if (url.indexOf("highwaytraffic") > 0) {
                        // The drive-helper links here replace the current screen with the helper
                        // without popping to the main page first.
                        AnalyticsLogger.logEvent("drive helper");
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                        AnalyticsLogger.logEvent("immediate traffic");
                        // The traffic link comes from a string resource and is opened in an
                        // external viewer through ACTION_VIEW.
                        Uri uri = Uri.parse(getString(R.string.link_navigate_traffic));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (url.indexOf("etag") > 0) {
                        AnalyticsLogger.logEvent("drive helper");
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                        AnalyticsLogger.logEvent("e-tag");
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "etag");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            // The e-tag link is opened outside the app, while the QA,
                            // warning-light and dashboard links below open inside WebViewFragment.
                            Uri uri = Uri.parse(linkModel.getLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    } else if (url.indexOf("QA") > 0) {
                        AnalyticsLogger.logEvent("drive helper");
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                        AnalyticsLogger.logEvent("Q&A");
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "qa");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(linkModel.getLink()), null);
                        }
                    } else if (url.indexOf("warninglight") > 0) {
                        AnalyticsLogger.logEvent("drive helper");
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                        AnalyticsLogger.logEvent("warninglight");
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "sign-warning");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(linkModel.getLink()), null);
                        }
                    } else if (url.indexOf("dashboard") > 0) {
                        AnalyticsLogger.logEvent("drive helper");
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                        AnalyticsLogger.logEvent("dashboard");
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "sign-info");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(linkModel.getLink()), null);
                        }
                    } else if (url.indexOf("bonuscheck") > 0) {
                        // This branch and the plain bonus branch open the same bonus link. It must
                        // be tested first because its keyword contains bonus.
                        AnalyticsLogger.logEvent("bonus check");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "bonus");
                        if (linkModel != null && linkModel.getLink() != null) {
                            Uri baseUrl = Uri.parse(linkModel.getLink());
                            Uri.Builder builder = baseUrl.buildUpon();
                            if (linkModel.getAuthorized()) {
                                builder.appendQueryParameter("token", accessTokenProvider.getAccessToken(activity));
                            }
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(builder.build().toString()), null);
                        }
                    } else if (url.indexOf("bonusrules") > 0) {
                        AnalyticsLogger.logEvent("bonus rules");
                        // The rules screen is shown without popping to the main page.
                        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, new FunctionGettingPointRuleFragment(), null);
                    } else if (url.indexOf("bonus") > 0) {
                        AnalyticsLogger.logEvent("bonus");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "bonus");
                        if (linkModel != null && linkModel.getLink() != null) {
                            Uri baseUrl = Uri.parse(linkModel.getLink());
                            Uri.Builder builder = baseUrl.buildUpon();
                            if (linkModel.getAuthorized()) {
                                builder.appendQueryParameter("token", accessTokenProvider.getAccessToken(activity));
                            }
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(builder.build().toString()), null);
                        }
                    } else if (url.indexOf("redemptiondisplay") > 0) {
                        // No pop here; the display page is opened over the current stack, with the
                        // token added when the link is authorized.
                        AnalyticsLogger.logEvent("bonus collection");
                        AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "redemptiondisplay");
                        if (linkModel != null && linkModel.getLink() != null) {
                            Uri baseUrl = Uri.parse(linkModel.getLink());
                            Uri.Builder builder = baseUrl.buildUpon();
                            if (linkModel.getAuthorized()) {
                                builder.appendQueryParameter("token", accessTokenProvider.getAccessToken(activity));
                            }
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(builder.build().toString()), null);
                        }
                    } else if (url.indexOf("feedback") > 0) {
                        // Replaces the screen with the drive helper, then adds the feedback form
                        // after it.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                        AnalyticsLogger.logEvent("feedback");
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, new FunctionOpinionsFeedbackFragment(), "意見反映");
                    } else if (url.indexOf("winnerlist") > 0) {
                        // The More screen is placed even when the winners link is missing, so the
                        // user lands on More with the coming-soon toast.
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        AnalyticsLogger.logEvent("winner list");
                        FunctionStandardWebViewFragment standardWebViewFragment = new FunctionStandardWebViewFragment();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "winners");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            standardWebViewFragment.setUrl(linkModel.getLink());
                            FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, standardWebViewFragment, linkModel.getText());
                        }
                    } else if (url.indexOf("setting") > 0) {
                        // Tested after passwordsetting, whose URL also contains setting.
                        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    } else if (url.indexOf("apprating") > 0) {
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        // The market: scheme link names this app's package, so an installed store
                        // app opens its listing. The More screen is placed underneath first.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velmevex.nissancar"));
                        startActivity(intent);
                    } else if (url.indexOf("membershipterms") > 0) {
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        FunctionStandardWebViewFragment standardWebViewFragment = new FunctionStandardWebViewFragment();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "terms");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            // Same token rule as the service branch: TokenHelper's token is added
                            // only when the link is authorized and the stored URL has none.
                            if (linkModel.getAuthorized()) {
                                Uri baseUrl = Uri.parse(linkModel.getLink());
                                Uri.Builder builder = baseUrl.buildUpon();
                                if (baseUrl.getQueryParameter("token") == null) {
                                    builder.appendQueryParameter("token", TokenHelper.getToken(context));
                                }
                                standardWebViewFragment.setUrl(builder.build().toString());
                            } else {
                                standardWebViewFragment.setUrl(linkModel.getLink());
                            }
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, standardWebViewFragment, null);
                        }
                    } else if (url.indexOf("privacystatement") > 0) {
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                        FunctionStandardWebViewFragment standardWebViewFragment = new FunctionStandardWebViewFragment();
                        LinkModel linkModel = SharePrefHelper.getLinkById(context, "privacy");
                        if (linkModel == null) {
                            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        } else {
                            if (linkModel.getAuthorized()) {
                                Uri baseUrl = Uri.parse(linkModel.getLink());
                                Uri.Builder builder = baseUrl.buildUpon();
                                if (baseUrl.getQueryParameter("token") == null) {
                                    builder.appendQueryParameter("token", TokenHelper.getToken(context));
                                }
                                standardWebViewFragment.setUrl(builder.build().toString());
                            } else {
                                standardWebViewFragment.setUrl(linkModel.getLink());
                            }
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, standardWebViewFragment, null);
                        }
                    }
                    // Every app-scheme link, matched or not, clears the WebView registered with
                    // MainActivity and is consumed. onResume registers the WebView again when this
                    // fragment resumes.
                    com.velmevex.view.activity.MainActivity.setWebView(null);
                    return true;
                } else if (url.startsWith("tel:")) {
                    // Example: tel:0800123456 passes 0800123456 to the call dialog; the substring
                    // drops exactly the four characters of tel:.
                    UiHelper.showCallDialog(getChildFragmentManager(), getActivity(), url.substring(4));
                } else if (url.startsWith("intent:")) {
                    try {
                        // The intent: URI is parsed into an Intent, limited to browsable targets,
                        // and stripped of any explicit component and selector. The system then
                        // resolves it from its action, data and categories alone. A malformed URI
                        // or no matching activity is only logged, and the URL is still consumed.
                        Intent intent = Intent.parseUri(url, 0);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("mailto:")) {
                    try {
                        /* Create the Intent */
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(emailIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Any other URL, including http and https, is left to the WebView to load.
                    return false;
                }
                return true;
            }
        });

        // Page scripts reach the bridge under the name JsInterface. It is added before any loadUrl
        // below, so the first page loaded already sees it.
        binding.webView.addJavascriptInterface(new JsBridge(this.activity), "JsInterface");
        binding.webView.setWebChromeClient(new WebChromeClient());
        // Scale 100 and text zoom 100 keep the page and its text at their natural size. Wide
        // viewport together with overview mode lets pages that declare a viewport size themselves
        // to the screen.
        binding.webView.setInitialScale(100);
        binding.webView.setBackgroundColor(2);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setScrollbarFadingEnabled(false);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Form data is neither saved for this view nor kept from before: saving is off, and the
        // app's WebView database clears stored form data each time this view is created.
        binding.webView.getSettings().setSaveFormData(false);
        WebViewDatabase database = WebViewDatabase.getInstance(requireContext());
        database.clearFormData();

        // Compatibility mode lets the WebView load some insecure sub-resources on secure pages,
        // following the platform's rules for which kinds.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The effect of this test is: arguments present and urlFormat not empty. That URL is
        // loaded exactly as given, with no token or member id added, and its host becomes
        // homeHost.
        if (getArguments() != null && (getArguments() == null || !"".equals(getArguments().getString("urlFormat", "")))) {
            homeHost = Uri.parse(getArguments().getString("urlFormat", "")).getHost();
            binding.webView.loadUrl(getArguments().getString("urlFormat", ""));
        } else {
            AccessTokenProvider atp = new AccessTokenProvider();
            LinkModel linkModel = null;
            // With no arguments at all, the inbox link is used. With arguments, only the
            // ACTIVITY_MESSAGE value in function selects the activity-message link; any other
            // value, including a missing one or RECOMMEND, loads the inbox.
            if (getArguments() == null) {
                linkModel = SharePrefHelper.getLinkById(context, "inbox");
            } else {
                String fragmentString = getArguments().getString("function");
                if (MailType.ACTIVITY_MESSAGE.getValue().equals(fragmentString)) {
                    linkModel = SharePrefHelper.getLinkById(context, "activitymessage");
                } else {
                    linkModel = SharePrefHelper.getLinkById(context, "inbox");
                }
            }
            // A missing link shows the coming-soon toast. A link whose URL is null loads nothing
            // and leaves homeHost null, so the bridge never adds the member id.
            if (linkModel == null) {
                UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
            } else if (linkModel.getLink() != null) {
                Uri baseUrl = Uri.parse(linkModel.getLink());
                Uri.Builder builder = baseUrl.buildUpon();
                // An authorized link gets both the access token and siteMember on its first load;
                // an unauthorized one is loaded as stored.
                if (linkModel.getAuthorized()) {
                    builder.appendQueryParameter("token", atp.getAccessToken(activity))
                            .appendQueryParameter("siteMember", AppConstants.siteMember);
                }
                // homeHost is taken from the stored link; the added query parameters do not change
                // the host.
                homeHost = baseUrl.getHost();
                binding.webView.loadUrl(builder.build().toString());
            }
        }
        AnalyticsLogger.logEvent("mail");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onPause() {
        // Registration with MainActivity lasts from resume to pause. Link handling also clears it
        // whenever an app-scheme URL is consumed.
        com.velmevex.view.activity.MainActivity.setWebView(null);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a non-empty result is handled; an empty array, which an
        // interrupted request can produce, is ignored. The stack pops to the main page whether or
        // not permission was granted. The location screen then opens on locationTab.
        if (requestCode == 1
                && grantResults.length > 0) {
            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
            // grantResults[0] is the fine-location result. The link handlers request only when
            // both permissions are missing, and requestLocationPermission keeps the
            // LOCATION_PERMISSIONS order.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(locationTab), "據點查詢");
            }
        }
    }

    @Override
    public void onResume() {
        // binding is non-null here because onCreateView runs before the fragment resumes.
        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
        super.onResume();
    }

    private class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void appAlert(String title, String msg, String button, String type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(type)) {
                        DialogHelper.showAlert(getChildFragmentManager(), title, msg, button == null ? "了解" : button, null, new NissanAlertDialog.AlertListener() {
                            @Override
                            public void onSubmit() {

                            }

                            @Override
                            public void onCancel() {
                                // popBackStack queues the pop rather than running it immediately,
                                // so it happens after the dialog callback returns.
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });
                    } else {
                        DialogHelper.showAlert(getChildFragmentManager(), title, msg, button == null ? "了解" : button, null, null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void appShare(final String message) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.shareText(FunctionMailFragment.this.context, message);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void browser(final String url) {
            try {
                Uri baseUrl = Uri.parse(url);
                if (url.contains("siteMember=")) {
                    String siteMemberString = baseUrl.getQueryParameter("siteMember");
                    String os = baseUrl.getEncodedPath();
                    String scheme = baseUrl.getScheme();
                    String urlHost = baseUrl.getEncodedAuthority();
                    // Taken only when the parameter exists with an empty value. If the text
                    // siteMember= appears only inside another name or outside the query, the
                    // lookup gives null and the URL goes out unchanged, with no member id.
                    if (siteMemberString != null && siteMemberString.equals("")) {
                        // Rebuild the URL without the empty siteMember parameter
                        Set<String> paramsName = baseUrl.getQueryParameterNames();
                        // Rebuilt from the scheme, the encoded authority and the encoded path.
                        // Each other parameter is appended once, its first value decoded by
                        // getQueryParameter and re-encoded by Uri.encode. Example: host h, path
                        // /p, query a=1&siteMember=&b=2, fragment f gives /p?a=1&b=2#f, then
                        // siteMember is appended if h is the home host. A repeated a=1&a=2 keeps
                        // only a=1.
                        StringBuilder params = new StringBuilder(scheme + "://" + urlHost + os);
                        for (String name : paramsName) {
                            if (!"siteMember".equals(name)) {
                                // The first kept parameter starts the query with ? and later ones
                                // use &. The encoded path cannot hold a literal ?, so this check
                                // sees only parameters appended here.
                                if (params.indexOf("?") > -1) {
                                    params.append("&");
                                    params.append(Uri.encode(name));
                                    params.append("=");
                                    params.append(Uri.encode(baseUrl.getQueryParameter(name)));
                                } else {
                                    params.append("?");
                                    params.append(Uri.encode(name));
                                    params.append("=");
                                    params.append(Uri.encode(baseUrl.getQueryParameter(name)));
                                }

                            }
                        }
                        // The original encoded fragment is put back, since the rebuilt string
                        // holds only the scheme, authority, path and query.
                        baseUrl = Uri.parse(params.toString()).buildUpon().encodedFragment(baseUrl.getEncodedFragment()).build();
                        // With the empty value removed, the lookup is null, so the member id is
                        // added for the home host only.
                        if (baseUrl.getQueryParameter("siteMember") == null && isHomeHost(baseUrl)) {
                            Uri.Builder builder = baseUrl.buildUpon();
                            builder.appendQueryParameter("siteMember", AppConstants.siteMember);
                            baseUrl = builder.build();
                        }
                    }
                } else {
                    baseUrl = Uri.parse(url);
                    if (baseUrl.getQueryParameter("siteMember") == null && isHomeHost(baseUrl)) {
                        Uri.Builder builder = baseUrl.buildUpon();
                        builder.appendQueryParameter("siteMember", AppConstants.siteMember);
                        baseUrl = builder.build();
                    }
                }
                // Any exception, such as having no activity able to view the URL, is only logged;
                // the page is not told.
                Intent intent = new Intent(Intent.ACTION_VIEW, baseUrl);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closeMe() {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pops the top entry of the activity's back stack on the UI thread. The
                        // surrounding try covers only posting the Runnable; an exception inside
                        // run is raised later on the UI thread.
                        activity.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Builds the URL by the same steps as browser, so both methods give the same result for
         * the same input, and opens it with ACTION_VIEW.
         */
        @JavascriptInterface
        public void openInBrowser(final String url) {
            try {
                Uri baseUrl = Uri.parse(url);
                if (url.contains("siteMember=")) {
                    String siteMemberString = baseUrl.getQueryParameter("siteMember");
                    String os = baseUrl.getEncodedPath();
                    String scheme = baseUrl.getScheme();
                    String urlHost = baseUrl.getEncodedAuthority();
                    if (siteMemberString != null && siteMemberString.equals("")) {
                        // Rebuild the URL without the empty siteMember parameter
                        Set<String> paramsName = baseUrl.getQueryParameterNames();
                        // getQueryParameterNames lists each name once, in order of first
                        // appearance, so kept parameters keep their original relative order.
                        StringBuilder params = new StringBuilder(scheme + "://" + urlHost + os);
                        for (String name : paramsName) {
                            if (!"siteMember".equals(name)) {
                                if (params.indexOf("?") > -1) {
                                    params.append("&");
                                    params.append(Uri.encode(name));
                                    params.append("=");
                                    params.append(Uri.encode(baseUrl.getQueryParameter(name)));
                                } else {
                                    params.append("?");
                                    params.append(Uri.encode(name));
                                    params.append("=");
                                    params.append(Uri.encode(baseUrl.getQueryParameter(name)));
                                }

                            }
                        }
                        // The fragment is reattached exactly as it was encoded in the incoming
                        // URL.
                        baseUrl = Uri.parse(params.toString()).buildUpon().encodedFragment(baseUrl.getEncodedFragment()).build();
                        if (baseUrl.getQueryParameter("siteMember") == null && isHomeHost(baseUrl)) {
                            Uri.Builder builder = baseUrl.buildUpon();
                            builder.appendQueryParameter("siteMember", AppConstants.siteMember);
                            baseUrl = builder.build();
                        }
                    }
                } else {
                    // Parsing the same string again gives the same Uri, so this branch only
                    // decides whether to append the member id.
                    baseUrl = Uri.parse(url);
                    if (baseUrl.getQueryParameter("siteMember") == null && isHomeHost(baseUrl)) {
                        Uri.Builder builder = baseUrl.buildUpon();
                        builder.appendQueryParameter("siteMember", AppConstants.siteMember);
                        baseUrl = builder.build();
                    }
                }
                // Failures here are logged like those in browser, and no result goes back to the
                // page.
                Intent intent = new Intent(Intent.ACTION_VIEW, baseUrl);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Values passed in the function argument to pick the page. In this fragment only
     * ACTIVITY_MESSAGE changes the link; INBOX and RECOMMEND both load the inbox link.
     */
    public enum MailType {
        INBOX("inbox"),
        RECOMMEND("recommend"),
        ACTIVITY_MESSAGE("activity_message");
        private String value;

        public String getValue() {
            return value;
        }

        MailType(String value) {
            this.value = value;
        }
    }

}
