/*
 * Hosts an in-app WebView that loads the page given through setUrl and turns the page's own
 * navigation into native screens. Links with the app's custom scheme are caught in
 * shouldOverrideUrlLoading and passed to handleUrl. handleUrl matches a keyword in the link,
 * usually rewinds the back stack to the main page entry, and then shows the matching screen,
 * sometimes after a network call or a location-permission request. Pages can also call a
 * JavaScript bridge to show alerts, share text, open external links or close the screen.
 * MainActivity holds the WebView while this screen is resumed, and the reference is cleared on
 * pause or after a custom link is handled. locationTab carries the chosen tab across the
 * permission round trip.
 */
package com.velmevex.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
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
import com.velmevex.NissanApp;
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
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.LoginActivity;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.tobe.FunctionCarInfoManagerFragment;
import com.velmevex.view.fragment.tobe.TobeBindingFragment;
import com.velmevex.view.fragment.tobe.TobeMainFragment;

import java.lang.reflect.Type;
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
 * handleUrl pushes the service, news, winners, terms and privacy pages as further instances of
 * this same class, each given its own URL before it is shown.
 */
public class FunctionStandardWebViewFragment extends BaseFragment {
    /**
     * Inflated in onCreateView; onResume reads its webView, so it is only valid once the view
     * exists.
     */
    FunctionGeneralWebviewBinding binding;
    /**
     * Page to load, set through setUrl before the view is created; isPageHost also compares link
     * hosts against it.
     */
    String url = "";
    /**
     * Tab for the location screen chosen by the last custom link: 1 when that link contains
     * showroom, otherwise 0. onRequestPermissionsResult reads it after the permission dialog
     * returns.
     */
    private int locationTab = 0;
    /**
     * Formats the yyyy-MM-dd dates sent with the maintenance-history request; being static, one
     * formatter serves every instance.
     */
    private static SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);

    /**
     * Page spinner driven by the WebViewClient callbacks, separate from the shared UiHelper dialog
     * that the network calls use.
     */
    private LoadingDialog loadingDialog;

    /**
     * Fetches the service history of one plate over about three years and, on success, adds a list
     * screen built from the returned history array. It is called only from the maintenancehistory
     * link, after the car manager screen has been shown, so the list lands on top of it.
     */
    private void loadMaintenanceHistory(final String plateNo) {
        Calendar week_ago = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar start = Calendar.getInstance(),
                end = Calendar.getInstance();
        // Moving back 35 months and then to day 1 gives a window of 36 calendar months, counting
        // the current one. Run on day 20 of month 12, the start falls on day 1 of month 1 two
        // years earlier.
        week_ago.add(Calendar.MONTH, -35);
        start.set(week_ago.get(Calendar.YEAR), week_ago.get(Calendar.MONTH), 1);
        // The end is today; the time of day from getInstance stays in the Calendar, but only the
        // date is formatted.
        end.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // The shared loading dialog is shown here and dismissed in both the success and the error
        // listener, so every way out of the request closes it.
        UiHelper.getLoadingDialog().show();
        UiHelper.getLoadingDialog().reset();
        // Both dates go out as yyyy-MM-dd strings; the listeners below run once the reply or a
        // transport error arrives.
        WebController.getMaintenanceHistory(plateNo, dateFormat.format(start.getTime()), dateFormat.format(end.getTime()), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // An error field that is present but JSON null counts as success; only a
                    // non-null value shows the alert.
                    if (object.has("error") && !object.isNull("error")) {
                        DialogHelper.showAlert(activity.getSupportFragmentManager(), "錯誤訊息", "取得資料錯誤，請再試一次",
                                "了解", null, null);
                    } else {
                        // The list screen receives two arguments: plateNo and the history array as
                        // text.
                        Fragment fragment = new FunctionMaintenanceHistoryListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("plateNo", plateNo);
                        // Throws JSONException if result or history is missing, which falls into
                        // the catch below and shows the same alert as a server error.
                        JSONArray jsonArray = object.getJSONObject("result").getJSONArray("history");
                        // The array travels as its JSON text under the key jsonArray, so the list
                        // screen must parse it again.
                        bundle.putString("jsonArray", jsonArray.toString());
                        fragment.setArguments(bundle);
                        // The list screen is added with back-stack handling, so Back returns to
                        // the car manager.
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, fragment, "保修紀錄");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogHelper.showAlert(activity.getSupportFragmentManager(), "錯誤訊息", "取得資料錯誤，請再試一次",
                            "了解", null, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure only closes the dialog and shows a toast; no screen is
                // added.
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server for the recall projects of a plate and opens the recall screen only when the
     * reply lists at least one recall. A missing result or an empty list shows nothing, and this
     * request uses no loading dialog.
     */
    private void loadRecallInfo(final String plateNo) {
        WebController.getRecallProjects(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                // A TypeToken keeps the generic argument, so Gson builds the inner result as
                // RecallProjectsModel.
                Type resultModelType = new TypeToken<ResultModel<RecallProjectsModel>>() {
                }.getType();
                ResultModel<RecallProjectsModel> resultModel = gson.fromJson(response, resultModelType);
                RecallProjectsModel model = resultModel.getResult();
                if (model != null) {
                    // The two lists stay index-aligned: entry i of the names and entry i of the
                    // contents come from the same recall.
                    ArrayList<String> nameList = new ArrayList<>();
                    ArrayList<String> contentList = new ArrayList<>();
                    if (model.getRecalls() != null && model.getRecalls().size() > 0) {
                        for (RecallModel item : model.getRecalls()) {
                            nameList.add(item.getName());
                            contentList.add(item.getContent());
                        }
                        // The plate passed on is the one in the reply, not the plateNo argument.
                        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, FunctionRecallFragment.newInstance(model.getPlateNo(), nameList, contentList), "召回資訊");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Uses getContext() here, while the history request uses the context field.
                UiHelper.makeToast(getContext(), "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true when the link was handled natively, so the WebView does not load it, and false
     * for any other link, which the WebView then loads as usual. Custom-scheme links are matched
     * by keyword with indexOf over the whole string, query included, and the first keyword found
     * wins. Most branches pop back to the main page entry before showing their target.
     */
    private boolean handleUrl(WebView view, String url) {
        // Both capitalizations of the custom scheme are accepted; any other spelling falls through
        // to the tel check.
        if (url.startsWith("nissancare://") || url.startsWith("Nissancare://")) {
            // Set before branching so that, when a location branch must ask for permission, the
            // result callback still knows whether the showroom tab was wanted.
            locationTab = url.indexOf("showroom") > 0 ? 1 : 0;
            // Every link here starts with the scheme, so a keyword can never sit at index 0, and a
            // test for a value above 0 works as a contains test. Order matters: a keyword must be
            // tested before any shorter keyword inside it, as with bookinghistory before booking,
            // getcoupon before coupon, and bonuscheck before bonus.
            if (url.indexOf("homepage") > 0) {
                // With only one fragment there is nothing to pop, so the homepage link does
                // nothing; otherwise the top entry goes first, then everything above the main page
                // entry.
                if (activity.getSupportFragmentManager().getFragments().size() > 1) {
                    activity.getSupportFragmentManager().popBackStackImmediate();
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                }
            } else if (url.indexOf("mycar") > 0) {
                AnalyticsLogger.logEvent("mycar");
                // Flag 0 pops down to the named entry but keeps it, so the new screen replaces
                // whatever sat above the main page.
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
            } else if (url.indexOf("parts") > 0) {
                AnalyticsLogger.logEvent("parts");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(1), "愛車資訊");
            } else if (url.indexOf("drivehelper") > 0) {
                AnalyticsLogger.logEvent("drive helper");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
            } else if (url.indexOf("bookinghistory") > 0) {
                AnalyticsLogger.logEvent("bookinghistory");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionBookingServiceFragment(FunctionBookingServiceFragment.EntryMode.BOOKING_HISTORY), "預約保修");
            } else if (url.indexOf("booking") > 0) {
                AnalyticsLogger.logEvent("booking");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionBookingServiceFragment(), "預約保修");
            } else if (url.indexOf("maintenanceprogress") > 0) {
                AnalyticsLogger.logEvent("status check");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                // Without the owned-car list the repair screen is not opened; a notice asks the
                // user to register a car first, and closing it does nothing further.
                if(AppConstants.ownedCarList!=null) {
                    AnalyticsLogger.logEvent("status check");
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionRepairManageFragment.newInstanceWithTab(0), "保修進度");
                }else{
                    DialogHelper.showDescription(activity.getSupportFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {

                        }
                    });
                }
            } else if (url.indexOf("repairorder") > 0) {
                AnalyticsLogger.logEvent("status check");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                if(AppConstants.ownedCarList!=null) {
                    AnalyticsLogger.logEvent("status check");
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionRepairManageFragment.newInstanceWithTab(1), "保修進度");
                }else{
                    DialogHelper.showDescription(activity.getSupportFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {

                        }
                    });
                }
            } else if (url.indexOf("paintingprogress") > 0) {
                AnalyticsLogger.logEvent("status check");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                if(AppConstants.ownedCarList!=null) {
                    AnalyticsLogger.logEvent("status check");
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionRepairManageFragment.newInstanceWithTab(2), "保修進度");
                }else{
                    DialogHelper.showDescription(activity.getSupportFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {

                        }
                    });
                }
            } else if (url.indexOf("service") > 0) {
                // Any link containing service that reaches this point lands here, before the
                // location keywords below are tested.
                AnalyticsLogger.logEvent("service description");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                // Links are looked up by id in shared preferences; an id with no stored link shows
                // the coming-soon toast.
                LinkModel link = SharePrefHelper.getLinkById(context, "services");
                if (link == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    // For an authorized link, a token is appended only when the stored link has
                    // none, so a link that already carries a token passes unchanged; an
                    // unauthorized link is used as stored.
                    if(link.getAuthorized()){
                        Uri uri = Uri.parse(link.getLink());
                        if(uri.getQueryParameter("token")==null){
                            String token = TokenHelper.getToken(context);
                            uri = uri.buildUpon().appendQueryParameter("token",token).build();
                        }
                        fragment.setUrl(uri.toString());
                    }else{
                        fragment.setUrl(link.getLink());
                    }
                    // Pushed without a tag, on top of the main page that the pop just exposed.
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("maintenanceplant") > 0) {
                AnalyticsLogger.logEvent("maintenanceplant");
                // Either fine or coarse location is enough to open the screen at once. Only when
                // both are missing is the permission requested, and the screen then opens from
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                } else {
                    requestLocationPermission();
                }
            } else if (url.indexOf("showroom") > 0) {
                // Same flow as maintenanceplant but with tab 1; locationTab is 1 here, so a later
                // grant also opens tab 1.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(1), "據點查詢");
                } else {
                    requestLocationPermission();
                }
            } else if (url.indexOf("myfavoriteplant") > 0) {
                AnalyticsLogger.logEvent("maintenanceplant");
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                    AnalyticsLogger.logEvent("my favorite location");
                    // The favourite list is added over the location manager, so Back returns to
                    // the manager's tab 0.
                    FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, new FunctionServiceLocationListFragment(FunctionServiceLocationListFragment.ListType.SERVICE, null, null, AppConstants.currentUserId),"據點查詢");
                } else {
                    requestLocationPermission();
                }
            } else if (url.indexOf("searchplant") > 0) {
                AnalyticsLogger.logEvent("maintenanceplant");
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                } else {
                    requestLocationPermission();
                }
            } else if (url.indexOf("news") > 0 && url.indexOf("callbacknews") < 0) {
                AnalyticsLogger.logEvent("news");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel link = SharePrefHelper.getLinkById(context, "news");
                if (link == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    fragment.setUrl(link.getLink());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("callbacknews") > 0) {
                AnalyticsLogger.logEvent("news");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel link = SharePrefHelper.getLinkById(context, "callbacknews");
                if (link == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    fragment.setUrl(link.getLink());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("mapdata") > 0) {
                // This keyword only rewinds to the main page and opens nothing.
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
            } else if (url.indexOf("more") > 0) {
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
            } else if (url.indexOf("tobe") > 0) {
                // Does not pop the back stack first; openTobeFeature replaces the screen directly.
                openTobeFeature();
            } else if (url.indexOf("questionnaire") > 0) {
                // Unlike most branches, the survey does not rewind the back stack, and a missing
                // link or link text makes the tap do nothing, with no toast.
                AccessTokenProvider provider = new AccessTokenProvider();
                AnalyticsLogger.logEvent("survey description");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel link = SharePrefHelper.getLinkById(context, "survey");
                if(link != null && link.getLink() != null) {
                    Uri uri = Uri.parse(link.getLink());
                    // The token here comes from AccessTokenProvider and is appended whenever the
                    // link is marked authorized.
                    if (link.getAuthorized()) {
                        uri = uri.buildUpon().appendQueryParameter("token", provider.getAccessToken(activity)).build();
                    }
                    fragment.setUrl(uri.toString());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("getcoupon") > 0) {
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                AnalyticsLogger.logEvent("coupon");
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCouponManageFragment.newInstance(1), "抵用券");
            } else if (url.indexOf("coupon") > 0) {
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                AnalyticsLogger.logEvent("coupon");
                FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, new FunctionCouponManageFragment(), "抵用券");
            } else if (url.indexOf("insurance") > 0) {
                AnalyticsLogger.logEvent("mycar");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                // Needs the owned-car list for the selected plate; without it the link only
                // rewinds to the main page.
                if (AppConstants.ownedCarList != null) {
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelectedCar().getPlateNo(), 0), "愛車資訊");
                    AnalyticsLogger.logEvent("insurance");
                    // Adding the policy screen over the car manager lets Back return to the car
                    // information screen.
                    FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, MyPolicyFragment.newInstance(AppConstants.ownedCarList.getSelectedCar().getPlateNo()), "我的保單");
                }
            } else if (url.indexOf("maintenancehistory") > 0) {
                AnalyticsLogger.logEvent("mycar");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                if (AppConstants.ownedCarList != null) {
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelectedCar().getPlateNo(), 0), "愛車資訊");
                    AnalyticsLogger.logEvent("history");
                    // The history list appears only once the network reply arrives, on top of the
                    // car manager placed just above.
                    loadMaintenanceHistory(AppConstants.ownedCarList.getSelectedCar().getPlateNo());
                }
            } else if (url.indexOf("recall") > 0) {
                if(AppConstants.ownedCarList!=null) {
                    AnalyticsLogger.logEvent("recall");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    // A plate can ride in the link path. For a link with host recall and path
                    // /ABC123, splitting on slash gives an empty first token and ABC123 second,
                    // which is used as the plate. A path of only a slash splits to no tokens, so
                    // nothing opens.
                    Uri uri = Uri.parse(url);
                    if (uri.getPath() != null && uri.getPath().length() > 0 && uri.getPath().startsWith("/")) {
                        String[] tokens = uri.getPath().split("/");
                        if (tokens.length > 1 && tokens[1] != null) {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithPlateAndTab(tokens[1], 0), "愛車資訊");
                            loadRecallInfo(tokens[1]);
                        }
                    } else {
                        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelectedCar().getPlateNo(), 0), "愛車資訊");
                        loadRecallInfo(AppConstants.ownedCarList.getSelectedCar().getPlateNo());
                    }
                }
            } else if (url.indexOf("account") > 0) {
                // The account, password, personal-info and registcar links all put the More screen
                // underneath and add the owner editor on top, each on a different editor tab.
                AnalyticsLogger.logEvent("more");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                AnalyticsLogger.logEvent("account");
                FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
            } else if (url.indexOf("passwordsetting") > 0) {
                AnalyticsLogger.logEvent("mycar");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                AnalyticsLogger.logEvent("password");
                FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_PASSWORD), "編輯車主資料");
            } else if (url.indexOf("personalinfo") > 0) {
                AnalyticsLogger.logEvent("mycar");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                AnalyticsLogger.logEvent("personal information");
                FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_PERSONAL), "編輯車主資料");
            } else if (url.indexOf("registcar") > 0) {
                AnalyticsLogger.logEvent("mycar");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                AnalyticsLogger.logEvent("car information");
                FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
            } else if (url.indexOf("highwaytraffic") > 0) {
                AnalyticsLogger.logEvent("drive helper");
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                AnalyticsLogger.logEvent("immediate traffic");
                // The traffic page opens outside the app from a URL kept in string resources, with
                // the helper screen placed underneath first.
                Uri uri = Uri.parse(getString(R.string.module_tracffic_data_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.indexOf("etag") > 0) {
                AnalyticsLogger.logEvent("drive helper");
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                AnalyticsLogger.logEvent("e-tag");
                LinkModel link = SharePrefHelper.getLinkById(context, "etag");
                if (link == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    Uri uri = Uri.parse(link.getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else if (url.indexOf("QA") > 0) {
                AnalyticsLogger.logEvent("drive helper");
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                AnalyticsLogger.logEvent("Q&A");

                LinkModel model = SharePrefHelper.getLinkById(context, "qa");
                if (model == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    // Drive-helper pages open in WebViewFragment, not in another instance of this
                    // class.
                    WebViewFragment fragment = WebViewFragment.newInstance(model.getLink());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("warninglight") > 0) {
                AnalyticsLogger.logEvent("drive helper");
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                AnalyticsLogger.logEvent("warninglight");

                LinkModel model = SharePrefHelper.getLinkById(context, "sign-warning");
                if (model == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    WebViewFragment fragment = WebViewFragment.newInstance(model.getLink());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("dashboard") > 0) {
                AnalyticsLogger.logEvent("drive helper");
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                AnalyticsLogger.logEvent("dashboard");

                LinkModel model = SharePrefHelper.getLinkById(context, "sign-info");
                if (model == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    WebViewFragment fragment = WebViewFragment.newInstance(model.getLink());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("bonuscheck") > 0) {
                AnalyticsLogger.logEvent("bonus check");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                AccessTokenProvider provider = new AccessTokenProvider();
                LinkModel model = SharePrefHelper.getLinkById(context, "bonus");
                if(model != null && model.getLink() != null) {
                    Uri uri = Uri.parse(model.getLink());
                    if (model.getAuthorized()) {
                        uri = uri.buildUpon().appendQueryParameter("token", provider.getAccessToken(activity)).build();
                    }
                    WebViewFragment fragment = WebViewFragment.newInstance(uri.toString());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("bonusrules") > 0) {
                AnalyticsLogger.logEvent("bonus rules");
                FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, new FunctionGettingPointRuleFragment(), null);

            } else if (url.indexOf("bonus") > 0) {
                AnalyticsLogger.logEvent("bonus");
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                AccessTokenProvider provider = new AccessTokenProvider();
                LinkModel model = SharePrefHelper.getLinkById(context, "bonus");
                if(model != null && model.getLink() != null) {
                    Uri uri = Uri.parse(model.getLink());
                    if (model.getAuthorized()) {
                        uri = uri.buildUpon().appendQueryParameter("token", provider.getAccessToken(context)).build();
                    }
                    WebViewFragment fragment = WebViewFragment.newInstance(uri.toString());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("redemptiondisplay") > 0) {
                AnalyticsLogger.logEvent("bonus collection");
                AccessTokenProvider provider = new AccessTokenProvider();
                LinkModel model = SharePrefHelper.getLinkById(context, "redemptiondisplay");
                if(model != null && model.getLink() != null) {
                    Uri uri = Uri.parse(model.getLink());
                    if (model.getAuthorized()) {
                        uri = uri.buildUpon().appendQueryParameter("token", provider.getAccessToken(context)).build();
                    }
                    WebViewFragment fragment = WebViewFragment.newInstance(uri.toString());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("feedback") > 0) {
                // The feedback form is added over the helper screen, so Back lands there.
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                AnalyticsLogger.logEvent("feedback");
                FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, new FunctionOpinionsFeedbackFragment(), "意見反映");
            } else if (url.indexOf("winnerlist") > 0) {
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                AnalyticsLogger.logEvent("winner list");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel link = SharePrefHelper.getLinkById(context, "winners");
                if (link == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    fragment.setUrl(link.getLink());
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("setting") > 0) {
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
            } else if (url.indexOf("apprating") > 0) {
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                // Opens the app's own store listing, with the More screen placed underneath first.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velmevex.nissancar"));
                startActivity(intent);
            } else if (url.indexOf("membershipterms") > 0) {
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel link = SharePrefHelper.getLinkById(context, "terms");
                if (link == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    if(link.getAuthorized()){
                        Uri uri = Uri.parse(link.getLink());
                        if(uri.getQueryParameter("token")==null){
                            String token = TokenHelper.getToken(context);
                            uri = uri.buildUpon().appendQueryParameter("token",token).build();
                        }
                        fragment.setUrl(uri.toString());
                    }else{
                        fragment.setUrl(link.getLink());
                    }
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (url.indexOf("privacystatement") > 0) {
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel link = SharePrefHelper.getLinkById(context, "privacy");
                if (link == null) {
                    UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                } else {
                    if(link.getAuthorized()){
                        Uri uri = Uri.parse(link.getLink());
                        if(uri.getQueryParameter("token")==null){
                            String token = TokenHelper.getToken(context);
                            uri = uri.buildUpon().appendQueryParameter("token",token).build();
                        }
                        fragment.setUrl(uri.toString());
                    }else{
                        fragment.setUrl(link.getLink());
                    }
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, fragment, null);
                }

            } else if (url.indexOf("login") > 0) {
                AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
                accessTokenProvider.clearToken(context);
                NissanApp.getInstance().attachHandler(null);
                NissanApp.setAppForeground(false);
                NissanApp.setPageMode(1);
                SharePrefHelper.setBtConnectSwitch(context, false);
                WebController.logout(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        // Finishing the activity after starting the login screen keeps Back from
                        // returning to it.
                        activity.finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the user stays on this screen, with the token
                        // already cleared.
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });

            }
            // Runs after every custom-scheme link, whichever branch matched or none, so
            // MainActivity drops its WebView reference; onResume sets it again.
            com.velmevex.view.activity.MainActivity.setWebView(null);
        } else if (url.startsWith("tel:")) {
            // Strips the four-character tel: prefix and hands the rest to the call dialog.
            UiHelper.showCallDialog(getChildFragmentManager(), activity, url.substring(4));
        } else {
            // Ordinary web links and anything else load inside this WebView.
            return false;
        }
        return true;
    }

    /**
     * This order carries into the request array, so when both permissions are missing the fine one
     * comes first in the result.
     */
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Registered under the name JsInterface, so page scripts call these methods on that object.
     * Calls arrive on a WebView background thread, which is why the UI work is posted with
     * runOnUiThread.
     */
    private class AppJsBridge {
        private Context context;

        public AppJsBridge(Context context) {
            this.context = context;
        }

        /** The member id goes only to the host of the page this screen opened. */
        private boolean isPageHost(Uri uri) {
            // Compares case-insensitively with the host of this screen's page; a link with no
            // host, such as a tel link, never matches.
            return uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(url).getHost());
        }

        /**
         * Shows an alert with the page's title, message and button text, falling back to a default
         * label when the button is null.
         */
        @JavascriptInterface
        public void appAlert(final String title, final String message, final String button, final String mode) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In mode 1, cancelling the alert pops this screen; any other mode, null
                    // included, only shows the alert.
                    if ("1".equals(mode)) {
                        DialogHelper.showAlert(getChildFragmentManager(), title, message, button != null ? button : "了解", null, new NissanAlertDialog.AlertListener() {
                            @Override
                            public void onSubmit() {

                            }

                            @Override
                            public void onCancel() {
                                // Pops asynchronously, unlike closeMe, which pops immediately.
                                activity.getSupportFragmentManager().popBackStack();
                            }
                        });
                    } else {
                        DialogHelper.showAlert(getChildFragmentManager(), title, message, button != null ? button : "了解", null, null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void appShare(final String text) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the fragment's context, not the bridge's own field.
                        DialogHelper.shareText(FunctionStandardWebViewFragment.this.context, text);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens a link outside the app and fills in the member id as siteMember. A link whose
         * siteMember is present but empty has it dropped and refilled. One whose siteMember
         * already has a value is launched as is. One with no siteMember gets it appended. Filling
         * happens only when the host matches this page.
         */
        @JavascriptInterface
        public void browser(final String url) {
            try {
                Uri uri = Uri.parse(url);
                if (url.contains("siteMember=")) {
                    String siteMember = uri.getQueryParameter("siteMember");
                    String path = uri.getEncodedPath();
                    String scheme = uri.getScheme();
                    String authority = uri.getEncodedAuthority();
                    // For a query a=1&siteMember=, the link is rebuilt from scheme, authority and
                    // path with only a=1; siteMember is then added back with the member id if the
                    // host matches.
                    if (siteMember != null && siteMember.equals("")) {
                        // The name set holds each key once and getQueryParameter returns only its
                        // first value, so a repeated key keeps just its first value; keys and
                        // values are re-encoded.
                        Set<String> queryParameterNames = uri.getQueryParameterNames();
                        StringBuilder uriBuilder = new StringBuilder(scheme + "://" + authority + path);
                        for (String key : queryParameterNames) {
                            if (!"siteMember".equals(key)) {
                                // The first kept parameter opens the query with a question mark
                                // and later ones join with an ampersand.
                                if (uriBuilder.indexOf("?") > -1) {
                                    uriBuilder.append("&");
                                    uriBuilder.append(Uri.encode(key));
                                    uriBuilder.append("=");
                                    uriBuilder.append(Uri.encode(uri.getQueryParameter(key)));
                                } else {
                                    uriBuilder.append("?");
                                    uriBuilder.append(Uri.encode(key));
                                    uriBuilder.append("=");
                                    uriBuilder.append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        // Copies the fragment back, since the rebuilt string holds only scheme,
                        // authority, path and query.
                        uri = Uri.parse(uriBuilder.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();
                        if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                        }

                    }
                } else {
                    // Reparses the same text, leaving uri as first parsed.
                    uri = Uri.parse(url);
                    if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                    }
                }
                // Launched as a view intent, so the system picks the app that opens the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @JavascriptInterface
        public void closeMe() {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pops the top back-stack entry, normally this screen.
                        activity.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same rewrite and launch as browser; pages may call either name.
         */
        @JavascriptInterface
        public void openInBrowser(final String url) {
            try {

                Uri uri = Uri.parse(url);
                if (url.contains("siteMember=")) {
                    String siteMember = uri.getQueryParameter("siteMember");
                    String path = uri.getEncodedPath();
                    String scheme = uri.getScheme();
                    String authority = uri.getEncodedAuthority();
                    if (siteMember != null && siteMember.equals("")) {
                        Set<String> queryParameterNames = uri.getQueryParameterNames();
                        StringBuilder uriBuilder = new StringBuilder(scheme + "://" + authority + path);
                        for (String key : queryParameterNames) {
                            if (!"siteMember".equals(key)) {
                                if (uriBuilder.indexOf("?") > -1) {
                                    uriBuilder.append("&");
                                    uriBuilder.append(Uri.encode(key));
                                    uriBuilder.append("=");
                                    uriBuilder.append(Uri.encode(uri.getQueryParameter(key)));
                                } else {
                                    uriBuilder.append("?");
                                    uriBuilder.append(Uri.encode(key));
                                    uriBuilder.append("=");
                                    uriBuilder.append(Uri.encode(uri.getQueryParameter(key)));
                                }
                            }
                        }
                        uri = Uri.parse(uriBuilder.toString()).buildUpon().encodedFragment(uri.getEncodedFragment()).build();
                        if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                            uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                        }

                    }
                } else {
                    uri = Uri.parse(url);
                    if (uri.getQueryParameter("siteMember") == null && isPageHost(uri)) {
                        uri = uri.buildUpon().appendQueryParameter("siteMember", AppConstants.siteMemberId).build();
                    }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Builds the WebView, wires in the navigation client and the bridge, applies fixed zoom and
     * layout settings, then loads url.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FunctionGeneralWebviewBinding.inflate(inflater, container, false);
        loadingDialog = UiHelper.createLoadingDialog(activity);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the spinner once the page has finished loading.
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Dismissing first means each page start shows the spinner exactly once, even when
                // the previous load never finished.
                loadingDialog.dismiss();
                loadingDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Keeps the default handling, which cancels the load on a certificate error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation passes through handleUrl; its return value decides whether the
                // WebView loads the link itself.
                return handleUrl(view, url);
            }
        });

        // Registered before loadUrl so the first page can reach the bridge; scripts can run once
        // JavaScript is enabled below.
        binding.webView.addJavascriptInterface(new AppJsBridge(activity), "JsInterface");
        //set zoom scale %
        binding.webView.getSettings().setBuiltInZoomControls(false);

        binding.webView.setInitialScale(100);
        binding.webView.setBackgroundColor(2);
        binding.webView.getSettings().setTextZoom(100);
        // Zoom is turned off and text zoom held at 100, so pages render at one scale regardless of
        // user settings.
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);
        binding.webView.getSettings().setSaveFormData(false); // WebView 是否該儲存表單資料
        WebViewDatabase.getInstance(requireContext()).clearFormData(); // 清除瀏覽器裡全部的表單資料
        // Loads url as it stands now, so setUrl must be called before the view is created; a later
        // setUrl does not reload.
        binding.webView.loadUrl(url);

        return binding.getRoot();
    }

    /**
     * Requests only the location permissions still missing, under request code 1; when both are
     * already granted, nothing is asked.
     */
    public void requestLocationPermission() {
        ArrayList<String> ary = new ArrayList<>();
        for (String permission : locationPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ary.add(permission);
            }
        }
        if (ary.size() > 0) {
            String[] permissions = new String[ary.size()];
            ary.toArray(permissions);
            // Request code 1 ties the answer to onRequestPermissionsResult below.
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1 && grantResults.length > 0) {
            // Rewinds to the main page on any answer, granted or not, but opens the location
            // screen only on a grant.
            activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
            // Only the first result is checked; when both were requested, that is fine location.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(locationTab), "據點查詢");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives MainActivity this WebView while visible; onPause and handleUrl set it back to
        // null.
        com.velmevex.view.activity.MainActivity.setWebView(binding.webView);
        MainActivity.frameFragment.refreshTitle();
    }

    @Override
    public void onPause() {
        com.velmevex.view.activity.MainActivity.setWebView(null);
        super.onPause();
    }


    /** The caller adds the token to a link marked authorized; any other page gets none. */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Refreshes the owned-car list and acts on the first car with a Tobe device id. The stored
     * plate, its saved uuid, pin and ecuid, and the first-entry flag decide between
     * TobeMainFragment and TobeBindingFragment. With no such car, an alert is shown; with no
     * owned-car list, nothing happens.
     */
    private void openTobeFeature() {
        boolean openTobe = false;
        if (AppConstants.ownedCarList != null) {
            AppConstants.ownedCarList.refresh();
            List<OwnedCarsModel> carList = AppConstants.ownedCarList.cars;
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getTobeDeviceId() != null) {
                    openTobe = true;
                    // The plate comes from preferences, not from the matched car.
                    String plateNo = SharePrefHelper.getPlateNo(context);
                    if (!"".equals(plateNo)) {
                        String uuid = SharePrefHelper.getUuid(context, plateNo);
                        String pin = SharePrefHelper.getPin(context, plateNo);
                        String ecuid = SharePrefHelper.getEcuid(context, plateNo);
                        // If any of the three stored values is empty, the first-entry flag
                        // decides: the main screen once it is set, the binding screen before. With
                        // all three present, the main screen opens directly.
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
                        // With no stored plate, only the first-entry flag decides, and the stored
                        // plate is passed to the main screen as it is.
                        if (SharePrefHelper.getFinishFirstIntoTobe(context)) {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(plateNo), "智行車聯");
                        } else {
                            FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), true, new TobeBindingFragment(), "藍牙綁定");
                        }
                    }
                    // Stops at the first car with a device id; later cars are not checked.
                    break;
                }
            }
            // Reached with openTobe still false only when no car had a device id.
            if (!openTobe) {
                DialogHelper.showAlert(getChildFragmentManager(), "注意", "您的車款未搭載藍牙車機裝置", "關閉視窗", null, null);
            }
        }

    }
}
