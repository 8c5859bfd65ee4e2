/*
 * Runs the home screen. onCreateView shows the first-run tutorial until it is finished, then
 * starts separate requests for a popup banner, salt renewal, the Bluetooth connection and news. A
 * fresh salt triggers the carousel, consent, owned cars, badge and vehicle summary requests; the
 * salt is renewed a second time through messageHandler when the stored expiry is too close. Those
 * requests raise flags in their success and failure handlers, and tryFinishLoading checks the
 * flags before it closes the loading dialog and dispatches any pending deep link. Menu buttons and
 * plate banners pass through handleMenuAction, which checks the server's system states before
 * opening a page, and the Bluetooth path reads a stored pairing triple, gets permissions or the
 * enable prompt, fetches settings and then starts the Tobe server after a delay. vehicleSummaries
 * and AppConstants.ownedCarList, filled by those responses, gate many of the feature openers.
 */
package com.velmevex.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.itingchunyu.badgeview.BadgeTextView;
import com.velmevex.NissanApp;
import com.velmevex.adapter.BannerAdapter;
import com.velmevex.adapter.NewsTabAdapter;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentMainpageBinding;
import com.velmevex.object.BannerInfoModel;
import com.velmevex.object.BannerModel;
import com.velmevex.object.GateKeeperModel;
import com.velmevex.object.GetNewsModel;
import com.velmevex.object.IalarmSettingModel;
import com.velmevex.object.LinkModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.RecallModel;
import com.velmevex.object.RecallProjectsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.SelfModel;
import com.velmevex.object.StatesModel;
import com.velmevex.object.SystemStatesModel;
import com.velmevex.object.VehicleSummaryModel;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.tobe.FunctionCarInfoManagerFragment;
import com.velmevex.view.fragment.tobe.TobeBindingFragment;
import com.velmevex.view.fragment.tobe.TobeMainFragment;
import com.zenvirix.icem.sdk.agent.RetChatAgent;
import com.zenvirix.icem.sdk.vo.RetBundle;
import com.zenvirix.icem.sdk.vo.SyncIdType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import plates.OwnedCarList;
import navigation.FragmentNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page fragment whose Volley callbacks write shared fields (the load flags, vehicleSummaries,
 * AppConstants.ownedCarList) that tryFinishLoading and the open* methods read later. The open*
 * guards treat a null vehicleSummaries and an empty one the same way, as no registered car.
 */
public class MainPageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View binding inflated in onCreateView. Every later UI update and every response callback
     * reaches its views through it, and onCreateView starts its requests only after inflating it.
     */
    private FragmentMainpageBinding binding;

    /**
     * Runtime permissions that requestPermissions checks one by one and requests together when any
     * is missing. onBluetoothPermissionResult then treats a single refusal among them as a refusal
     * of the whole set.
     */
    private final String[] bluetoothPermissions = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Fetched once in onCreateView. When it is null, checkBluetoothState does nothing further: no
     * adapter is read and no toast is shown.
     */
    private BluetoothManager bluetoothManager;
    /**
     * Set by checkBluetoothState before the permission launcher is registered, so
     * onBluetoothPermissionResult can call isEnabled on it when the permission answer comes back.
     */
    private BluetoothAdapter bluetoothAdapter;

    private BannerAdapter bannerAdapter = null;

    private static final String TAG = "MainPageFragment";

    /**
     * The pairing triple, read from preferences keyed by userId through getUuid, getPin and
     * getEcuid. Empty strings mark missing parts, and every connection check below compares
     * against empty strings rather than null.
     */
    private String bluetoothName;
    private String bluetoothMac;
    private String bluetoothKey;

    /**
     * Filled from the package's versionName in onCreateView and sent by saveMarketingConsent. It
     * stays an empty string when the package lookup fails.
     */
    private String appVersion = "";
    /**
     * userId holds what getPlateNo returns and appToken holds what getModelNo returns.
     * checkBluetoothState fills both, and the delayed start in connectBluetoothCar passes them to
     * setSessionToken and setCarType.
     */
    private String userId = "";
    private String appToken = "";

    /**
     * Completion flags for the home page requests; tryFinishLoading is their only reader.
     */
    private boolean bannerLoaded = false;
    private boolean notificationLoaded = false;
    private boolean ownedCarsLoaded = false;
    private boolean selfLoaded = false;
    /**
     * Read from the stored notification preference before the first load and sent as saveValue.
     * saveMarketingConsent writes the same value back once the server answers.
     */
    private boolean marketingConsent = false;
    private boolean summaryLoaded = false;
    /**
     * Formats the maintenance history range.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.TAIWAN);
    /**
     * Parses the salt expiry. The seven fraction digits after the seconds are ignored.
     */
    private static final SimpleDateFormat SALT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
    /**
     * Page the plate pager last settled on, or -1 before any page settles. Positions 0 to size-1
     * are cars and position size is the add-car page, which is why updatePlateArrows compares it
     * with vehicleSummaries.size().
     */
    private int selectedPlateIndex = -1;
    /**
     * Null until loadVehicleSummary receives a non-null list. The open* guards show the
     * register-a-car prompt for null or empty, and the plate pager builds one page per car plus
     * one add-car page.
     */
    private List<VehicleSummaryModel> vehicleSummaries = null;

    /**
     * Contract and launcher for the Bluetooth permissions. initBluetoothPermissionLauncher creates
     * them, and it runs only on API 31 and later with the adapter off, so on other paths both stay
     * null.
     */
    private ActivityResultContracts.RequestMultiplePermissions bluetoothPermissionContract;
    private ActivityResultLauncher<String[]> bluetoothPermissionLauncher;

    /**
     * Requested together by requestLocationPermission. Callers request them only when both are
     * denied, so holding either one is enough to open the location pages.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Registered in onCreate, before the view exists, so deep links and click handlers can call
     * requestLocationPermission at any later point. The answer goes to onLocationPermissionResult.
     */
    private ActivityResultContracts.RequestMultiplePermissions locationPermissionContract;
    private ActivityResultLauncher<String[]> locationPermissionLauncher;

    /**
     * Runs on the main looper. Message 1 is the retry path of checkSaltAndLoad: it asks for a new
     * salt again and, when one comes back, starts the home page loads. Other message codes are
     * ignored.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                WebController.renewSalt(null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A null result only closes the loading dialog. An unparsable or empty
                            // body throws into the catch, which prints the trace and starts no
                            // loads.
                            ResultModel<SaltModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {
                            }.getType());
                            SaltModel result = resultModel.getResult();
                            if (result != null) {
                                String saltValidBefore = SharePrefHelper.getSaltValidBefore(context);
                                String saltValidBeforeNew = result.getValidBefore();
                                // An empty or missing stored expiry takes the new salt and expiry
                                // directly, without parsing either date.
                                if (saltValidBefore == null || "".equals(saltValidBefore)) {
                                    SharePrefHelper.setSalt(context, result.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, saltValidBeforeNew);
                                } else {
                                    // Only the part before '+' is parsed, which drops the zone
                                    // offset. A value ending in ":00.0000000+08:00" is read as
                                    // ending in ":00". A value with no '+' is parsed
                                    // whole. The '+' sits in a character class because on its own
                                    // it is a regex quantifier.
                                    Date date1 = SALT_DATE_FORMAT.parse(saltValidBefore.split("[+]")[0]);
                                    Date date2 = SALT_DATE_FORMAT.parse(saltValidBeforeNew.split("[+]")[0]);
                                    // The stored salt is kept only when UiHelper.isAfter(stored
                                    // expiry, new expiry) returns true; in every other case the
                                    // new salt and expiry replace it. A ParseException from either
                                    // date skips both the replacement and the loads below.
                                    if (!UiHelper.isAfter(date1, date2)) {
                                        SharePrefHelper.setSalt(context, result.getSalt());
                                        SharePrefHelper.setSaltValidBefore(context, saltValidBeforeNew);
                                    }
                                }
                                // The loads start after the salt and expiry are written, so they
                                // run with the preferences already updated. Their flags let
                                // tryFinishLoading close the loading dialog that checkSaltAndLoad
                                // opened.
                                loadBannerCarousel();
                                saveMarketingConsent(marketingConsent, appVersion);
                                loadOwnedCars();
                                showUnreadNewsBadge();
                                showUnreadMessageBadge();
                                loadVehicleSummary();
                            } else {
                                // With no salt in the answer nothing is loaded, so
                                // tryFinishLoading never runs for this round and the dialog has to
                                // be closed here instead.
                                UiHelper.getLoadingDialog().dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure of the retry: the dialog closes, a toast shows, and no
                        // home page data is requested.
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    };

    /**
     * Drawables for the first-run tutorial, one pager page each. setupTutorialPager sizes its
     * adapter from this array and shows the finish button only on the last index, so adding an
     * entry moves that button to the new last page.
     */
    Integer[] tutorialImageIds = {
            R.drawable.tutorial_page_1,
            R.drawable.tutorial_page_2,
            R.drawable.tutorial_page_3,
            R.drawable.tutorial_page_4
    };

    /**
     * News tab index requested through the fragment result key actionKey, or -1 when none is
     * pending. The news tab layout listener selects it after a layout pass and then sets it back
     * to -1.
     */
    private int pendingNewsTab = -1;

    /**
     * Closes the shared loading dialog. onClick and handleMenuAction post it 3000 ms after showing
     * the dialog, so the dialog is closed by then whatever the opened page does.
     */
    final Runnable dismissDialogRunnable = new Runnable() {
        @Override
        public void run() {
            UiHelper.getLoadingDialog().dismiss();
        }
    };

    /**
     * Scratch state for checkTobeCars and navigateToTobe, reset on every checkTobeCars call.
     * bindableCars gains a car only in the step that sets hasIalarmCar, so it holds at most one
     * car: the first one with a device id and an iAlarm number.
     */
    private int totalCarCount = 0;
    private int checkedCarCount = 0;
    private boolean hasIalarmCar = false;
    private boolean hasDcmCar = false;
    private List<OwnedCarsModel> bindableCars = new ArrayList<>();

    /**
     * Raw news response kept so setupNewsTabs and its tab configuration callback can both read the
     * list. Its result is cast to ArrayList<GetNewsModel> at each use.
     */
    private ResultModel newsResult;

    private NewsTabAdapter newsTabAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentMainpageBinding.inflate(inflater, container, false);

        bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);

        binding.tutorialLayout.setVisibility(View.GONE);

        // DeviceIdHelper.isEnabled stays false until the tutorial finish button sets it, so on a
        // first run only the tutorial is visible and the header, scroll view and footer stay
        // hidden.
        if (!DeviceIdHelper.isEnabled(context)) {
            setupTutorialPager();

            binding.headerLayout.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.tutorialLayout.setVisibility(View.GONE);

            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are bound in both branches, so the buttons work as soon as the tutorial's
        // finish button reveals them.
        bindClickListeners();

        try {
            // versionName comes from the installed package. A NameNotFoundException leaves
            // appVersion as an empty string, and that empty string is what gets sent.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Read before the loads start so saveMarketingConsent sends the value that is already
        // stored.
        marketingConsent = SharePrefHelper.getIsNotification(context);

        // These four calls start independent requests, and their answers can arrive in any order.
        // Only the checkSaltAndLoad chain feeds tryFinishLoading; the popup banner, Bluetooth and
        // news paths finish on their own and never hold the loading dialog open.
        loadPopupBanner();

        checkSaltAndLoad();
        checkBluetoothState();
        loadNews();

        // The listener is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again on the next onCreateView. A bundle without NEWS_LIST_TAB gives getInt's
        // default of 0, which selects the first news tab.
        activity.getSupportFragmentManager()
                .setFragmentResultListener("actionKey", getViewLifecycleOwner(), new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                        if ("actionKey".equals(requestKey)) {
                            pendingNewsTab = bundle.getInt("NEWS_LIST_TAB");
                        }
                    }
                });

        return binding.getRoot();
    }

    private void initBluetoothPermissionLauncher() {
        // Runs only from checkBluetoothState, on API 31 and later with the adapter off. It builds
        // the launcher and then, in the same call, goes on to requestPermissions, which either
        // launches it or goes straight to the enable prompt.
        bluetoothPermissionContract = new ActivityResultContracts.RequestMultiplePermissions();

        bluetoothPermissionLauncher = registerForActivityResult(bluetoothPermissionContract, result -> {
            onBluetoothPermissionResult(result);
        });

        requestPermissions();
    }

    /**
     * Uses the launcher registered in onCreate. Callers reach it when both fine and coarse
     * location are denied, and onLocationPermissionResult opens the service location page on tab 0
     * once the permissions come back granted.
     */
    public void requestLocationPermission() {
        locationPermissionLauncher.launch(LOCATION_PERMISSIONS);
    }

    /**
     * Asks for the survey count and draws a badge with that count on the logo icon. A count of
     * zero or less adds no badge. A null count fails on unboxing in the comparison and is caught,
     * so it adds no badge either. A failure shows a toast and sets no load flag.
     */
    public void showUnreadMessageBadge() {
        WebController.getSurveyCount(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResultModel<Integer> nHotActivity = gson.fromJson(response, new TypeToken<ResultModel<Integer>>() {
                    }.getType());
                    Integer result = nHotActivity.getResult();
                    if (result > 0) {
                        BadgeTextView badgeTextView = new BadgeTextView(context);
                        badgeTextView.setTargetView(binding.logoIcon);
                        badgeTextView.setVisibility(View.VISIBLE);
                        badgeTextView.setBadgeCount(result);
                        // The colour is resolved through requireContext, which throws when the
                        // fragment is no longer attached; the surrounding catch absorbs that case.
                        badgeTextView.setBadgeColor(requireContext().getResources().getColor(R.color.badge_red, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as showUnreadMessageBadge, but it uses the unread count and the badge targets the
     * mail button.
     */
    public void showUnreadNewsBadge() {
        WebController.getUnreadCount(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResultModel<Integer> nResult = gson.fromJson(response, new TypeToken<ResultModel<Integer>>() {
                    }.getType());
                    Integer result = nResult.getResult();
                    if (result > 0) {
                        BadgeTextView badgeTextView = new BadgeTextView(context);
                        badgeTextView.setTargetView(binding.mailButton);
                        badgeTextView.setVisibility(View.VISIBLE);
                        badgeTextView.setBadgeCount(result);
                        badgeTextView.setBadgeColor(getResources().getColor(R.color.badge_red, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the stored identifiers first, so the fields are filled for onActivityResult and
     * onBluetoothPermissionResult even when the checks below stop early. Work only starts when the
     * stored connect switch is on and the shared page mode is 1; every other case returns
     * silently.
     */
    private void checkBluetoothState() {
        userId = SharePrefHelper.getPlateNo(context);
        appToken = SharePrefHelper.getModelNo(context);
        bluetoothName = SharePrefHelper.getUuid(context, userId);
        bluetoothMac = SharePrefHelper.getPin(context, userId);
        bluetoothKey = SharePrefHelper.getEcuid(context, userId);
        if (SharePrefHelper.getBtConnectSwitch(context)) {
            if (NissanApp.getPageMode() == 1) {
                SharePrefHelper.setBtConnectSwitch(context, true);
                if (bluetoothManager != null) {
                    bluetoothAdapter = bluetoothManager.getAdapter();

                    if (bluetoothAdapter != null) {
                        if (bluetoothAdapter.isEnabled()) {
                            // With the adapter on, the pairing triple decides the outcome. All
                            // three empty means nothing has been paired, which is only logged. Any
                            // single empty value counts as a broken pairing and asks the user to
                            // pair again. Only a full triple connects.
                            if (("".equals(bluetoothName)) && ("".equals(bluetoothMac)) && ("".equals(bluetoothKey))) {
                                Log.d(TAG, "尚未綁定");
                            } else {
                                if (("".equals(bluetoothName)) || ("".equals(bluetoothMac)) || ("".equals(bluetoothKey))) {
                                    UiHelper.showToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Both requests start together and share one loading dialog,
                                    // so whichever answers first closes it.
                                    connectBluetoothCar();
                                    loadGateKeeper();
                                }
                            }
                        } else {
                            // With the adapter off, API 31 and later first go through the runtime
                            // request for scan, connect and coarse location. Older versions ask
                            // the system to switch Bluetooth on at once, and the answer comes to
                            // onActivityResult under request code 2.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                initBluetoothPermissionLauncher();
                            } else {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, 2);
                            }
                        }
                    } else {
                        UiHelper.showToast(context, "您的裝置不支援藍牙", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Fetches the gate keeper settings and stores apiKey, baseUri and jwtSecret in preferences. A
     * null result keeps the previously stored values, and so does a network failure, which also
     * shows a toast.
     */
    private void loadGateKeeper() {
        UiHelper.getLoadingDialog().show();
        WebController.getGateKeeperSetting(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                ResultModel<GateKeeperModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<GateKeeperModel>>() {
                }.getType());
                GateKeeperModel gateKeeperModel = resultModel.getResult();
                if (gateKeeperModel != null) {
                    SharePrefHelper.setApiKey(context, gateKeeperModel.getApiKey());
                    SharePrefHelper.setBaseUri(context, gateKeeperModel.getBaseUri());
                    SharePrefHelper.setJwtSecret(context, gateKeeperModel.getJwtSecret());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the news list once per view creation and passes it to setupNewsTabs. A response that
     * Gson cannot parse is printed and no tabs are built; a network failure shows a toast.
     */
    private void loadNews() {

        WebController.getNews(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    newsResult = gson.fromJson(response, new TypeToken<ResultModel<ArrayList<GetNewsModel>>>() {
                    }.getType());
                    setupNewsTabs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void setupNewsTabs() {
        // The empty-tab check keeps the listeners and the adapter from being attached twice once
        // tabs exist. An empty or missing news list adds no tab, so a later call would pass this
        // check again.
        if (binding.newsTabLayout.getTabCount() == 0) {
            binding.newsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Every selection, including the one made for a pending tab, sends an
                    // analytics click labelled with the tab's text.
                    AnalyticsTracker.trackClick(context, "app-首頁-" + tab.getText() + "橫幅點擊");
                }
            });

            if (newsResult != null && newsResult.getResult() != null && ((ArrayList<GetNewsModel>) newsResult.getResult()).size() > 0) {
                // The child fragment manager and this fragment's lifecycle own the news pages, so
                // those pages are torn down together with this fragment.
                newsTabAdapter = new NewsTabAdapter(getChildFragmentManager(), getLifecycle(), (ArrayList<GetNewsModel>) newsResult.getResult());
                binding.newsPager.setAdapter(newsTabAdapter);
                // autoRefresh is true, so the mediator rebuilds the tabs whenever the adapter
                // reports a data change. Each tab takes the name of the news item at its position.
                new TabLayoutMediator(binding.newsTabLayout, binding.newsPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(((ArrayList<GetNewsModel>) newsResult.getResult()).get(position).getName());
                    }
                }).attach();
            }
            // Every layout pass of the tab layout posts a check that runs 500 ms later. The first
            // check that finds a pending tab scrolls to the bottom, selects that tab and clears
            // pendingNewsTab, so later passes do nothing. Example: pendingNewsTab 2 selects the
            // third tab and then becomes -1.
            binding.newsTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    binding.scrollView.postDelayed(new Runnable() {
                        @Override public void run() {
                            if (-1 < pendingNewsTab) {
                                binding.scrollView.fullScroll(View.FOCUS_DOWN);
                                binding.newsTabLayout.selectTab(binding.newsTabLayout.getTabAt(pendingNewsTab));
                                pendingNewsTab = -1;
                            }
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * Asks for the iAlarm settings of userId and then starts the Tobe server with the pairing
     * triple. The loading dialog opened here is closed by whichever of this request and
     * loadGateKeeper answers first.
     */
    private void connectBluetoothCar() {
        UiHelper.getLoadingDialog().show();
        WebController.getIalarmSetting(userId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                ResultModel<IalarmSettingModel> result = gson.fromJson(response, new TypeToken<ResultModel<IalarmSettingModel>>() {
                }.getType());
                IalarmSettingModel ialarmSettingModel = result.getResult();
                // A present settings object turns the connect switch on and stores the get and put
                // intervals and the version. An absent one shows the server message, unless the
                // code is TOKEN_EXPIRED, which stays silent here.
                if (ialarmSettingModel != null) {
                    SharePrefHelper.setBtConnectSwitch(context, true);
                    SharePrefHelper.setCarDataGetInterval(context, ialarmSettingModel.getCarDataGetInterval());
                    SharePrefHelper.setCarDataPutInterval(context, ialarmSettingModel.getCarDataPutInterval());
                    SharePrefHelper.setVersion(context, ialarmSettingModel.getVersion());
                } else {
                    if ((result.getError() != null) && (result.getError().getCode() != ResultModel.ErrorCode.TOKEN_EXPIRED)) {
                        UiHelper.showToast(context, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Success and failure both start the connection while the page mode is 1. The
                // settings response only updates the stored intervals and version. The handler is
                // detached and the server starts 1000 ms later on the main looper. Setting mode 2
                // at the end stops later calls and responses from starting it a second time.
                if (NissanApp.getPageMode() == 1) {
                    NissanApp.getInstance().attachHandler(null);
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The mode is checked again when the runnable fires, because it can
                            // change during the 1000 ms wait.
                            if (NissanApp.getPageMode() == 1) {
                                NissanApp.setSessionToken(userId);
                                NissanApp.setCarType(appToken);
                                NissanApp.getInstance().startTobeServer(bluetoothName, bluetoothMac, bluetoothKey);
                                NissanApp.setPageMode(2);
                                UiHelper.showToast(context, "藍牙啟動，連線車機系統中...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 1000);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                if (NissanApp.getPageMode() == 1) {
                    NissanApp.getInstance().attachHandler(null);
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (NissanApp.getPageMode() == 1) {
                                NissanApp.setSessionToken(userId);
                                NissanApp.setCarType(appToken);
                                NissanApp.getInstance().startTobeServer(bluetoothName, bluetoothMac, bluetoothKey);
                                NissanApp.setPageMode(2);
                                UiHelper.showToast(context, "藍牙啟動，連線車機系統中...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Requests the maintenance history of plateNo for a window that starts on day 1 of the month
     * 35 months back and ends now, then adds the history list page with the answer.
     */
    private void openMaintenanceHistory(final String plateNo) {
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarHopefulStart = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        Calendar calendarHopefulEnd = Calendar.getInstance();

        // Worked example: in month M the start moves to month M-35 and then to its first day,
        // keeping the current time of day, so the window covers 36 calendar months counting the
        // current one. calendar is set to today's date, which leaves it at the current moment.
        calendarHopefulStart.add(Calendar.MONTH, -35);
        calendarStart.set(calendarHopefulStart.get(Calendar.YEAR), calendarHopefulStart.get(Calendar.MONTH), 1);
        calendar.set(calendarHopefulEnd.get(Calendar.YEAR), calendarHopefulEnd.get(Calendar.MONTH), calendarHopefulEnd.get(Calendar.DATE));

        UiHelper.getLoadingDialog().show();
        // reset is called right after show on the same dialog instance; checkSaltAndLoad uses the
        // same pair of calls.
        UiHelper.getLoadingDialog().reset();

        WebController.getMaintenanceHistory(plateNo, DATE_FORMAT.format(calendarStart.getTime()), DATE_FORMAT.format(calendar.getTime()), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // An "error" key holding anything but JSON null counts as failure. Otherwise
                    // result.history is passed on as JSON text together with the plate. A missing
                    // key there throws JSONException, which shows the same alert.
                    if (responseObject.has("error") && !responseObject.isNull("error")) {
                        DialogHelper.showAlert(getChildFragmentManager(), "錯誤訊息", "取得資料錯誤，請再試一次", "了解", null, null);
                    } else {
                        FunctionMaintenanceHistoryListFragment tFragment = new FunctionMaintenanceHistoryListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("plateNo", plateNo);
                        JSONObject result = responseObject.getJSONObject("result");
                        String maintenanceHistoryJsonString = result.getJSONArray("history").toString();
                        bundle.putString("jsonArray", maintenanceHistoryJsonString);
                        tFragment.setArguments(bundle);
                        FragmentNavigator.addFragment(activity.getSupportFragmentManager(), true, tFragment, "保修紀錄");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogHelper.showAlert(activity.getSupportFragmentManager(), "錯誤訊息", "取得資料錯誤，請再試一次", "了解", null, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the owned cars, publishes them as AppConstants.ownedCarList and then loads the user's
     * own profile. It recovers from salt errors by renewing the salt and calling itself again.
     */
    private void loadOwnedCars() {
        WebController.getOwnedCars(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResultModel<List<OwnedCarsModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<OwnedCarsModel>>>() {
                    }.getType());
                    List<OwnedCarsModel> result = resultModel.getResult();
                    if (result != null) {
                        OwnedCarList ownedCarList = new OwnedCarList();
                        ownedCarList.setCars(result);
                        // The deep link branches and openTobeFeature test this global with their
                        // null checks. A failed load does not clear it, so any earlier list stays
                        // in place.
                        AppConstants.ownedCarList = ownedCarList;

                        // loadSelfInfo is started only from this point. When no car list arrives,
                        // selfLoaded is raised here instead.
                        loadSelfInfo();
                    } else {
                        ResultModel.ErrorModel error = resultModel.getError();
                        // A salt error requests the cars again below, and selfLoaded waits for it.
                        selfLoaded = error == null || (error.getCode() != ResultModel.ErrorCode.NEED_RENEW_SALT && error.getCode() != ResultModel.ErrorCode.STAMP_ERROR);
                        if (error != null) {
                            if (error.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                // Token expiry logs out through the base class. selfLoaded was
                                // already set to true above, so tryFinishLoading can still
                                // complete.
                                UiHelper.showToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
                                logout();
                            } else if ((error.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT) || (error.getCode() == ResultModel.ErrorCode.STAMP_ERROR)) {
                                // Salt renewal path: a new salt is stored and the whole load
                                // repeats, so selfLoaded is raised later by loadSelfInfo or by the
                                // repeated call. A renewal failure raises it here so the dialog
                                // can close. A renewal answer without a salt triggers nothing
                                // further.
                                WebController.renewSalt(null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            ResultModel<SaltModel> resultSaltModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {
                                            }.getType());
                                            SaltModel saltModel = resultSaltModel.getResult();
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
                                        selfLoaded = true;
                                        tryFinishLoading();
                                        UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure counts as answered for both this flag and ownedCarsLoaded.
                    selfLoaded = true;
                    e.printStackTrace();
                }
                // This flag is raised on every response path, including the salt retry, so only
                // selfLoaded can hold tryFinishLoading back while the retry runs.
                ownedCarsLoaded = true;
                tryFinishLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure marks both the car list and the self profile as answered,
                // because loadSelfInfo will not run.
                selfLoaded = true;
                ownedCarsLoaded = true;
                tryFinishLoading();
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the home banner carousel and raises bannerLoaded on every outcome. A result replaces
     * the carousel adapter and starts auto play. An error result shows its message unless the code
     * is TOKEN_EXPIRED.
     */
    private void loadBannerCarousel() {
        WebController.getIndexBanners(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultModel<BannerInfoModel> bannerResult = gson.fromJson(response, new TypeToken<ResultModel<BannerInfoModel>>() {
                }.getType());
                BannerInfoModel bannerInfo = bannerResult.getResult();
                if (bannerInfo != null) {
                    bannerAdapter = new BannerAdapter(
                            context,
                            bannerInfo.getBanners(),
                            new BannerAdapter.OnBannerClickListener() {
                                @Override
                                public void onBannerClick(int position) {
                                    // Each click sends the banner's category, serial number and
                                    // title as an analytics bundle before the app is left.
                                    RetBundle bundle = new RetBundle();
                                    bundle.putString("banner_category", bannerInfo.getBanners().get(position).getCdpCategory());
                                    bundle.putString("banner_bid", bannerInfo.getBanners().get(position).getSno().toString());
                                    bundle.putString("banner_title", bannerInfo.getBanners().get(position).getTitle());
                                    AnalyticsTracker.trackBundleClick(context, bundle, "app-首頁-Banner輪播點擊");

                                    // siteMember is added to the banner link as one more query
                                    // parameter, and any parameters the link already has are kept.
                                    // The result opens through an ACTION_VIEW intent, so the
                                    // system chooses the app that shows it.
                                    Uri url = Uri.parse(bannerInfo.getBanners().get(position).getLinkUrl()).buildUpon().appendQueryParameter("siteMember", AppConstants.siteMember).build();
                                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                                    startActivity(intent);
                                }
                            });
                    // The adapter is replaced on every successful load. The click listener
                    // captures bannerInfo, so clicks index into the banner list from the same
                    // response that built the adapter.
                    binding.bannerView.setAdapter(bannerAdapter);
                    binding.bannerView.setAutoPlay(true);
                } else {
                    ResultModel.ErrorModel error = bannerResult.getError();
                    if ((error != null) && (error.getCode() != ResultModel.ErrorCode.TOKEN_EXPIRED)) {
                        UiHelper.showToast(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                bannerLoaded = true;
                tryFinishLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bannerLoaded = true;
                tryFinishLoading();
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    // Runs once every home page request has answered, successfully or not
    private void tryFinishLoading() {
        // All five flags must be true before the dialog closes and the deep link is handled. Each
        // request raises its own flag on success and on failure alike, so a failed request still
        // counts as answered. Only loadVehicleSummary lowers its flag again. Once the first full
        // set is in, any later response that calls this method runs the body again. selfLoaded is
        // raised by loadSelfInfo, which starts only after owned cars return a non-null list, or
        // by loadOwnedCars when no list arrives.
        if (bannerLoaded &&
                notificationLoaded &&
                ownedCarsLoaded &&
                selfLoaded &&
                summaryLoaded) {

            UiHelper.getLoadingDialog().dismiss();
            // handleDeepLink clears the pending link the first time it runs, so later calls that
            // find every flag true only close the dialog again.
            handleDeepLink();
        }
    }

    // Opens the page named by a pending deep link action and path
    private void handleDeepLink() {
        // Reads the pending action and path, then clears both before dispatching, so each link is
        // handled only once even though tryFinishLoading can call this method again. Nothing
        // happens when no action is pending.
        String action = NissanApp.getDeepLinkAction();
        String path = NissanApp.getDeepLinkPath();
        if (action != null) {
            NissanApp.setDeepLink(null, null);
            // Actions are compared exactly and case-sensitively, and an action that matches no
            // branch is dropped without a message. Several branches return early when their stored
            // link is missing, after any navigation they have already done.
            if (action.equals("mycar")) {
                AnalyticsLogger.log("mycar");
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
            } else if (action.equals("parts")) {
                // Branches that test AppConstants.ownedCarList do nothing at all when no car list
                // has been loaded.
                if (AppConstants.ownedCarList != null) {
                    AnalyticsLogger.log("parts");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(1), "愛車資訊");
                }
            } else if (action.equals("drivehelper")) {
                AnalyticsLogger.log("drive helper");
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
            } else if (action.equals("bookinghistory")) {
                AnalyticsLogger.log("bookinghistory");
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true,
                        new FunctionBookingServiceFragment(FunctionBookingServiceFragment.EntryMode.BOOKING_HISTORY), "預約保修");
            } else if (action.equals("booking")) {
                AnalyticsLogger.log("booking");
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionBookingServiceFragment(), "預約保修");
            } else if (action.equals("maintenanceprogress")) {
                AnalyticsLogger.log("status check");
                // The three progress actions open the repair page on tabs 0, 1 and 2, subject to
                // the same car and canAccess checks as the menu button.
                openRepairProgress(0);
            } else if (action.equals("repairorder")) {
                AnalyticsLogger.log("status check");
                openRepairProgress(1);
            } else if (action.equals("paintingprogress")) {
                AnalyticsLogger.log("status check");
                openRepairProgress(2);
            } else if (action.equals("service")) {
                AnalyticsLogger.log("service description");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel serviceLink = SharePrefHelper.getLinkById(context, "services");
                if (serviceLink == null) {
                    UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    return;
                }
                // For an authorized link, the token is added only when the link has no token
                // parameter yet; a link that already carries one is used unchanged. Unauthorized
                // links are used exactly as stored.
                if (serviceLink.getAuthorized()) {
                    Uri uri = Uri.parse(serviceLink.getLink());
                    fragment.setUrl((uri.getQueryParameter("token") == null
                            ? uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build() : uri).toString());
                } else {
                    fragment.setUrl(serviceLink.getLink());
                }
                FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
            } else if (action.equals("maintenanceplant")) {
                AnalyticsLogger.log("maintenanceplant");
                // Pops back to the entry named MainPageFragment without removing it (flag 0), so
                // the location page opens on top of the home page. Permission is requested only
                // when both fine and coarse are denied, and the grant handler then opens tab 0.
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission();
                } else {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                }
            } else if (action.equals("showroom")) {
                // Same flow as maintenanceplant but with tab 1. When permission has to be
                // requested first, the grant handler opens tab 0 instead.
                activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission();
                } else {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(1), "據點查詢");
                }
            } else if (action.equals("myfavoriteplant")) {
                // Pushes the location manager and then the favourites list with history, so going
                // back from the list returns to the manager. Unlike the two branches above, it
                // does not pop back to the home page first.
                AnalyticsLogger.log("maintenanceplant");
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission();
                } else {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                    AnalyticsLogger.log("my favorite location");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true,
                            new FunctionServiceLocationListFragment(FunctionServiceLocationListFragment.ListType.SERVICE,
                                    null, null, AppConstants.favoriteLocations), "據點查詢");
                }
            } else if (action.equals("searchplant")) {
                AnalyticsLogger.log("maintenanceplant");
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission();
                } else {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
                }
            } else if (action.equals("news")) {
                AnalyticsLogger.log("news");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel newsLink = SharePrefHelper.getLinkById(context, "news");
                if (newsLink == null) {
                    UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    return;
                }
                fragment.setUrl(newsLink.getLink());
                // The stored link's text becomes the page title; the other web view branches pass
                // null and use navigateWithBack.
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, fragment, newsLink.getText());
            } else if (action.equals("callbacknews")) {
                AnalyticsLogger.log("news");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel callbackNewsLink = SharePrefHelper.getLinkById(context, "callbacknews");
                // This branch and the next four open the link stored under the action's id in a
                // web view with navigateWithBack. When that id has no link, they show the
                // coming-soon toast instead.
                if (callbackNewsLink != null) {
                    fragment.setUrl(callbackNewsLink.getLink());
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                } else {
                    UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
            } else if (action.equals("mapdata")) {
                AnalyticsLogger.log("news");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel mapDataLink = SharePrefHelper.getLinkById(context, "mapdata");
                if (mapDataLink != null) {
                    fragment.setUrl(mapDataLink.getLink());
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                } else {
                    UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
            } else if (action.equals("branding")) {
                AnalyticsLogger.log("news");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel brandingLink = SharePrefHelper.getLinkById(context, "branding");
                if (brandingLink != null) {
                    fragment.setUrl(brandingLink.getLink());
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                } else {
                    UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
            } else if (action.equals("sp")) {
                AnalyticsLogger.log("news");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel spLink = SharePrefHelper.getLinkById(context, "sp");
                if (spLink != null) {
                    fragment.setUrl(spLink.getLink());
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                } else {
                    UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
            } else if (action.equals("newslist")) {
                AnalyticsLogger.log("news");
                FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                LinkModel newsListLink = SharePrefHelper.getLinkById(context, "newslist");
                if (newsListLink != null) {
                    fragment.setUrl(newsListLink.getLink());
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                } else {
                    UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                }
            } else if (action.equals("inbox")) {
                FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, new FunctionMailFragment(), null);
            } else if (action.equals("personalmessage")) {
                // personalmessage and recommend open the same mail page as inbox but require a
                // loaded car list. activitymessage also passes the activity message type in the
                // function argument.
                if (AppConstants.ownedCarList != null) {
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, new FunctionMailFragment(), null);
                }
            } else if (action.equals("recommend")) {
                if (AppConstants.ownedCarList != null) {
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, new FunctionMailFragment(), null);
                }
            } else if (action.equals("activitymessage")) {
                if (AppConstants.ownedCarList != null) {
                    Fragment fragment = new FunctionMailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("function", FunctionMailFragment.MailType.ACTIVITY_MESSAGE.getValue());
                    fragment.setArguments(bundle);
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                }
            } else if (action.equals("more")) {
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
            } else if (action.equals("chargestation")) {
                // openChargeStation opens its stored link outside the app through ACTION_VIEW.
                openChargeStation();
            } else if (action.equals("tobe")) {
                // These four actions all lead to openTobeFeature, which requires vehicle summaries
                // and a passing canAccess before it checks the cars.
                openTobeFeature();
            } else if (action.equals("searchlocation")) {
                openTobeFeature();
            } else if (action.equals("bluetoothsetting")) {
                openTobeFeature();
            } else if (action.equals("binding")) {
                openTobeFeature();
            } else if (!action.equals("questionnaire") && !action.equals("survey")) {
                if (action.equals("coupon")) {
                    AnalyticsLogger.log("mycar");
                    // Pops to the home page, pushes car info on tab 0 and then pushes the target
                    // with history, so going back from the target leads to car info rather than
                    // home.
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
                    AnalyticsLogger.log("coupon");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionCouponManageFragment(), "抵用券");
                } else if (action.equals("getcoupon")) {
                    AnalyticsLogger.log("mycar");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
                    AnalyticsLogger.log("coupon");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, FunctionCouponManageFragment.newInstance(1), "抵用券");
                } else if (action.equals("insurance")) {
                    AnalyticsLogger.log("mycar");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
                    AnalyticsLogger.log("insurance");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new MyPolicyFragment(), "我的保單");
                } else if (action.equals("maintenancehistory")) {
                    AnalyticsLogger.log("mycar");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
                    AnalyticsLogger.log("history");
                    if (AppConstants.ownedCarList != null) {
                        // The history request runs after car info has been pushed, and its list
                        // page is added on top when the answer arrives. Without a car list,
                        // nothing opens beyond car info.
                        openMaintenanceHistory(AppConstants.ownedCarList.getCurrentCar().getPlateNo());
                    }
                } else if (action.equals("recall")) {
                    if (AppConstants.ownedCarList != null) {
                        AnalyticsLogger.log("recall");
                        activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                        // Recall path rule: a path starting with a slash names the plate in its
                        // first segment. Example: /X1 splits into an empty first element and X1,
                        // so X1 is used. A bare / splits into no elements and opens nothing. A
                        // null, empty or slash-less path uses the current car's plate.
                        if (path != null && path.length() > 0 && path.startsWith("/")) {
                            String[] pathParts = path.split("/");
                            if (pathParts.length > 1 && pathParts[1] != null) {
                                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true,
                                        FunctionCarInfoManagerFragment.createWithPlateAndTab(pathParts[1], 0), "愛車資訊");
                                // Car info for the plate opens first, and the recall page is added
                                // over it only if that plate has at least one recall.
                                loadRecalls(pathParts[1]);
                            }
                        } else {
                            FragmentNavigator.navigate(activity.getSupportFragmentManager(), true,
                                    FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getCurrentCar().getPlateNo(), 0),
                                    "愛車資訊");
                            loadRecalls(AppConstants.ownedCarList.getCurrentCar().getPlateNo());
                        }
                    }
                } else if (action.equals("account")) {
                    // The account branches pop to home, push the More page and then chain further
                    // pages with history, so back walks through each page in turn.
                    AnalyticsLogger.log("more");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    AnalyticsLogger.log("account");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
                } else if (action.equals("passwordsetting")) {
                    AnalyticsLogger.log("more");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    AnalyticsLogger.log("account");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
                    AnalyticsLogger.log("password");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionEditPasswordFragment(), "修改密碼");
                } else if (action.equals("personalinfo")) {
                    AnalyticsLogger.log("more");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    AnalyticsLogger.log("account");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
                    AnalyticsLogger.log("personal information");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionEditPersonalInfoFragment(), "編輯車主資料");
                } else if (action.equals("registcar")) {
                    AnalyticsLogger.log("more");
                    activity.getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    AnalyticsLogger.log("account");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
                    AnalyticsLogger.log("car information");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionEditCarsFragment(), "登錄愛車");
                } else if (action.equals("highwaytraffic")) {
                    AnalyticsLogger.log("drive helper");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                    AnalyticsLogger.log("immediate traffic");
                    // Traffic opens outside the app from a string resource, after the car helper
                    // page has been pushed.
                    Uri url = Uri.parse(getString(R.string.traffic_url));
                    startActivity(new Intent(Intent.ACTION_VIEW, url));
                } else if (action.equals("etag")) {
                    AnalyticsLogger.log("drive helper");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                    AnalyticsLogger.log("e-tag");
                    // This branch and the next three push the car helper and then open the link
                    // stored under the id shown in a WebViewFragment. With no link they leave the
                    // helper open and show the coming-soon toast.
                    LinkModel etagLink = SharePrefHelper.getLinkById(context, "etag");
                    if (etagLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(etagLink.getLink()), null);
                } else if (action.equals("QA")) {
                    AnalyticsLogger.log("drive helper");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                    AnalyticsLogger.log("Q&A");
                    LinkModel qaLink = SharePrefHelper.getLinkById(context, "qa");
                    if (qaLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(qaLink.getLink()), null);
                } else if (action.equals("warninglight")) {
                    AnalyticsLogger.log("drive helper");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                    AnalyticsLogger.log("warninglight");
                    LinkModel warningLink = SharePrefHelper.getLinkById(context, "sign-warning");
                    if (warningLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(warningLink.getLink()), null);
                } else if (action.equals("dashboard")) {
                    AnalyticsLogger.log("drive helper");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
                    AnalyticsLogger.log("dashboard");
                    LinkModel dashboardLink = SharePrefHelper.getLinkById(context, "sign-info");
                    if (dashboardLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(dashboardLink.getLink()), null);
                } else if (action.equals("bonuscheck")) {
                    AnalyticsLogger.log("bonus check");
                    AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
                    LinkModel bonusLink = SharePrefHelper.getLinkById(context, "bonus");
                    if (bonusLink != null && bonusLink.getLink() != null) {
                        Uri parsedBonusLinkUri = Uri.parse(bonusLink.getLink());
                        // Unlike the service branch, an authorized bonus link gains a token
                        // parameter without a check for an existing one, and the token comes from
                        // AccessTokenProvider.fetchToken rather than TokenHelper. A missing link
                        // or link text opens nothing and shows no toast.
                        Uri bonusUri = bonusLink.getAuthorized()
                                ? parsedBonusLinkUri.buildUpon().appendQueryParameter("token", accessTokenProvider.fetchToken(activity)).build()
                                : parsedBonusLinkUri;
                        FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(bonusUri.toString()), null);
                    }
                } else if (action.equals("bonusrules")) {
                    AnalyticsLogger.log("bonus rules");
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, new FunctionGettingPointRuleFragment(), null);
                } else if (action.equals("bonus")) {
                    AnalyticsLogger.log("bonus");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMyPointFragment(), "我的紅利");
                } else if (action.equals("redemptiondisplay")) {
                    AnalyticsLogger.log("bonus");
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMyPointFragment(), "我的紅利");
                    AnalyticsLogger.log("bonus collection");
                    // Pushes the points page and then adds the gift page over it.
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, new FunctionPointsGiftPresentFragment(), null);
                } else if (action.equals("feedback")) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    AnalyticsLogger.log("feedback");
                    FragmentNavigator.navigateWithHistory(activity.getSupportFragmentManager(), true, new FunctionOpinionsFeedbackFragment(), "意見反映");
                } else if (action.equals("winnerlist")) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    AnalyticsLogger.log("winner list");
                    FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                    LinkModel winnersLink = SharePrefHelper.getLinkById(context, "winners");
                    if (winnersLink != null) {
                        fragment.setUrl(winnersLink.getLink());
                        FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                    } else {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    }
                } else if (action.equals("mobilewebsite")) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    LinkModel mobileLink = SharePrefHelper.getLinkById(context, "nissan-mobile");
                    if (mobileLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Opened outside the app through ACTION_VIEW, after the More page has been
                    // pushed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mobileLink.getLink())));
                } else if (action.equals("setting")) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                } else if (action.equals("apprating")) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    // Pushes More, then opens the market-scheme details page of this package
                    // through ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velmevex.nissancar")));
                } else if (action.equals("membershipterms")) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                    LinkModel termsLink = SharePrefHelper.getLinkById(context, "terms");
                    if (termsLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Same token rule as the service branch.
                    if (termsLink.getAuthorized()) {
                        Uri uri = Uri.parse(termsLink.getLink());
                        fragment.setUrl((uri.getQueryParameter("token") == null
                                ? uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build() : uri).toString());
                    } else {
                        fragment.setUrl(termsLink.getLink());
                    }
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                } else if (action.equals("privacystatement")) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
                    FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                    LinkModel privacyLink = SharePrefHelper.getLinkById(context, "privacy");
                    if (privacyLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (privacyLink.getAuthorized()) {
                        Uri uri = Uri.parse(privacyLink.getLink());
                        fragment.setUrl((uri.getQueryParameter("token") == null
                                ? uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build() : uri).toString());
                    } else {
                        fragment.setUrl(privacyLink.getLink());
                    }
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                } else if (action.equals("6615")) {
                    // This branch, 68 and cheapertorepair open the service page and then a second
                    // page for the link stored under the action's own id, both with
                    // navigateWithBack. A missing service link returns before the second page
                    // opens. A missing second link leaves the service page open and shows the
                    // toast.
                    if (AppConstants.ownedCarList != null) {
                        AnalyticsLogger.log("service description");
                        FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                        LinkModel serviceLink = SharePrefHelper.getLinkById(context, "services");
                        if (serviceLink == null) {
                            UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (serviceLink.getAuthorized()) {
                            Uri uri = Uri.parse(serviceLink.getLink());
                            fragment.setUrl((uri.getQueryParameter("token") == null
                                    ? uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build() : uri).toString());
                        } else {
                            fragment.setUrl(serviceLink.getLink());
                        }
                        FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                        AnalyticsLogger.log("6615");
                        FunctionStandardWebViewFragment linkFragment = new FunctionStandardWebViewFragment();
                        LinkModel link6615 = SharePrefHelper.getLinkById(context, "6615");
                        if (link6615 != null) {
                            linkFragment.setUrl(link6615.getLink());
                            FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, linkFragment, null);
                        } else {
                            UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (action.equals("68")) {
                    if (AppConstants.ownedCarList != null) {
                        AnalyticsLogger.log("service description");
                        FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                        LinkModel serviceLink = SharePrefHelper.getLinkById(context, "services");
                        if (serviceLink == null) {
                            UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (serviceLink.getAuthorized()) {
                            Uri uri = Uri.parse(serviceLink.getLink());
                            fragment.setUrl((uri.getQueryParameter("token") == null
                                    ? uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build() : uri).toString());
                        } else {
                            fragment.setUrl(serviceLink.getLink());
                        }
                        FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                        AnalyticsLogger.log("68");
                        FunctionStandardWebViewFragment linkFragment = new FunctionStandardWebViewFragment();
                        LinkModel link68 = SharePrefHelper.getLinkById(context, "68");
                        if (link68 != null) {
                            linkFragment.setUrl(link68.getLink());
                            FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, linkFragment, null);
                        } else {
                            UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (action.equals("cheapertorepair")) {
                    if (AppConstants.ownedCarList != null) {
                        AnalyticsLogger.log("service description");
                        FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                        LinkModel serviceLink = SharePrefHelper.getLinkById(context, "services");
                        if (serviceLink == null) {
                            UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (serviceLink.getAuthorized()) {
                            Uri uri = Uri.parse(serviceLink.getLink());
                            fragment.setUrl((uri.getQueryParameter("token") == null
                                    ? uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build() : uri).toString());
                        } else {
                            fragment.setUrl(serviceLink.getLink());
                        }
                        FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                        AnalyticsLogger.log("cheapertorepair");
                        FunctionStandardWebViewFragment linkFragment = new FunctionStandardWebViewFragment();
                        LinkModel cheaperToRepairLink = SharePrefHelper.getLinkById(context, "cheapertorepair");
                        if (cheaperToRepairLink != null) {
                            linkFragment.setUrl(cheaperToRepairLink.getLink());
                            FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, linkFragment, null);
                        } else {
                            UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (action.equals("careasy") && AppConstants.ownedCarList != null) {
                    AnalyticsLogger.log("service description");
                    FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                    LinkModel serviceLink = SharePrefHelper.getLinkById(context, "services");
                    if (serviceLink == null) {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (serviceLink.getAuthorized()) {
                        Uri uri = Uri.parse(serviceLink.getLink());
                        fragment.setUrl((uri.getQueryParameter("token") == null
                                ? uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build() : uri).toString());
                    } else {
                        fragment.setUrl(serviceLink.getLink());
                    }
                    FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, fragment, null);
                    AnalyticsLogger.log("careasy");
                    FunctionStandardWebViewFragment linkFragment = new FunctionStandardWebViewFragment();
                    LinkModel carEasyLink = SharePrefHelper.getLinkById(context, "careasy");
                    if (carEasyLink != null) {
                        linkFragment.setUrl(carEasyLink.getLink());
                        FragmentNavigator.navigateWithBack(activity.getSupportFragmentManager(), true, linkFragment, null);
                    } else {
                        UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Survey path, reached by questionnaire and survey.
                openSurvey();
            }
        }
    }

    /**
     * Lowers summaryLoaded before asking, so tryFinishLoading waits for this answer. A non-null
     * list replaces vehicleSummaries and builds the plate pager; a null list or null response
     * keeps the previous summaries. A network failure shows an alert rather than a toast, and both
     * outcomes raise the flag.
     */
    private void loadVehicleSummary() {
        summaryLoaded = false;
        WebController.getVehicleSummary(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    ResultModel<List<VehicleSummaryModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<VehicleSummaryModel>>>() {}.getType());
                    vehicleSummaries = resultModel.getResult();
                    if (vehicleSummaries != null) {
                        setupPlateBanners();
                    }
                }
                summaryLoaded = true;
                tryFinishLoading();
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                DialogHelper.showAlert(getChildFragmentManager(), "錯誤訊息", "發生錯誤，請稍後再試，或請與服務人員聯繫。", "確認", null, null);
                summaryLoaded = true;
                tryFinishLoading();
            }
        });
    }

    /**
     * Wires the arrow buttons and, only when the pager has no adapter yet, builds the plate pages
     * from vehicleSummaries. With cars there is one page per car plus an add-car page. With an
     * empty list the user is told to register a car first and a single placeholder page is shown.
     */
    private void setupPlateBanners() {
        // State saving is off, so the pager does not restore pages from saved state and is rebuilt
        // from vehicleSummaries.
        binding.platePager.setSaveEnabled(false);
        binding.previousPlateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager2 clamps the index, so pressing previous on the first page stays on
                // that page.
                binding.platePager.setCurrentItem(binding.platePager.getCurrentItem() - 1);
            }
        });
        binding.nextPlateButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // updatePlateArrows shows the add-car row on the last car page and on the add-car
                // page. On the last car this button steps to the add-car page. Anywhere else with
                // that row visible, or with no cars at all, it opens the edit-cars tab after a
                // login check. Example with two cars: index 1 moves to index 2, and index 2 opens
                // edit cars.
                if (View.VISIBLE == binding.addCarLayout.getVisibility()) {
                    if ((null == vehicleSummaries) || (0 >= vehicleSummaries.size())) {
                        if (!UiHelper.checkLogin(getChildFragmentManager(), activity)) {
                            return;
                        }
                        AnalyticsLogger.log("account");
                        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
                    } else if (vehicleSummaries.size() - 1 == binding.platePager.getCurrentItem()) {
                        binding.platePager.setCurrentItem(binding.platePager.getCurrentItem() + 1);
                    } else {
                        if (!UiHelper.checkLogin(getChildFragmentManager(), activity)) { return; }
                        AnalyticsLogger.log("account");
                        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
                    }
                } else {
                    binding.platePager.setCurrentItem(binding.platePager.getCurrentItem() + 1);
                }
            }
        });
        // The adapter is built only once. A later summary load replaces vehicleSummaries, and the
        // existing adapter reads the new list on its next createFragment and getItemCount.
        if (null == binding.platePager.getAdapter()) {
            if (0 < vehicleSummaries.size()) {
                binding.platePager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                    @Override
                    public Fragment createFragment(int position) {
                        // A position equal to the list size is the add-car page, with no plate, no
                        // promotion text, zero bonus and index -1. Example: three cars give four
                        // pages, positions 0 to 2 for the cars and 3 for adding one.
                        if (position >= vehicleSummaries.size()) {
                            PlateBannerFragment bannerFragment = PlateBannerFragment.newInstance(null, null, 0, -1);
                            bannerFragment.setBannerListener(new PlateBannerFragment.PlateBannerCallback() {
                                @Override public void onBannerClick() {
                                    if (!UiHelper.checkLogin(getChildFragmentManager(), activity)) { return; }
                                    AnalyticsLogger.log("account");
                                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
                                }
                                @Override public void onBannerPositionClick(final int position) {
                                }
                            });
                            return bannerFragment;
                        }
                        VehicleSummaryModel model = vehicleSummaries.get(position);
                        // Car pages carry the plate, the promotion's index display text, the bonus
                        // total and their position. A click on the position opens car info for
                        // that plate through handleMenuAction type 5, after the system state
                        // check.
                        PlateBannerFragment bannerFragment = PlateBannerFragment.newInstance(
                                model.getPlateNo(), model.getServicePromotion().getIndexDisplay(), model.getBonusTotal(), position);
                        bannerFragment.setBannerListener(new PlateBannerFragment.PlateBannerCallback() {
                            @Override public void onBannerClick() {
                                if (!UiHelper.checkLogin(getChildFragmentManager(), activity)) { return; }
                                AnalyticsLogger.log("account");
                                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
                            }
                            @Override public void onBannerPositionClick(final int position) {
                                if (!UiHelper.checkLogin(getChildFragmentManager(), activity)) { return; }
                                AnalyticsTracker.trackClick(context, "app-首頁-愛車資訊橫幅點擊");
                                handleMenuAction(5, vehicleSummaries.get(position).getPlateNo());
                            }
                        });
                        return bannerFragment;
                    }

                    @Override
                    public int getItemCount() {
                        // One extra page for adding a car; zero pages while vehicleSummaries is
                        // null.
                        return ((null == vehicleSummaries) ? 0 : vehicleSummaries.size() + 1);
                    }
                });
            } else {
                DialogHelper.showConfirm(getChildFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                    @Override
                    public void onClose() {

                    }
                });
                // The single empty model exists only so the placeholder adapter reports one page.
                final List<VehicleSummaryModel> finalNullVehicleSummaries = new ArrayList<>();
                finalNullVehicleSummaries.add(new VehicleSummaryModel());
                binding.platePager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                    @Override
                    public Fragment createFragment(int position) {
                        PlateBannerFragment bannerFragment = PlateBannerFragment.newInstance(null, null, 0, -1);
                        bannerFragment.setBannerListener(new PlateBannerFragment.PlateBannerCallback() {
                            @Override public void onBannerClick() {
                                if (!UiHelper.checkLogin(getChildFragmentManager(), activity)) { return; }
                                AnalyticsLogger.log("account");
                                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
                            }
                            @Override public void onBannerPositionClick(final int position) {
                            }
                        });
                        return bannerFragment;
                    }

                    @Override
                    public int getItemCount() {
                        return finalNullVehicleSummaries.size();
                    }
                });
            }
        }
        binding.platePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // An offset of exactly zero means the pager has settled on position, so the index
                // and arrows are updated only then and not on every scroll frame.
                if (0.0f == positionOffset) {
                    selectedPlateIndex = position;
                    updatePlateArrows();
                }
            }
        });
    }

    /**
     * Sets the arrow buttons, the neighbour plate texts and the add-car row from
     * selectedPlateIndex. Example with three cars: index 0 shows only next, with the plate at
     * index 1. Index 2 shows previous with the plate at index 1, plus the add-car row. Index 3,
     * the add-car page, shows previous with the plate at index 2 and the add-car row, and hides
     * next.
     */
    private void updatePlateArrows() {
        if (0 < selectedPlateIndex) {
            binding.previousPlateButton.setVisibility(View.VISIBLE);
            if (selectedPlateIndex == vehicleSummaries.size()) {
                binding.nextPlateButton.setVisibility(View.GONE);
            } else {
                binding.nextPlateButton.setVisibility(View.VISIBLE);
            }
            VehicleSummaryModel previousPlateBanner = vehicleSummaries.get(selectedPlateIndex - 1);
            binding.previousPlateText.setText(previousPlateBanner.getPlateNo());
            if (vehicleSummaries.size() > (selectedPlateIndex + 1)) {
                VehicleSummaryModel nextPlateBanner = vehicleSummaries.get(selectedPlateIndex + 1);
                binding.nextPlateText.setText(nextPlateBanner.getPlateNo());
                binding.nextPlateText.setVisibility(View.VISIBLE);
                binding.addCarLayout.setVisibility(View.GONE);
            } else {
                binding.nextPlateText.setVisibility(View.GONE);
                binding.addCarLayout.setVisibility(View.VISIBLE);
            }
        } else if (selectedPlateIndex == vehicleSummaries.size() - 1) {
            binding.previousPlateButton.setVisibility(View.GONE);
            binding.nextPlateButton.setVisibility(View.VISIBLE);
            binding.nextPlateText.setVisibility(View.GONE);
            binding.addCarLayout.setVisibility(View.VISIBLE);
        } else {
            binding.previousPlateButton.setVisibility(View.GONE);
            binding.nextPlateButton.setVisibility(View.VISIBLE);
            if (vehicleSummaries.size() > (selectedPlateIndex + 1)) {
                VehicleSummaryModel model = vehicleSummaries.get(selectedPlateIndex + 1);
                binding.nextPlateText.setText(model.getPlateNo());
                binding.nextPlateText.setVisibility(View.VISIBLE);
                binding.addCarLayout.setVisibility(View.GONE);
            } else {
                binding.nextPlateText.setVisibility(View.GONE);
                binding.addCarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only after a car list arrives. A profile result goes to AppConstants.updateSelf; a
     * token expiry logs out; a salt error renews the salt and restarts from loadOwnedCars, which
     * calls this method again. selfLoaded is raised on every response, the salt case included, so
     * the dialog can close before the retry finishes.
     */
    private void loadSelfInfo() {
        WebController.getSelfProfile(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResultModel<SelfModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SelfModel>>() {
                    }.getType());
                    SelfModel result = resultModel.getResult();
                    if (result != null) {
                        AppConstants.updateSelf(result);
                    } else {
                        ResultModel.ErrorModel error = resultModel.getError();
                        if (error != null) {
                            if (error.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                UiHelper.showToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
                                logout();
                            } else if ((error.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT) || (error.getCode() == ResultModel.ErrorCode.STAMP_ERROR)) {
                                WebController.renewSalt(null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            ResultModel<SaltModel> resultSaltModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {
                                            }.getType());
                                            SaltModel saltModel = resultSaltModel.getResult();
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
                                        // A failed renewal here only shows a toast. The outer
                                        // handler has already raised selfLoaded by the time this
                                        // runs.
                                        UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selfLoaded = true;
                tryFinishLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                selfLoaded = true;
                tryFinishLoading();
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void openCarHelper() {
        if (canAccess(500)) {
            AnalyticsLogger.log("drive helper");
            FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new CarHelperFragment(), "行車幫手");
        }
    }

    /**
     * Gate for the menu buttons and car banners: it fetches the system states first and runs the
     * action only when no state blocks it. actionType picks the page: 0 bonus, 1 coupon, 2 repair
     * progress on tab 0, 3 Tobe feature, 4 booking, and 5 car info for plateNo, or the default car
     * info page when plateNo is null. Any other value does nothing after the check.
     */
    private void handleMenuAction(int actionType, final String plateNo) {
        WebController.getStates(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes any loading dialog the caller opened before the state check; type 0 opens
                // it again below.
                UiHelper.getLoadingDialog().dismiss();
                try {
                    SystemStatesModel systemStatesModel = gson.fromJson(response, new TypeToken<SystemStatesModel>() {
                    }.getType());
                    boolean isContinuous = true;
                    if (systemStatesModel != null) {
                        if (systemStatesModel.getStates() != null) {
                            for (StatesModel tStates : systemStatesModel.getStates()) {
                                // Codes are compared as strings, using the enum code's toString. A
                                // system-stopped state shows its message and returns at once. When
                                // that dialog closes, it finishes the main activity, detaches the
                                // handler, marks the app as not in the foreground and sets page
                                // mode 1.
                                if (Objects.equals(tStates.getCode(), ResultModel.ErrorCode.SYSTEM_STOPPED.getCode().toString())) {
                                    DialogHelper.showConfirm(getChildFragmentManager(), "系統公告", tStates.getMessage(), "了解", new NissanDescriptionDialog.DescriptionListener() {
                                        @Override
                                        public void onClose() {
                                            MainActivity.instance.finish();
                                            NissanApp.getInstance().attachHandler(null);
                                            NissanApp.setAppForeground(false);
                                            NissanApp.setPageMode(1);
                                        }
                                    });
                                    return;
                                } else if (Objects.equals(tStates.getCode(), ResultModel.ErrorCode.SDMS_STOPPED.getCode().toString())) {
                                    DialogHelper.showConfirm(getChildFragmentManager(), "系統公告", tStates.getMessage(), "了解", null);
                                    // The SDMS-stopped state blocks the action, but the loop keeps
                                    // scanning, so a later system-stopped entry still takes over.
                                    // Several SDMS entries each open their own dialog.
                                    isContinuous = false;
                                }
                            }
                            if (!isContinuous) {
                                return;
                            }
                        }
                    }
                    if (actionType == 0) {

                        UiHelper.getLoadingDialog().show();
                        // The 3000 ms dismissal is posted on the current looper before openBonus
                        // runs, so the dialog closes even when openBonus opens nothing.
                        new Handler(Looper.myLooper()).postDelayed(dismissDialogRunnable, 3000);

                        openBonus();
                    } else if (actionType == 1) {
                        openCoupon();
                    } else if (actionType == 2) {
                        openRepairProgress(0);
                    } else if (actionType == 3) {
                        openTobeFeature();
                    } else if (actionType == 4) {
                        openBooking();
                    } else if (actionType == 5) {
                        if (plateNo != null) {
                            FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithPlateAndTab(plateNo, 0), "愛車資訊");
                        } else {
                            openMyCar();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
            }
        });
    }

    private void openMyCar() {
        AnalyticsLogger.log("mycar");
        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
    }

    /**
     * Scans AppConstants.ownedCarList, which the caller has checked for null, for cars with a
     * non-empty Tobe device id. The first such car with an iAlarm number becomes the one bindable
     * car, and any such car with a getDcmImei value sets hasDcmCar. Either flag leads to
     * navigateToTobe; with neither, the user stays on the home page with the dialog closed.
     */
    private void checkTobeCars() {
        UiHelper.getLoadingDialog().show();
        bindableCars.clear();
        List<OwnedCarsModel> cars = AppConstants.ownedCarList.cars;
        totalCarCount = cars.size();
        checkedCarCount = 0;
        hasIalarmCar = false;
        hasDcmCar = false;
        for (OwnedCarsModel model : cars) {
            checkedCarCount++;
            if (model.getTobeDeviceId() != null && !model.getTobeDeviceId().isEmpty()) {
                if (!hasIalarmCar && model.getIalarmNo() != null && !"".equals(model.getIalarmNo())) {
                    hasIalarmCar = true;
                    bindableCars.add(model);
                }
                if (!hasDcmCar && model.getDcmImei() != null && !"".equals(model.getDcmImei())) {
                    hasDcmCar = true;
                }
            }
        }
        // The loop counts every car, so the two counts are always equal after it and the dialog
        // always closes here.
        if (checkedCarCount == totalCarCount) {
            UiHelper.getLoadingDialog().dismiss();
        }
        if (hasDcmCar || hasIalarmCar) {
            UiHelper.getLoadingDialog().dismiss();
            navigateToTobe();
        }
    }

    /**
     * Chooses between the Tobe main page and the binding page. With an iAlarm car, a stored plate
     * with a full pairing triple or a finished first visit leads to the main page; otherwise a
     * bindable car opens binding. Without an iAlarm car, a DCM car opens the main page with the
     * stored plate, which can be empty.
     */
    private void navigateToTobe() {
        String curPlateNo = SharePrefHelper.getPlateNo(context);
        if (hasIalarmCar) {
            // The triple is read for the stored current plate, not for the car that checkTobeCars
            // found.
            if (!"".equals(curPlateNo)) {
                String bt_name = SharePrefHelper.getUuid(context, curPlateNo);
                String bt_mac = SharePrefHelper.getPin(context, curPlateNo);
                String bt_key = SharePrefHelper.getEcuid(context, curPlateNo);
                if (!"".equals(bt_name) && !"".equals(bt_mac) && !"".equals(bt_key)) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(curPlateNo), "智行車聯");
                } else {
                    if (SharePrefHelper.getFinishFirstIntoTobe(context)) {
                        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(curPlateNo), "智行車聯");
                    } else if (bindableCars.size() > 0) {
                        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new TobeBindingFragment(), "藍牙綁定");
                    } else {
                        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(curPlateNo), "智行車聯");
                    }
                }
            } else {
                if (SharePrefHelper.getFinishFirstIntoTobe(context)) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(curPlateNo), "智行車聯");
                } else if (bindableCars.size() > 0) {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new TobeBindingFragment(), "藍牙綁定");
                } else {
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(curPlateNo), "智行車聯");
                }
            }
        } else {
            if (hasDcmCar) {
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(curPlateNo), "智行車聯");
            }
        }
    }

    /**
     * Shows the first popup banner only when its serial number differs, ignoring case, from the
     * one stored last time, and then stores it, so each banner appears once per serial. The image
     * is loaded with Glide. TokenHelper.handleError receives the error on every response, a null
     * error included.
     */
    private void loadPopupBanner() {
        WebController.getCrazyBanners(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultModel<BannerInfoModel> bannerResult = gson.fromJson(response, new TypeToken<ResultModel<BannerInfoModel>>() {
                }.getType());
                BannerInfoModel bannerInfo = bannerResult.getResult();
                if (bannerInfo != null) {
                    if (bannerInfo.getBanners() != null && bannerInfo.getBanners().size() > 0) {
                        BannerModel bannerModel = bannerInfo.getBanners().get(0);
                        if (!SharePrefHelper.getSno(context).equalsIgnoreCase(bannerModel.getSno().toString())) {
                            binding.popupBannerLayout.setVisibility(View.VISIBLE);

                            SharePrefHelper.setSno(context, bannerModel.getSno().toString());

                            com.bumptech.glide.Glide.with(context).load(bannerModel.getPicUrl()).into(binding.popupBannerImage);
                        }
                    }
                }
                ResultModel.ErrorModel error = bannerResult.getError();
                TokenHelper.handleError(error, true, false, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Entry point of the home page loads. It always renews the salt, stores it and reads the
     * stored expiry back. The loading dialog then opens, and the loads start at once when the
     * check below passes; otherwise message 1 asks messageHandler for another renewal. Example: an
     * expiry three minutes ahead, less five minutes, lies two minutes in the past, so the handler
     * renews again.
     */
    private void checkSaltAndLoad() {
        WebController.renewSalt(null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ResultModel<SaltModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {
                    }.getType());
                    SaltModel result = resultModel.getResult();
                    if (result != null) {
                        SharePrefHelper.setSalt(context, result.getSalt());
                        SharePrefHelper.setSaltValidBefore(context, result.getValidBefore());
                        try {
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
                            // The expiry is read back from preferences right after being written,
                            // so the check uses the value just received.
                            String saltValidBefore = SharePrefHelper.getSaltValidBefore(context);
                            if (saltValidBefore != null && !"".equals(saltValidBefore)) {
                                // Only the text before '+' is parsed, as in messageHandler, so any
                                // zone offset is dropped before the time zone conversion below.
                                Date date = format.parse(saltValidBefore.split("[+]")[0]);
                                UiHelper.getLoadingDialog().show();
                                UiHelper.getLoadingDialog().reset();
                                // Compare the salt expiry, five minutes earlier, with the current time in Taipei
                                if (UiHelper.isAfter(UiHelper.toTimeZone(UiHelper.normalizeDate(new Date(date.getTime() - 300000L)), "Asia/Taipei"),
                                        UiHelper.toTimeZone(UiHelper.normalizeDate(new Date()), "Asia/Taipei"))) {
                                    loadBannerCarousel();
                                    saveMarketingConsent(marketingConsent, appVersion);
                                    loadOwnedCars();
                                    showUnreadNewsBadge();
                                    showUnreadMessageBadge();
                                    loadVehicleSummary();
                                } else {
                                    Message message = new Message();
                                    message.what = 1;
                                    messageHandler.sendMessage(message);
                                }
                            } else {
                                // A missing stored expiry goes to the handler, which then takes
                                // the next salt without comparing dates.
                                Message message = new Message();
                                message.what = 1;
                                messageHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure of the first renewal only shows a toast; no dialog has been opened and
                // no load starts.
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Routes fourteen buttons to onClick and gives ten of them touch listeners that swap their
     * icon and text colour while pressed.
     */
    private void bindClickListeners() {
        binding.recordButton.setOnClickListener(this);

        binding.bestButton.setOnClickListener(this);
        binding.bonusButton.setOnClickListener(this);
        binding.tobeButton.setOnClickListener(this);
        binding.bookButton.setOnClickListener(this);

        binding.geniusButton.setOnClickListener(this);
        binding.guideButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);

        binding.mailButton.setOnClickListener(this);
        binding.logoButton.setOnClickListener(this);
        binding.surveyButton.setOnClickListener(this);
        binding.closePopupButton.setOnClickListener(this);

        binding.personalButton.setOnClickListener(this);
        binding.homeButton.setOnClickListener(this);

        // Pressed and moving touches show the highlighted icon and text colour
        binding.personalButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than down or move, such as up or cancel, restores the normal
                // icon and colour.
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.personalIcon.setImageResource(R.drawable.menu_personal_pressed);
                    binding.personalText.setTextColor(getResources().getColor(R.color.text_dark, null));
                } else {
                    binding.personalIcon.setImageResource(R.drawable.menu_personal);
                    binding.personalText.setTextColor(getResources().getColor(R.color.hint_gray, null));
                }
                // Returning false leaves the event unconsumed, so the view still handles it and
                // onClick fires on release.
                return false;
            }
        });

        binding.recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.recordIcon.setImageResource(R.drawable.menu_record_pressed);
                    binding.recordText.setTextColor(getResources().getColor(R.color.text_dark, null));
                } else {
                    binding.recordIcon.setImageResource(R.drawable.menu_record);
                    binding.recordText.setTextColor(getResources().getColor(R.color.hint_gray, null));
                }
                return false;
            }
        });

        binding.logoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.logoIcon.setImageResource(R.drawable.menu_logo_pressed);
                    binding.logoText.setTextColor(getResources().getColor(R.color.text_dark, null));
                } else {
                    binding.logoIcon.setImageResource(R.drawable.menu_logo);
                    binding.logoText.setTextColor(getResources().getColor(R.color.hint_gray, null));
                }
                return false;
            }
        });

        // From here on, the pressed colour is link_pressed and the normal colour is text_dark,
        // while the three buttons above use text_dark and hint_gray.
        binding.geniusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.geniusIcon.setImageResource(R.drawable.menu_genius_pressed);
                    binding.geniusText.setTextColor(getResources().getColor(R.color.link_pressed, null));
                } else {
                    binding.geniusIcon.setImageResource(R.drawable.menu_genius);
                    binding.geniusText.setTextColor(getResources().getColor(R.color.text_dark, null));
                }
                return false;
            }
        });

        binding.bonusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.bonusIcon.setImageResource(R.drawable.menu_bonus_pressed);
                    binding.bonusText.setTextColor(getResources().getColor(R.color.link_pressed, null));
                } else {
                    binding.bonusIcon.setImageResource(R.drawable.menu_bonus);
                    binding.bonusText.setTextColor(getResources().getColor(R.color.text_dark, null));
                }
                return false;
            }
        });

        binding.bestButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.bestIcon.setImageResource(R.drawable.menu_best_pressed);
                    binding.bestText.setTextColor(getResources().getColor(R.color.link_pressed, null));
                } else {
                    binding.bestIcon.setImageResource(R.drawable.menu_best);
                    binding.bestText.setTextColor(getResources().getColor(R.color.text_dark, null));
                }
                return false;
            }
        });

        binding.guideButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.guideIcon.setImageResource(R.drawable.menu_guide_pressed);
                    binding.guideText.setTextColor(getResources().getColor(R.color.link_pressed, null));
                } else {
                    binding.guideIcon.setImageResource(R.drawable.menu_guide);
                    binding.guideText.setTextColor(getResources().getColor(R.color.text_dark, null));
                }
                return false;
            }
        });

        binding.tobeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.tobeIcon.setImageResource(R.drawable.menu_tobe_pressed);
                    binding.tobeText.setTextColor(getResources().getColor(R.color.link_pressed, null));
                } else {
                    binding.tobeIcon.setImageResource(R.drawable.menu_tobe);
                    binding.tobeText.setTextColor(getResources().getColor(R.color.text_dark, null));
                }
                return false;
            }
        });

        binding.bookButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.bookIcon.setImageResource(R.drawable.menu_book_pressed);
                    binding.bookText.setTextColor(getResources().getColor(R.color.link_pressed, null));
                } else {
                    binding.bookIcon.setImageResource(R.drawable.menu_book);
                    binding.bookText.setTextColor(getResources().getColor(R.color.text_dark, null));
                }
                return false;
            }
        });

        binding.moreButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                    binding.moreIcon.setImageResource(R.drawable.menu_more_pressed);
                    binding.moreText.setTextColor(getResources().getColor(R.color.link_pressed, null));
                } else {
                    binding.moreIcon.setImageResource(R.drawable.menu_more);
                    binding.moreText.setTextColor(getResources().getColor(R.color.text_dark, null));
                }
                return false;
            }
        });
    }

    /**
     * Builds the first-run tutorial pager from tutorialImageIds. The tutorial layout is shown
     * last, after the adapter, indicator and callbacks are in place.
     */
    private void setupTutorialPager() {
        binding.tutorialFinishButton.setVisibility(View.GONE);

        // State saving is off, as with the plate pager, so the pages come from the adapter each
        // time.
        binding.tutorialPager.setSaveEnabled(false);
        binding.tutorialPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return AppTeachTourFragment.newInstance(tutorialImageIds[position]);
            }

            @Override
            public int getItemCount() {
                return tutorialImageIds.length;
            }
        });

        binding.tutorialIndicator.setViewPager(binding.tutorialPager);

        binding.tutorialFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting this flag is what makes onCreateView skip the tutorial on later runs.
                DeviceIdHelper.setEnabled(getContext(), Boolean.TRUE);

                binding.tutorialLayout.setVisibility(View.GONE);

                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.tutorialPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);

                // Example: with four images, selecting position 3 shows the finish button, and
                // swiping back to 2 hides it again.
                if (position == tutorialImageIds.length - 1) {
                    binding.tutorialFinishButton.setVisibility(View.VISIBLE);
                } else {
                    binding.tutorialFinishButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        binding.tutorialLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the service location page on tab 0 after canAccess(500) passes. When both location
     * permissions are denied, it first shows the explanation dialog and requests the permissions
     * only when that dialog closes.
     */
    private void openMaintenancePlant() {

        if (canAccess(500)) {
            AnalyticsLogger.log("maintenanceplant");

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                DialogHelper.showConfirm(
                        getChildFragmentManager(),
                        "使用權限說明",
                        getString(R.string.infiniti_location_description), "了解", new NissanDescriptionDialog.DescriptionListener() {
                            @Override
                            public void onClose() {
                                requestLocationPermission();
                            }
                        });
            } else {
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
            }

        }

    }

    /**
     * Opens the coupon page on tab 0 when at least one vehicle summary is loaded; otherwise it
     * asks the user to register a car, and that prompt's close handler does nothing.
     */
    private void openCoupon() {

        if ((null != vehicleSummaries) && (0 < vehicleSummaries.size())) {
            AnalyticsLogger.log("status check");
            FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionCouponManageFragment.newInstance(0), "抵用券");
        } else {
            DialogHelper.showConfirm(getChildFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {

                }
            });
        }
    }

    private void openChargeStation() {
        if (canAccess(500)) {
            AnalyticsLogger.log("charge-station description");

            LinkModel chargeStationLink = SharePrefHelper.getLinkById(context, "charge-station");
            if (chargeStationLink != null) {
                Uri url = Uri.parse(chargeStationLink.getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            } else {
                UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * defaultTabIndex becomes the repair page's starting tab; handleMenuAction passes 0 and the
     * deep links pass 0 to 2. The car check runs before canAccess(500, 700), so without cars only
     * the register prompt shows.
     */
    private void openRepairProgress(final int defaultTabIndex) {

        if ((null != vehicleSummaries) && (0 < vehicleSummaries.size())) {
            if (canAccess(500, 700)) {
                AnalyticsLogger.log("status check");
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionRepairManageFragment.newInstanceWithTab(defaultTabIndex), "保修進度");
            }
        } else {
            DialogHelper.showConfirm(getChildFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {

                }
            });
        }
    }

    /**
     * Same checks as openRepairProgress, but its register prompt goes to the parent fragment
     * manager rather than the child one.
     */
    private void openBooking() {

        if ((null != vehicleSummaries) && (0 < vehicleSummaries.size())) {
            if (canAccess(500, 700)) {
                AnalyticsLogger.log("booking");
                FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionBookingServiceFragment(), "預約保修");
            }
        } else {
            DialogHelper.showConfirm(getParentFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {

                }
            });

        }
    }

    /**
     * Opens the service web page after canAccess(500) passes, replacing the current page.
     * Authorized links gain the token parameter only when none is present, as in the service deep
     * link.
     */
    private void openServiceDescription() {

        if (canAccess(500)) {
            AnalyticsLogger.log("service description");
            FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();

            LinkModel serviceLink = SharePrefHelper.getLinkById(context, "services");
            if (serviceLink == null) {
                UiHelper.showToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                return;
            }
            if (serviceLink.getAuthorized()) {
                Uri parsedServiceLinkUri = Uri.parse(serviceLink.getLink());
                String serviceTokenizedUrlString = parsedServiceLinkUri.toString();
                if (parsedServiceLinkUri.getQueryParameter("token") == null) {
                    serviceTokenizedUrlString = parsedServiceLinkUri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(context)).build().toString();
                }
                fragment.setUrl(serviceTokenizedUrlString);
            } else {
                fragment.setUrl(serviceLink.getLink());
            }
            FragmentNavigator.navigateReplace(activity.getSupportFragmentManager(), true, fragment, null);
        }
    }

    /**
     * Requires at least one vehicle summary and a passing canAccess(500, 700). With a car list, it
     * refreshes the list and goes to checkTobeCars if any car has a non-null device id; otherwise
     * it alerts that no car has the device. Without a list, it only reloads the cars, and nothing
     * opens afterwards.
     */
    private void openTobeFeature() {

        if ((null != vehicleSummaries) && (0 < vehicleSummaries.size())) {
            if (canAccess(500, 700)) {
                OwnedCarList ownedCarList = AppConstants.ownedCarList;
                if (ownedCarList != null) {
                    ownedCarList.refresh();
                    List<OwnedCarsModel> cars = AppConstants.ownedCarList.cars;
                    for (int i = 0; i < cars.size(); i++) {
                        // A non-null but empty device id passes this test, while checkTobeCars
                        // counts only non-empty ids, so such a car leads to no navigation.
                        if (cars.get(i).getTobeDeviceId() != null) {
                            checkTobeCars();
                            return;
                        }
                    }
                    DialogHelper.showAlert(getChildFragmentManager(), "注意", "您的車款未搭載藍牙車機裝置", "關閉視窗", null, null);
                    return;
                }
                loadOwnedCars();
            }
        } else {
            DialogHelper.showConfirm(getChildFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {

                }
            });
        }
    }

    /**
     * Replaces the current page with the mail page after canAccess(500) passes; the 3000 ms
     * dismissal posted by onClick closes the loading dialog.
     */
    private void openMail() {
        if (canAccess(500)) {
            FragmentNavigator.navigateReplace(activity.getSupportFragmentManager(), true, new FunctionMailFragment(), null);
        }
    }

    /**
     * Opens More without a canAccess check and clears the stack through navigateClear.
     */
    private void openMore() {

        FragmentNavigator.navigateClear(activity.getSupportFragmentManager(), true, new FunctionMoreFragment(), "");
    }

    /**
     * Opens the stored survey link in a web view that replaces the current page, after
     * canAccess(500) passes. An authorized link always gains a token from AccessTokenProvider.
     * With no link or no link text, nothing opens and no toast shows; the loading dialog from
     * onClick still closes after 3000 ms.
     */
    private void openSurvey() {
        if (this.canAccess(500)) {

            AccessTokenProvider accessTokenProvider = new AccessTokenProvider();

            AnalyticsLogger.log("survey description");
            FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();

            LinkModel surveyLink = SharePrefHelper.getLinkById(context, "survey");
            if (surveyLink != null && surveyLink.getLink() != null) {
                Uri parsedSurveyLink = Uri.parse(surveyLink.getLink());
                if (surveyLink.getAuthorized()) {
                    parsedSurveyLink = parsedSurveyLink.buildUpon()
                            .appendQueryParameter("token", accessTokenProvider.fetchToken(activity))
                            .build();
                }

                fragment.setUrl(parsedSurveyLink.toString());
                AnalyticsTracker.trackPageView(context, "app-問卷");
                FragmentNavigator.navigateReplace(activity.getSupportFragmentManager(), true, fragment, null);
            }
        }
    }

    /**
     * Collects the recall names and contents into two lists with matching indexes, and adds the
     * recall page only when there is at least one recall. The plate shown comes from the response,
     * not from the argument. A null result or an empty list opens nothing.
     */
    private void loadRecalls(String plateNo) {

        WebController.getRecallProjects(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultModel<RecallProjectsModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<RecallProjectsModel>>() {
                }.getType());
                RecallProjectsModel recallProjectsModel = resultModel.getResult();
                if (recallProjectsModel != null) {
                    ArrayList<String> name = new ArrayList<>();
                    ArrayList<String> content = new ArrayList<>();
                    if (recallProjectsModel.getRecalls() != null && recallProjectsModel.getRecalls().size() > 0) {
                        for (RecallModel r : recallProjectsModel.getRecalls()) {
                            name.add(r.getName());
                            content.add(r.getContent());
                        }
                        FragmentNavigator.navigateAdd(activity.getSupportFragmentManager(), true, FunctionRecallFragment.newInstance(recallProjectsModel.getPlateNo(), name, content), "召回資訊");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.showToast(getContext(), "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns false at the first permission not granted, true when every permission is granted,
     * and false for a null array. An empty array has nothing to check and returns true.
     */
    private boolean hasAllPermissions(String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                Log.d(TAG, "" + ContextCompat.checkSelfPermission(context, permission));
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSIONS", "Permission is not granted: " + permission);
                    return false;
                } else {
                    Log.d("PERMISSIONS", "Permission already granted: " + permission);
                }
            }
            return true;
        }
        return false;
    }

    private void requestPermissions() {
        // When every permission is already held, no permission request is made and
        // onBluetoothPermissionResult does not run; Bluetooth is asked to switch on instead.
        if (!hasAllPermissions(bluetoothPermissions)) {
            Log.d("PERMISSIONS", "Launching multiple contract permission launcher " + "for ALL required permissions");
            bluetoothPermissionLauncher.launch(bluetoothPermissions);
        } else {
            Log.d("PERMISSIONS", "All permissions are already granted");
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the enable-Bluetooth prompt that checkBluetoothState starts on
        // versions before API 31, and that the permission path starts on later versions.
        if (requestCode == 2) {
            // Granted: with the switch on, the same pairing triple checks as checkBluetoothState
            // run, and a full triple connects only in page mode 1. With the switch off, the
            // Bluetooth state is reset: the app is marked not in the foreground, the mode goes to
            // 1, the switch goes off and the handler is detached.
            if (resultCode == Activity.RESULT_OK) {
                if (SharePrefHelper.getBtConnectSwitch(context)) {
                    if (("".equals(bluetoothName)) && ("".equals(bluetoothMac)) && ("".equals(bluetoothKey))) {
                        Log.d(TAG, "尚未綁定");
                    } else {
                        if (("".equals(bluetoothName)) || ("".equals(bluetoothMac)) || ("".equals(bluetoothKey))) {
                            UiHelper.showToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                        } else {
                            if (NissanApp.getPageMode() == 1) {
                                connectBluetoothCar();
                                loadGateKeeper();
                            }
                        }
                    }
                } else {
                    NissanApp.setAppForeground(false);
                    NissanApp.setPageMode(1);
                    SharePrefHelper.setBtConnectSwitch(context, false);
                    NissanApp.getInstance().attachHandler(null);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    UiHelper.showToast(context, getString(R.string.infiniti_bluetooth_description), Toast.LENGTH_SHORT).show();
                } else {
                    UiHelper.showToast(context, getString(R.string.infiniti_location_description), Toast.LENGTH_SHORT).show();
                }
                NissanApp.setAppForeground(false);
                NissanApp.setPageMode(1);
                SharePrefHelper.setBtConnectSwitch(context, false);
                NissanApp.getInstance().attachHandler(null);
            }
        }
    }

    /**
     * Any refused permission shows the matching explanation, whose close does nothing, and resets
     * the Bluetooth state with the switch off. When every permission is granted and the switch is
     * on, an adapter that is still off gets the enable prompt, answered in onActivityResult; an
     * adapter already on goes straight to the pairing triple checks.
     */
    private void onBluetoothPermissionResult(Map<String, Boolean> map_permissions) {
        if (map_permissions.containsValue(Boolean.FALSE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                DialogHelper.showConfirm(getChildFragmentManager(), "使用權限說明", getString(R.string.infiniti_bluetooth_description), "了解", new FirstDescriptionListener(this));
            } else {
                DialogHelper.showConfirm(getChildFragmentManager(), "使用權限說明", getString(R.string.infiniti_location_description), "了解", new SecondDescriptionListener(this));
            }
            NissanApp.setAppForeground(false);
            NissanApp.setPageMode(1);
            SharePrefHelper.setBtConnectSwitch(context, false);
            NissanApp.getInstance().attachHandler(null);
        } else {
            if (SharePrefHelper.getBtConnectSwitch(context)) {
                // bluetoothAdapter was set by checkBluetoothState before this launcher was
                // registered.
                if (!bluetoothAdapter.isEnabled()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
                    return;
                }
                if (("".equals(bluetoothName)) && ("".equals(bluetoothMac)) && ("".equals(bluetoothKey))) {
                    Log.d(TAG, "尚未綁定");
                } else {
                    if (("".equals(bluetoothName)) || ("".equals(bluetoothMac)) || ("".equals(bluetoothKey))) {
                        UiHelper.showToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                    } else {
                        if (NissanApp.getPageMode() == 1) {
                            connectBluetoothCar();
                            loadGateKeeper();
                        }
                    }
                }
            } else {
                NissanApp.setAppForeground(false);
                NissanApp.setPageMode(1);
                SharePrefHelper.setBtConnectSwitch(context, false);
                NissanApp.getInstance().attachHandler(null);
            }
        }
    }

    /**
     * A refusal is only logged, and nothing opens. A full grant opens the service location page on
     * tab 0, whichever caller asked. An empty result map holds no FALSE, so it also counts as
     * granted.
     */
    private void onLocationPermissionResult(Map<String, Boolean> resultMap) {
        Log.d("PERMISSIONS", "Launcher result: " + resultMap.toString());
        if (resultMap.containsValue(Boolean.FALSE)) {
            Log.d("PERMISSIONS", "At least one of the permissions was not granted, launching again...");

        } else {
            FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
        }
    }

    /**
     * Requires a loaded vehicle summary. It opens the stored bonus link in a WebViewFragment that
     * replaces the current page, adding a token from AccessTokenProvider when the link is
     * authorized. A missing link opens nothing.
     */
    private void openBonus() {
        if ((null != vehicleSummaries) && (0 < vehicleSummaries.size())) {
            AnalyticsLogger.log("bonus");
            AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
            LinkModel bonusLink = SharePrefHelper.getLinkById(context, "bonus");
            if (bonusLink != null && bonusLink.getLink() != null) {
                Uri parsedBonusLinkUri = Uri.parse(bonusLink.getLink());
                if (bonusLink.getAuthorized()) {
                    parsedBonusLinkUri = parsedBonusLinkUri.buildUpon().appendQueryParameter("token", accessTokenProvider.fetchToken(activity)).build();
                }
                FragmentNavigator.navigateReplace(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(parsedBonusLinkUri.toString()), null);
            }
        } else {
            DialogHelper.showConfirm(getChildFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {

                }
            });
        }

    }

    /**
     * Sends the consent value and the app version through updatePushToken. notificationLoaded is
     * raised before the body is parsed, so a malformed body cannot hold tryFinishLoading back. The
     * value is stored locally whether or not the answer carries an error, and a network failure
     * stores nothing.
     */
    private void saveMarketingConsent(final boolean saveValue, String appVersion) {
        WebController.updatePushToken(saveValue, appVersion, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                notificationLoaded = true;
                tryFinishLoading();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    if (responseObject.has("error") && !responseObject.isNull("error")) {
                        SharePrefHelper.setIsNotification(context, saveValue);
                    } else {
                        SharePrefHelper.setIsNotification(context, saveValue);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notificationLoaded = true;
                tryFinishLoading();
                UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On every resume, syncs the site member id through RetChatAgent.syncId when it is non-empty,
     * then logs the page view.
     */
    @Override
    public void onResume() {
        super.onResume();
        String siteMember = AppConstants.siteMember;
        if (siteMember != null && !"".equals(siteMember)) {
            RetChatAgent.syncId(context, SyncIdType.SITE_MEMBER_MOBILE, AppConstants.siteMember);
        }
        AnalyticsLogger.log("homepage");
        AnalyticsTracker.trackPageView(context, "app-首頁");
    }

    /**
     * Dispatches by view id. The first case hides the popup banner; the others log an analytics
     * click and open a page, six of them through handleMenuAction so the system states are checked
     * first. The two cases that show the loading dialog post dismissDialogRunnable 3000 ms later,
     * so it closes even if nothing opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v7f0800b8:
                binding.popupBannerLayout.setVisibility(View.GONE);
                break;
            case R.id.v7f08021d:
                // This case only records the click.
                AnalyticsTracker.trackClick(context, "app-首頁-首頁點擊");
                break;
            case R.id.v7f0800ab:
                AnalyticsTracker.trackClick(context, "app-首頁-行車幫手點擊");
                openCarHelper();
                break;
            case R.id.v7f0800ac:
                AnalyticsTracker.trackClick(context, "app-首頁-愛車資訊點擊");
                handleMenuAction(5, null);
                break;
            case R.id.v7f0800ad:
                // This case runs the coupon action without an analytics click.
                handleMenuAction(1, null);
                break;
            case R.id.v7f0800ae:
                AnalyticsTracker.trackClick(context, "app-首頁-保修進度點擊");
                handleMenuAction(2, null);
                break;
            case R.id.v7f0800af:
                AnalyticsTracker.trackClick(context, "app-首頁-據點查詢點擊");
                openMaintenancePlant();
                break;
            case R.id.v7f0800b0:
                AnalyticsTracker.trackClick(context, "app-首頁-我的紅利點擊");
                handleMenuAction(0, null);
                break;
            case R.id.v7f0800b2:
                AnalyticsTracker.trackClick(context, "app-首頁-預約保修點擊");
                handleMenuAction(4, null);
                break;
            case R.id.v7f0800b3:
                AnalyticsTracker.trackClick(context, "app-首頁-愛車服務點擊");
                openServiceDescription();
                break;
            case R.id.v7f0800b4:
                AnalyticsTracker.trackClick(context, "app-首頁-智行車聯點擊");
                handleMenuAction(3, null);
                break;
            case R.id.v7f0803a5:
                UiHelper.getLoadingDialog().show();
                new Handler(Looper.myLooper()).postDelayed(dismissDialogRunnable, 3000);

                AnalyticsTracker.trackClick(context, "app-首頁-收件匣點擊");
                openMail();
                break;
            case R.id.v7f0803a6:
                AnalyticsTracker.trackClick(context, "app-首頁-更多點擊");
                openMore();
                break;
            case R.id.v7f0803a7:
                UiHelper.getLoadingDialog().show();
                new Handler(Looper.myLooper()).postDelayed(dismissDialogRunnable, 3000);

                AnalyticsTracker.trackClick(context, "app-首頁-問卷點擊");
                openSurvey();
                break;
            default:
                break;
        }
    }

    /**
     * Registers the location launcher here, while the fragment is being created, so it exists
     * before any view code can launch it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationPermissionContract = new ActivityResultContracts.RequestMultiplePermissions();
        locationPermissionLauncher = registerForActivityResult(locationPermissionContract, result -> onLocationPermissionResult(result));
    }

    /**
     * Close listener for the Bluetooth permission explanation on API 31 and later. Closing the
     * dialog takes no further step, because the caller has already reset the Bluetooth state.
     */
    private static class FirstDescriptionListener implements NissanDescriptionDialog.DescriptionListener {
        private final MainPageFragment fragment;

        FirstDescriptionListener(MainPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClose() {
        }
    }

    /**
     * Close listener for the location explanation used before API 31. Closing the dialog takes no
     * further step.
     */
    private static class SecondDescriptionListener implements NissanDescriptionDialog.DescriptionListener {
        private final MainPageFragment fragment;

        SecondDescriptionListener(MainPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClose() {
        }
    }
}
