/*
 * Drives the connected-car main screen for one selected plate. It takes cars from
 * AppConstants.ownedCarList and fetches status, warning lights, a seven-label chart and GPS
 * location through WebController. It also sends remote lock and unlock commands. A plate spinner
 * sets the shared plateNo, tobeDeviceId, modelNo and ownedCar fields, which every later request
 * and Bluetooth check reads. The Bluetooth switch, default-car checkbox and plate selection all
 * pass through permission launchers, the enable-Bluetooth result with request code 1 and a
 * three-key check that can end in syncIalarmSettings starting the app's server. The launchers are
 * registered in onCreate, and the receiver registered in onCreateView is removed in onDestroyView.
 */
package com.velmevex.view.fragment.tobe;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentTobemainBinding;
import com.velmevex.object.CarDataForGraphModel;
import com.velmevex.object.CarStatusModel;
import com.velmevex.object.CarStatusResultModel;
import com.velmevex.object.GPSInfoModel;
import com.velmevex.object.GateKeeperModel;
import com.velmevex.object.IalarmSettingModel;
import com.velmevex.object.LinkModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.Points;
import com.velmevex.object.ResultModel;
import com.velmevex.receiver.BleLinkedBroadcastReceiver;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.BaseFragment;
import com.velmevex.view.fragment.NissanMapFragment;
import com.velmevex.view.fragment.WebViewFragment;
import com.velmevex.view.widget.FakeSpinnerButton;
import com.velmevex.view.widget.TitleSpinnerButton;

import navigation.FragmentNavigator;
import plates.OwnedCarList;
import com.google.android.gms.common.GoogleApiAvailability;
import trace.ClickTrace;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements View.OnClickListener so that one onClick switch handles the buttons wired in
 * onCreateView. The fields below hold the selection and connection state that the click handlers,
 * spinner listeners, permission callbacks and network callbacks all read and overwrite.
 */
public class TobeMainFragment extends BaseFragment implements View.OnClickListener {

    private static final String LOG_TAG = "TobeMainFragment";
    /**
     * View binding created in onCreateView. All UI code reads it, including Volley callbacks and
     * the delayed runnables posted on handler.
     */
    private FragmentTobemainBinding binding;
    /**
     * Starts as an instance that is never added, so loadGpsInfo always has a target for
     * updateVehicleLocation. initMap replaces it with the instance it adds to R.id.map_placeholder
     * when map services report status 0.
     */
    private NissanMapFragment mapFragment = new NissanMapFragment();
    /**
     * The no-argument constructor binds to the looper of the thread that builds the fragment. It
     * runs the 1000 ms delays in the Bluetooth-off paths and in syncIalarmSettings.
     */
    private Handler handler = new Handler();

    /**
     * Parallel lists filled together by setupCarSpinner, so index i of plateNos, deviceIds,
     * modelNos and ownedCars always refers to the same car. A spinner position indexes all four at
     * once, so they must be cleared and appended in the same order.
     */
    private ArrayList<String> plateNos = new ArrayList<>();
    private List<String> deviceIds = new ArrayList<>();
    private List<String> modelNos = new ArrayList<>();
    private List<OwnedCarsModel> ownedCars = new ArrayList<>();

    /**
     * Currently selected plate. It is resolved in onCreateView from this field, then the PLATENO
     * argument, then the stored default plate, and it is replaced on each spinner selection. Most
     * requests and the three stored keys are looked up by it.
     */
    private String plateNo;
    /**
     * Written as a side effect inside the condition in updateDcmButtons, so it holds the DCM IMEI
     * of the last car examined there whose plate and device id passed the earlier tests.
     */
    private String dcmImei;
    /**
     * modelNo and tobeDeviceId are first read from preferences in onCreateView. setupCarSpinner
     * fills them from the first car with a device id only when they are the empty string, and each
     * spinner selection overwrites them.
     */
    private String modelNo;
    private String tobeDeviceId;
    /**
     * Three values stored per plate and read through getUuid, getPin and getEcuid. The key checks
     * in this class treat all three empty as not bound, all three non-empty as ready, and any mix
     * as incomplete data. A null value fails both equality tests with the empty string, so it
     * counts as non-empty. startTobeServer receives the three unchanged.
     */
    private String savedKeyA;
    private String savedKeyB;
    private String savedKeyC;

    /**
     * Shared static formats with Locale.TAIWAN. isoTimestampFormat parses the status timestamp and
     * has its time zone set to GMT+08:00 before each parse. minuteFormat formats the result for
     * display. dateNoFormat and monthDayFormat turn a point's eight-digit yyyyMMdd date into a
     * four-digit MMdd label.
     */
    private static final DateFormat isoTimestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
    private static final DateFormat minuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
    private static final DateFormat dateNoFormat = new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN);
    private static final DateFormat monthDayFormat = new SimpleDateFormat("MMdd", Locale.TAIWAN);
    /**
     * Nine spinner labels in three groups: positions 0-2 average consumption, 3-5 total mileage
     * and 6-8 voltage, each ordered day, week, month. The chart-type listener derives chartType
     * and chartPeriod from the position alone, so this order has to match that arithmetic.
     */
    private final String[] fuelChartLabels = new String[]{"每日平均油耗 (km/L)", "每週平均油耗 (km/L)", "每月平均油耗 (km/L)",
            "每日總里程 (km)", "每週總里程 (km)", "每月總里程 (km)",
            "每日電壓 (V)", "每週電壓 (V)", "每月電壓 (V)"};
    /**
     * Same nine-position layout as fuelChartLabels, with electric consumption units in the first
     * group. setupChartSpinner uses this set when the car's model name matches the electric
     * branch.
     */
    private final String[] evChartLabels = new String[]{"每日平均電耗 (kWh/100km)", "每週平均電耗 (kWh/100km)", "每月平均電耗 (kWh/100km)",
            "每日總里程 (km)", "每週總里程 (km)", "每月總里程 (km)",
            "每日電壓 (V)", "每週電壓 (V)", "每月電壓 (V)"};
    /**
     * Both fields are null until the chart spinner first reports a selection. Until then
     * updateCarVisibility calls setHasDefault(3) on the spinner instead of loading a chart, and
     * the refresh button passes the nulls through as they are.
     */
    private String chartType;
    private String chartPeriod;

    /**
     * Car of the current selection. setupCarSpinner sets it to the first listed car with a device
     * id, and each spinner selection replaces it. onClick, updateCarStatusView and
     * setupChartSpinner read its model number or model name without a null check.
     */
    private OwnedCarsModel ownedCar;

    private GPSInfoModel gpsInfo;

    /**
     * Loop counters for loadOwnedCars. carIndex is incremented once per car, and the spinner is
     * built only when it reaches carCount, which happens right after the last car.
     */
    private int carCount = 0;
    private int carIndex = 0;

    /**
     * Cars that have a non-empty DCM IMEI or a non-empty ialarm number. setupCarSpinner keeps only
     * the ones among them that have a device id.
     */
    private List carsWithImei = new ArrayList();

    /**
     * Both launchers are registered in onCreate, because registerForActivityResult has to be
     * called before the fragment is started. Each launcher passes a map of permission name to
     * granted flag to its result method.
     */
    private ActivityResultLauncher<String[]> locationPermissionLauncher;
    private ActivityResultLauncher<String[]> bluetoothPermissionLauncher;
    /**
     * hasPermissions needs both location permissions granted to skip the request.
     * onLocationPermissionResult, however, proceeds when either one comes back granted.
     */
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from Android 12 on. Every call
     * to requestBluetoothPermission in this class sits behind a check for that API level.
     */
    private final String[] bluetoothPermissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * Obtained once in onCreateView. The adapter is fetched again from it each time the switch,
     * checkbox or spinner starts a connect flow, and a null adapter is reported as no Bluetooth
     * support.
     */
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Fragment-owned dialog, shown in onCreateView and by loadCarStatus, loadChartData,
     * loadGateKeeper and sendRemoteCommand. loadGpsInfo, syncIalarmSettings and the switch-off
     * path use the shared UiHelper dialog instead, so each request has to dismiss the same dialog
     * it showed.
     */
    private LoadingDialog loadingDialog;

    /**
     * Main-looper handler given to BleLinkedBroadcastReceiver. Message codes 0, 1 and 2 all lead
     * to the same refresh of the status text, and any other code is ignored.
     */
    private final Handler bleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateBluetoothStatus();
                    break;

                case 1:
                    updateBluetoothStatus();
                    break;

                case 2:
                    updateBluetoothStatus();
                    break;
            }
        }
    };
    /**
     * Created and registered in onCreateView and unregistered in onDestroyView. Each view creation
     * registers a new instance, so the two calls must stay paired.
     */
    private BleLinkedBroadcastReceiver bleLinkedReceiver;

    /**
     * Rebuilt from scratch by updateChart for each response and passed to chartView.setData.
     * Values are stored as tenths rounded to whole numbers, and dates as MMdd strings.
     */
    private LinkedList chartValues;
    private LinkedList chartDates;

    /**
     * Passes the plate through the PLATENO argument. onCreateView reads it only when the plateNo
     * field is still null or empty.
     */
    public static TobeMainFragment newInstance(String plateNo) {
        TobeMainFragment fragment = new TobeMainFragment();
        Bundle args = new Bundle();
        args.putString("PLATENO", plateNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the permission launchers
        bluetoothPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> onBluetoothPermissionResult(permissions));
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> onLocationPermissionResult(permissions));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTobemainBinding.inflate(inflater, container, false);

        bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);

        loadingDialog = UiHelper.createLoadingDialog(activity);
        // Shown before the car list loads. It stays up until one of the requests that share this
        // same dialog dismisses it.
        loadingDialog.show();
        initMap();
        // Fallback order: the field (kept if only the view is recreated), then the PLATENO
        // argument, then the stored default plate. Both null and the empty string move on to the
        // next source.
        if ("".equals(plateNo) || plateNo == null) {
            plateNo = getArguments() != null ? getArguments().getString("PLATENO") : null;
            if ("".equals(plateNo) || plateNo == null) {
                plateNo = SharePrefHelper.getPlateNo(context);
            }
        }
        // Device id and model come only from preferences here. setupCarSpinner replaces them with
        // the first car's values only when they are the empty string, and a null is left as it is.
        tobeDeviceId = SharePrefHelper.getTobeDeviceId(context);
        modelNo = SharePrefHelper.getModelNo(context);

        // Keys are loaded for the plate resolved just above. The checkbox, switch and spinner
        // handlers reload them before their own key checks.
        savedKeyA = SharePrefHelper.getUuid(context, plateNo);
        savedKeyB = SharePrefHelper.getPin(context, plateNo);
        savedKeyC = SharePrefHelper.getEcuid(context, plateNo);

        SharePrefHelper.setFinishFirstIntoTobe(context, true);

        // The receiver forwards link events to bleHandler, which refreshes the status text. From
        // Android 13 registerReceiver needs an explicit export flag, so the newer branch passes
        // RECEIVER_EXPORTED for this app-specific action string.
        bleLinkedReceiver = new BleLinkedBroadcastReceiver(bleHandler);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velmevex.view.fragment.tobe.BleLinkedBroadcastReceiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(bleLinkedReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(bleLinkedReceiver, filter);
        }

        // The electric-vehicle info block starts hidden. setupChartSpinner shows it when the
        // selected car's model name matches the electric branch.
        binding.statusBinding.evInfoLayout.setVisibility(View.GONE);
        binding.statusBinding.evInfoTitle.setVisibility(View.GONE);

        // Builds the plate spinner from the app-wide car list and selects the current plate. This
        // must follow the plate and key resolution above, since the spinner listener reads and
        // overwrites those fields.
        loadOwnedCars();

        // 設為預設車輛
        binding.btBinding.cbDefaultCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton notifies its listener only when the state actually changes, so
                // setting the same state here does not call this listener again.
                binding.btBinding.cbDefaultCar.setChecked(isChecked);
                AnalyticsTracker.trackEvent(context, "app-智行車聯-設定此車為藍牙連線預設車輛");
                // Checking stores the current plate, model and device id as the default car and
                // reloads the three keys for that plate before the Bluetooth branch reads them.
                // Unchecking changes nothing that is stored, because the whole body sits inside
                // this test.
                if (isChecked) {
                    SharePrefHelper.setPlateNo(context, plateNo);
                    SharePrefHelper.setModelNo(context, modelNo);
                    SharePrefHelper.setTobeDeviceId(context, tobeDeviceId);

                    binding.btBinding.defaultCarHint.setVisibility(View.GONE);
                    binding.btBinding.defaultCarHintIcon.setVisibility(View.GONE);

                    savedKeyA = SharePrefHelper.getUuid(context, plateNo);
                    savedKeyB = SharePrefHelper.getPin(context, plateNo);
                    savedKeyC = SharePrefHelper.getEcuid(context, plateNo);

                    if (binding.btBinding.switchBluetooth.isChecked()) {
                        SharePrefHelper.setBtConnectSwitch(context, true);

                        if (bluetoothManager != null) {
                            bluetoothAdapter = bluetoothManager.getAdapter();
                            if (bluetoothAdapter != null) {
                                if (bluetoothAdapter.isEnabled()) {
                                    // Modes 0 and 2 only update the status text. Mode 1 runs the
                                    // key check and, with all three keys present, starts
                                    // syncIalarmSettings. Any other mode does nothing here.
                                    if (NissanApp.getPageMode() == 0) {
                                        updateBluetoothStatus();
                                    } else if (NissanApp.getPageMode() == 1) {
                                        // In this path an all-empty set just logs and refreshes
                                        // the status, while a partial set, such as one or two
                                        // empty keys, also shows the incomplete-data toast.
                                        if ("".equals(savedKeyA) && "".equals(savedKeyB) && "".equals(savedKeyC)) {
                                            Log.d(LOG_TAG, "尚未綁定");
                                            updateBluetoothStatus();
                                        } else if (!"".equals(savedKeyA) && !"".equals(savedKeyB) && !"".equals(savedKeyC)) {
                                            syncIalarmSettings();
                                            binding.btBinding.switchBluetooth.setChecked(true);
                                        } else {
                                            UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                                            updateBluetoothStatus();
                                        }
                                    } else if (NissanApp.getPageMode() == 2) {
                                        binding.btBinding.tvBluetoothStatus.setText("正在嘗試連線中...");
                                    }
                                } else {
                                    // On Android 12 and later, permissions are asked for first.
                                    // Once they are held, requestBluetoothPermission asks to switch
                                    // Bluetooth on, and onActivityResult repeats the key check.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        requestBluetoothPermission(bluetoothPermissionLauncher);
                                    } else {
                                        // Request code 1 is the only one onActivityResult handles.
                                        // The key check continues there once the user answers the
                                        // enable prompt.
                                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(enableBtIntent, 1);
                                    }
                                }

                            } else {
                                // getAdapter returns null on hardware without Bluetooth, so this
                                // branch reports that and only refreshes the status text.
                                UiHelper.makeToast(context, "您的裝置不支援藍牙", Toast.LENGTH_SHORT).show();
                                updateBluetoothStatus();
                            }
                        } else {
                            updateBluetoothStatus();
                        }
                    } else {
                        // Switch off: the handler is detached, and 1000 ms later page mode returns
                        // to 1 and the stored Bluetooth flag is cleared before the status text is
                        // refreshed.
                        NissanApp.getInstance().attachHandler(null);
                        handler.postDelayed(() -> {
                            NissanApp.setAppForeground(false);
                            NissanApp.setPageMode(1);
                            SharePrefHelper.setBtConnectSwitch(context, false);

                            updateBluetoothStatus();
                        }, 1000);
                    }
                }
            }
        });

        // setFlags replaces every paint flag with the underline flag alone, rather than adding
        // underline to the existing flags.
        binding.statusBinding.tvNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 控制DCM按鈕呈現 , 因為要判斷plateNo
        updateDcmButtons();


        // Every view registered here routes to onClick, which dispatches on the view id. The
        // checkbox and the plate spinner use their own listeners instead.
        binding.btBinding.btnBluetoothBinding.setOnClickListener(this);
        binding.buttonsBinding.btnRemoteUnlock.setOnClickListener(this);
        binding.buttonsBinding.btnRemoteLock.setOnClickListener(this);
        binding.btBinding.btnBluetoothSetting.setOnClickListener(this);
        binding.btBinding.btnTermsInfo.setOnClickListener(this);
        binding.btBinding.switchBluetooth.setOnClickListener(this);
        binding.statusBinding.btnStatusRefresh.setOnClickListener(this);
        binding.statusBinding.tvLastUpdate.setOnClickListener(this);
        binding.buttonsBinding.btnQueryLocation.setOnClickListener(this);
        binding.gpsInfoBinding.btnGpsRefresh.setOnClickListener(this);
        binding.statusBinding.tvNotice.setOnClickListener(this);
        binding.statusBinding.alertBattery.setOnClickListener(this);
        binding.statusBinding.alertOilPressure.setOnClickListener(this);
        binding.statusBinding.alertWaterTemp.setOnClickListener(this);
        binding.statusBinding.alertTirePressure.setOnClickListener(this);
        binding.statusBinding.alertTemperature.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the registration made in onCreateView for this view's receiver. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, so the two calls
        // must stay paired.
        activity.unregisterReceiver(bleLinkedReceiver);
    }

    @Override
    public void onResume() {
        // Sets the page title and records the screen view each time the fragment resumes,
        // including on return from pages pushed from here.
        FragmentNavigator.setPageTitle("智行車聯");

        AnalyticsTracker.trackScreen(context, "app-智行車聯");

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // recordClick is paired with finishTrace in the finally block, so a trace closes even when
        // a case throws. The catch rethrows the same throwable unchanged.
        ClickTrace.recordClick(v);
        try {
            // A new provider is made for every click. Only the dashboard cases use it, to append
            // an access token to authorized links.
            AccessTokenProvider accessTokenProvider = new AccessTokenProvider();

            switch (v.getId()) {
                case R.id.gps_info_refresh:
                    loadGpsInfo();
                    break;
                case R.id.btn_refresh:
                    AnalyticsTracker.trackEvent(context, "app-智行車聯-更新資訊");
                    // Reloads both status and chart for the current plate. chartType and
                    // chartPeriod go to the request as they stand, which is null if the chart
                    // spinner has not reported a selection yet.
                    loadCarStatus(plateNo);
                    loadChartData(chartType, chartPeriod);
                    break;
                case R.id.btn_imei_binding:
                    AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙綁定");
                    FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), false, new TobeBindingFragment(), "藍牙綁定");
                    break;
                case R.id.btn_remote_lock:
                    // Locking sends the doorlock command straight away, with no confirmation
                    // dialog on any model.
                    sendRemoteCommand("doorlock");
                    break;
                case R.id.btn_remote_unlock:
                    // Four listed model numbers must confirm before unlocking. The first of them
                    // gets a warning about the anti-theft alarm sounding, and the other three get
                    // the note that unlocking works only after an app lock. All other models
                    // unlock at once.
                    if ("L34".equals(ownedCar.getModelNo()) || "ZE1".equals(ownedCar.getModelNo()) || "F16".equals(ownedCar.getModelNo()) || "B18".equals(ownedCar.getModelNo())) {
                        String description = "";
                        if ("L34".equals(ownedCar.getModelNo())) {
                            description = "若您先前非透過APP遠端上鎖，進行APP解鎖後車輛防盜器將鳴叫30秒（使用iKey之解鎖鍵可立即終止鳴叫），請問您是否確定使用APP遠端解鎖功能?";
                        } else {
                            description = "若您先前非透過APP遠端上鎖，將無法透過APP進行遠端解鎖。請問是否繼續？";
                        }
                        // Only "確認" (the first label, which calls onCancel) sends the unlock
                        // command; "取消" sends nothing.
                        DialogHelper.showAlertDialog(getChildFragmentManager(), "解鎖", description, "確認", "取消", new NissanAlertDialog.AlertListener() {
                            @Override
                            public void onCancel() {
                                sendRemoteCommand("doorunlock");
                            }

                            @Override
                            public void onSubmit() {

                            }
                        });
                    } else {
                        sendRemoteCommand("doorunlock");
                    }
                    break;
                case R.id.btn_query_location:
                    // Goes through the permission check first. When both location permissions are
                    // already held, the GPS page opens directly.
                    requestLocationPermission(locationPermissionLauncher);
                    break;
                case R.id.button_grap_info:
                    // The terms dialog has a single close button and no listener, so closing it
                    // has no other effect.
                    DialogHelper.showAlertDialog(getChildFragmentManager(), "智行車聯使用條款", getString(R.string.tobe_main_description), "關閉視窗", null, null);
                    break;
                // Notice about updating the driving information
                case R.id.tv_notice:
                    DialogHelper.showAlertDialog(getChildFragmentManager(), "更新行車資訊", "※警語：\n1.行車資訊傳輸處理可能產生數分鐘之延遲。\n2.車輛需於發動狀態且連線正常，方能取得行車資訊。\n3.電動車顯示之\"預估需充電時間\"為使用6.0kW充電器之概略推估時間，實際請依您車輛上之顯示為準。\n4.電動車充電時，將無法更新電池狀態及行車資訊。數值將於車輛重新發動後方會更新。", "關閉視窗", null, null);
                    break;
                case R.id.btn_blutooth_binding:
                    AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙功能開關");

                    // Branches on the Bluetooth switch's current state. Checked stores the switch
                    // flag and starts the connect flow, while unchecked tears the connection state
                    // down.
                    if (binding.btBinding.switchBluetooth.isChecked()) {
                        // bluetooth switch is ON
                        SharePrefHelper.setBtConnectSwitch(context, true);

                        if (bluetoothManager != null) {
                            bluetoothAdapter = bluetoothManager.getAdapter();
                            if (bluetoothAdapter != null) {
                                // On Android 12 and later everything goes through the permission
                                // flow, which checks the adapter's enabled state once the
                                // permissions are held.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    requestBluetoothPermission(bluetoothPermissionLauncher);
                                } else {
                                    if (bluetoothAdapter.isEnabled()) {
                                        // syncIalarmSettings sets the session token to the plate
                                        // it connects, so a match between the selected spinner
                                        // string and the token means the running connection
                                        // belongs to the selected car.
                                        if (NissanApp.getPageMode() == 0) {
                                            if(binding.btBinding.spinnerPlateNo.getSelectedString().equals(NissanApp.getSessionToken())){
                                                binding.btBinding.tvBluetoothStatus.setText("已連線");
                                            }else{
                                                binding.btBinding.tvBluetoothStatus.setText("未連線");
                                            }
                                        } else if (NissanApp.getPageMode() == 1) {
                                            // Keys are reloaded for the current plate, because a
                                            // different plate may have been selected since they
                                            // were last read.
                                            savedKeyA = SharePrefHelper.getUuid(context, plateNo);
                                            savedKeyB = SharePrefHelper.getPin(context, plateNo);
                                            savedKeyC = SharePrefHelper.getEcuid(context, plateNo);
                                            // Unlike the checkbox path, here an all-empty set also
                                            // shows the incomplete-data toast and marks the status
                                            // as not connected.
                                            if ("".equals(savedKeyA) && "".equals(savedKeyB) && "".equals(savedKeyC)) {
                                                Log.d(LOG_TAG, "尚未綁定");
                                                UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                                                binding.btBinding.tvBluetoothStatus.setText("未連線");
                                            } else if (!"".equals(savedKeyA) && !"".equals(savedKeyB) && !"".equals(savedKeyC)) {
                                                syncIalarmSettings();
                                            } else {
                                                UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                                                binding.btBinding.tvBluetoothStatus.setText("未連線");
                                            }
                                        } else if (NissanApp.getPageMode() == 2) {
                                            binding.btBinding.tvBluetoothStatus.setText("正在嘗試連線中...");
                                        }
                                    } else {
                                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(enableBtIntent, 1);
                                    }
                                }
                            } else {
                                UiHelper.makeToast(context, "您的裝置不支援藍牙", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // bluetooth switch is OFF
                        NissanApp.setAppForeground(false);
                        NissanApp.setPageMode(1);
                        SharePrefHelper.setBtConnectSwitch(context, false);
                        NissanApp.getInstance().attachHandler(null);
                        UiHelper.getLoadingDialog().show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UiHelper.getLoadingDialog().dismiss();
                            }
                        }, 1000);
                        binding.btBinding.tvBluetoothStatus.setText("未連線");

                    }
                    break;
                // The settings page opens only when a plate is set, the spinner's selected string
                // equals the session token and page mode is 0. Every other case shows the
                // not-yet-connected toast, except a null plate, which does nothing.
                case R.id.btn_tobe_setting:
                    if (plateNo != null) {
                        if(binding.btBinding.spinnerPlateNo.getSelectedString() != null) {
                            if (binding.btBinding.spinnerPlateNo.getSelectedString().equals(NissanApp.getSessionToken())) {
                                if (NissanApp.getPageMode() == 0) {
                                    AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定");
                                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), true, new TobeSettingFragment(), "藍牙基本設定");
                                } else {
                                    UiHelper.makeToast(context, "藍牙尚未完成連線", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                UiHelper.makeToast(context, "藍牙尚未完成連線", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            UiHelper.makeToast(context, "藍牙尚未完成連線", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Each dashboard case looks up a link by id in stored preferences. With no link
                // stored it shows a coming-soon toast, and the break leaves the switch. An
                // authorized link gets the access token appended as a token query parameter before
                // the URI opens in a WebViewFragment.
                case R.id.btn_dashboard_battery:
                    LinkModel batteryLink = SharePrefHelper.getLinkById(context, "dashboard-battery");
                    if (batteryLink == null) {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        break;
                    }
                    Uri batteryUri = Uri.parse(batteryLink.getLink());

                    if (batteryLink.getAuthorized()) {
                        batteryUri = batteryUri.buildUpon().appendQueryParameter("token", accessTokenProvider.getToken(activity)).build();
                    }

                    FragmentNavigator.openWebFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(batteryUri.toString()), null);
                    break;
                // Same flow as the battery case, using the dashboard-water-temp link id.
                case R.id.btn_dashboard_water_temp:
                    LinkModel waterTempLink = SharePrefHelper.getLinkById(context, "dashboard-water-temp");
                    if (waterTempLink == null) {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        break;
                    }
                    Uri waterTempUri = Uri.parse(waterTempLink.getLink());

                    if (waterTempLink.getAuthorized()) {
                        waterTempUri = waterTempUri.buildUpon().appendQueryParameter("token", accessTokenProvider.getToken(activity)).build();
                    }

                    FragmentNavigator.openWebFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(waterTempUri.toString()), null);
                    break;
                // Same flow as the battery case, using the dashboard-oil-pressure link id.
                case R.id.btn_dashboard_oil_pressure:
                    LinkModel oilLink = SharePrefHelper.getLinkById(context, "dashboard-oil-pressure");
                    if (oilLink == null) {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        break;
                    }
                    Uri oilUri = Uri.parse(oilLink.getLink());

                    if (oilLink.getAuthorized()) {
                        oilUri = oilUri.buildUpon().appendQueryParameter("token", accessTokenProvider.getToken(activity)).build();
                    }

                    FragmentNavigator.openWebFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(oilUri.toString()), null);
                    break;
                // Same flow as the battery case, using the dashboard-tire-pressure link id.
                case R.id.btn_dashboard_tire_pressure:
                    LinkModel tirePressureLink = SharePrefHelper.getLinkById(context, "dashboard-tire-pressure");
                    if (tirePressureLink == null) {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                        break;
                    }
                    Uri tirePressreUri = Uri.parse(tirePressureLink.getLink());

                    if (tirePressureLink.getAuthorized()) {
                        tirePressreUri = tirePressreUri.buildUpon().appendQueryParameter("token", accessTokenProvider.getToken(activity)).build();
                    }

                    FragmentNavigator.openWebFragment(activity.getSupportFragmentManager(), true, WebViewFragment.newInstance(tirePressreUri.toString()), null);
                    break;
                default:
                    break;
            }
        } catch (Throwable th) {
            throw th;
        } finally {
            ClickTrace.finishTrace();
        }
    }

    /**
     * Handles only request code 1, the enable-Bluetooth prompt started from several places in this
     * class. The switch is set checked first. RESULT_OK then runs the same key check as the
     * permission flow, and RESULT_CANCELED shows an explanation and switches everything off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            binding.btBinding.switchBluetooth.setChecked(true);
            if (resultCode == Activity.RESULT_OK) {
                // Bluetooth was enabled by the user
                if (binding.btBinding.switchBluetooth.isChecked()) {
                    // Keys were loaded by whichever path started the prompt. The all-empty and
                    // partial cases both return page mode to 1 and clear the stored switch flag,
                    // so no connect attempt is left pending.
                    if ("".equals(savedKeyA) && "".equals(savedKeyB) && "".equals(savedKeyC)) {
                        Log.d(LOG_TAG, "尚未綁定");
                        UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                        NissanApp.setAppForeground(false);
                        NissanApp.setPageMode(1);
                        SharePrefHelper.setBtConnectSwitch(context, false);
                        binding.btBinding.tvBluetoothStatus.setText("未連線");
                    } else if (!"".equals(savedKeyA) && !"".equals(savedKeyB) && !"".equals(savedKeyC)) {
                        // With keys present, mode 0 only reports whether the running connection
                        // matches the selected plate. Any other mode starts syncIalarmSettings.
                        if (NissanApp.getPageMode() == 0) {
                            if(binding.btBinding.spinnerPlateNo.getSelectedString().equals(NissanApp.getSessionToken())){
                                binding.btBinding.tvBluetoothStatus.setText("已連線");
                            }else{
                                binding.btBinding.tvBluetoothStatus.setText("未連線");
                            }
                        } else {
                            syncIalarmSettings();
                        }
                    } else {
                        UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                        NissanApp.setAppForeground(false);
                        NissanApp.setPageMode(1);
                        SharePrefHelper.setBtConnectSwitch(context, false);
                        binding.btBinding.tvBluetoothStatus.setText("未連線");
                    }
                } else {
                    NissanApp.setAppForeground(false);
                    NissanApp.setPageMode(1);
                    SharePrefHelper.setBtConnectSwitch(context, false);
                    NissanApp.getInstance().attachHandler(null);
                    binding.btBinding.tvBluetoothStatus.setText("未連線");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Bluetooth Enabling is canceled
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    DialogHelper.showDescriptionDialog(getChildFragmentManager(), "使用權限說明", getString(R.string.infiniti_bluetooth_description), "了解", new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {

                        }
                    });
                } else {
                    DialogHelper.showDescriptionDialog(getChildFragmentManager(), "使用權限說明", getString(R.string.infiniti_location_description), "了解", new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {

                        }
                    });
                }
                // A cancelled prompt leaves the switch unchecked, the stored flag cleared, page
                // mode at 1 and the handler detached, which matches the switch-off path in
                // onClick.
                NissanApp.setAppForeground(false);
                NissanApp.setPageMode(1);
                SharePrefHelper.setBtConnectSwitch(context, false);
                NissanApp.getInstance().attachHandler(null);
                binding.btBinding.switchBluetooth.setChecked(false);
                binding.btBinding.tvBluetoothStatus.setText("未連線");
            }
        }
    }

    /**
     * Entry to the Android 12 flow. Without both permissions it explains first and launches the
     * request only when the dialog closes, and the flow continues in onBluetoothPermissionResult.
     * With the permissions held, a disabled adapter leads to the enable prompt, and an enabled one
     * to the same key check as onActivityResult.
     */
    private void requestBluetoothPermission(ActivityResultLauncher<String[]> bluetoothPermissionLauncher) {
        if (!hasPermissions(bluetoothPermissions)) {
            DialogHelper.showDescriptionDialog(activity.getSupportFragmentManager(), "使用權限說明", getString(R.string.infiniti_bluetooth_description), "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {
                    bluetoothPermissionLauncher.launch(bluetoothPermissions);
                }
            });
        } else {
            // With Bluetooth off, the user is asked to switch it on first, and onActivityResult
            // request code 1 then runs the key check.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                return;
            }
            // With the switch checked, keys are tested for the current plate. The all-empty and
            // partial cases reset page mode and the stored flag, and the complete case either
            // reports mode 0 status or starts syncIalarmSettings.
            if (binding.btBinding.switchBluetooth.isChecked()) {
                if ("".equals(savedKeyA) && "".equals(savedKeyB) && "".equals(savedKeyC)) {
                    UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                    NissanApp.setAppForeground(false);
                    NissanApp.setPageMode(1);
                    SharePrefHelper.setBtConnectSwitch(context, false);
                    binding.btBinding.tvBluetoothStatus.setText("未連線");
                } else if (!"".equals(savedKeyA) && !"".equals(savedKeyB) && !"".equals(savedKeyC)) {
                    if (NissanApp.getPageMode() == 0) {
                        if(binding.btBinding.spinnerPlateNo.getSelectedString().equals(NissanApp.getSessionToken())){
                            binding.btBinding.tvBluetoothStatus.setText("已連線");
                        }else{
                            binding.btBinding.tvBluetoothStatus.setText("未連線");
                        }
                    } else {
                        syncIalarmSettings();
                    }
                } else {
                    UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                    NissanApp.setAppForeground(false);
                    NissanApp.setPageMode(1);
                    SharePrefHelper.setBtConnectSwitch(context, false);
                    binding.btBinding.tvBluetoothStatus.setText("未連線");
                }
            } else {
                NissanApp.setAppForeground(false);
                NissanApp.setPageMode(1);
                SharePrefHelper.setBtConnectSwitch(context, false);
                NissanApp.getInstance().attachHandler(null);
                binding.btBinding.tvBluetoothStatus.setText("未連線");
            }
        }

    }

    /**
     * Skips the explanation only when both location permissions are held. Otherwise the request is
     * launched when the dialog closes, and onLocationPermissionResult opens TobeGPSInfoFragment
     * for the current plate.
     */
    private void requestLocationPermission(ActivityResultLauncher<String[]> locationPermissionLauncher ) {
        if (!hasPermissions(locationPermissions)) {
            DialogHelper.showDescriptionDialog(activity.getSupportFragmentManager(), "使用權限說明", getString(R.string.infiniti_location_description), "了解", new NissanDescriptionDialog.DescriptionListener() {
                @Override
                public void onClose() {
                    locationPermissionLauncher.launch(locationPermissions);
                }
            });
        } else {
            AnalyticsTracker.trackEvent(context, "app-智行車聯-查詢車輛定位");

            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, TobeGPSInfoFragment.newInstance(plateNo), "查詢車輛定位");
        }
    }

    /**
     * containsValue(false) is true when even one of the two permissions was denied, and any denial
     * turns the whole feature off. The switch is set checked before the test and unchecked again
     * on denial.
     */
    private void onBluetoothPermissionResult(Map<String, Boolean> granted) {
        binding.btBinding.switchBluetooth.setChecked(true);
        if (granted.containsValue(false)) {
            // bluetooth permission is NOT granted.
            binding.btBinding.switchBluetooth.setChecked(false);
            NissanApp.setAppForeground(false);
            NissanApp.setPageMode(1);
            SharePrefHelper.setBtConnectSwitch(context, false);
            NissanApp.getInstance().attachHandler(null);
            binding.btBinding.tvBluetoothStatus.setText("未連線");
        } else {
            // bluetooth permission is granted.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                return;
            }
            if (binding.btBinding.switchBluetooth.isChecked()) {
                if ("".equals(savedKeyA) && "".equals(savedKeyB) && "".equals(savedKeyC)) {
                    UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                    binding.btBinding.tvBluetoothStatus.setText("未連線");
                } else if (!"".equals(savedKeyA) && !"".equals(savedKeyB) && !"".equals(savedKeyC)) {
                    if (NissanApp.getPageMode() == 0) {
                        if(binding.btBinding.spinnerPlateNo.getSelectedString().equals(NissanApp.getSessionToken())){
                            binding.btBinding.tvBluetoothStatus.setText("已連線");
                        }else{
                            binding.btBinding.tvBluetoothStatus.setText("未連線");
                        }
                    } else {
                        syncIalarmSettings();
                    }
                } else {
                    UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                    binding.btBinding.tvBluetoothStatus.setText("未連線");
                }
            } else {
                NissanApp.setAppForeground(false);
                NissanApp.setPageMode(1);
                SharePrefHelper.setBtConnectSwitch(context, false);
                NissanApp.getInstance().attachHandler(null);
                binding.btBinding.tvBluetoothStatus.setText("未連線");
            }
        }
    }

    /**
     * Either location permission is enough to open the page. When both are denied nothing happens
     * and no message is shown.
     */
    private void onLocationPermissionResult(Map<String, Boolean> granted) {
        // At least one of the permissions was granted: open the location page
        if (granted.containsValue(true)) {
            AnalyticsTracker.trackEvent(context, "app-智行車聯-查詢車輛定位");

            FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, TobeGPSInfoFragment.newInstance(plateNo), "查詢車輛定位");
        }
    }

    /**
     * Returns true only when every listed permission is granted. A null array gives false and an
     * empty array gives true. The log line records each raw check result, 0 for granted and -1 for
     * denied.
     */
    private boolean hasPermissions(String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                Log.d(LOG_TAG, "" + ContextCompat.checkSelfPermission(context, permission));
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Shows the fragment dialog and requests status for the given plate. Every successful response
     * first chains loadGateKeeper and then fills the last-update time and status views, or clears
     * them when there is no result. A TOKEN_EXPIRED error gets no toast here. A network error
     * shows a connection toast.
     */
    private void loadCarStatus(String plateNo) {

        // display loading dialog
        loadingDialog.show();
        // request car status from server
        WebController.getCarStatus(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();

                loadGateKeeper();

                ResultModel<CarStatusResultModel> result = gson.fromJson(response, new TypeToken<ResultModel<CarStatusResultModel>>() {
                }.getType());

                CarStatusResultModel content = result.getResult();
                if (content != null) {
                    try {
                        // The time zone is set on the shared static format before each parse. A
                        // timeDisplay in yyyy-MM-ddTHH:mm:ss form is read as GMT+08:00 and shown
                        // as yyyy/MM/dd HH:mm in minuteFormat's own zone. A parse failure shows
                        // "--".
                        isoTimestampFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                        Date updateDate = isoTimestampFormat.parse(content.getTimeDisplay());
                        if (updateDate != null) {
                            binding.statusBinding.tvLastUpdate.setText(String.format("上次更新 : %s", minuteFormat.format(updateDate.getTime())));
                        } else {
                            binding.statusBinding.tvLastUpdate.setText(String.format("上次更新 : %s", "--"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.statusBinding.tvLastUpdate.setText(String.format("上次更新 : %s", "--"));
                    }

                    updateCarStatusView(content.getLastStatus());
                } else {
                    handleNoCarStatus();

                    if (result.getError() != null && result.getError().getCode() != ResultModel.ErrorCode.TOKEN_EXPIRED) {
                        UiHelper.makeToast(context, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A null status leaves every view as it was. Otherwise it reveals the status block and fills
     * warnings, tires, mileage, range, consumption and charge state from the single latest record.
     */
    private void updateCarStatusView(CarStatusModel lastStatus) {
        if (lastStatus != null) {

            binding.statusBinding.statusContent.setVisibility(View.VISIBLE);

            binding.statusBinding.statusHeader.setVisibility(View.VISIBLE);
            binding.statusBinding.warningLights.setVisibility(View.VISIBLE);
            // The battery alert's caption depends on the model name, with a low-voltage wording
            // for the electric branch and a battery wording otherwise.
            if("LEAF".equals(ownedCar.getModelName())){
                binding.statusBinding.alertBattery.setAlertText("低電壓警示燈號");
            }else{
                binding.statusBinding.alertBattery.setAlertText("電瓶警示燈號");
            }

            // update driver warnings
            binding.statusBinding.alertBattery.setVisibility("0".equals(lastStatus.getLobat()) ? View.GONE : View.VISIBLE);
            binding.statusBinding.alertOilPressure.setVisibility(lastStatus.getWoilp() ? View.VISIBLE : View.GONE);
            binding.statusBinding.alertWaterTemp.setVisibility(lastStatus.getWcvt() ? View.VISIBLE : View.GONE);
            binding.statusBinding.alertTirePressure.setVisibility(lastStatus.getWtpms() ? View.VISIBLE : View.GONE);
            binding.statusBinding.alertTemperature.setVisibility(lastStatus.getWtmp() ? View.VISIBLE : View.GONE);
            // The no-warning text shows only when all five alerts are hidden, so it uses the same
            // five tests as the lines above.
            if (!lastStatus.getWoilp() && !lastStatus.getWcvt() && !lastStatus.getWtpms() && !lastStatus.getWtmp() && "0".equals(lastStatus.getLobat())) {
                binding.statusBinding.tvNoWarning.setVisibility(View.VISIBLE);
            } else {
                binding.statusBinding.tvNoWarning.setVisibility(View.GONE);
            }

            // update tire pressure
            binding.statusBinding.tvTireFrontLeft.setText("0.0".equals(lastStatus.getTpfl()) ? "--" : new BigDecimal(lastStatus.getTpfl()).setScale(1, RoundingMode.HALF_UP).toString());
            binding.statusBinding.tvTireFrontRight.setText("0.0".equals(lastStatus.getTpfr()) ? "--" : new BigDecimal(lastStatus.getTpfr()).setScale(1, RoundingMode.HALF_UP).toString());
            binding.statusBinding.tvTireRearLeft.setText("0.0".equals(lastStatus.getTprl()) ? "--" : new BigDecimal(lastStatus.getTprl()).setScale(1, RoundingMode.HALF_UP).toString());
            binding.statusBinding.tvTireRearRight.setText("0.0".equals(lastStatus.getTprr()) ? "--" : new BigDecimal(lastStatus.getTprr()).setScale(1, RoundingMode.HALF_UP).toString());
            binding.statusBinding.tireWarning.setVisibility(lastStatus.getWtpms() ? View.VISIBLE : View.GONE);
            // update other values
            binding.statusBinding.infoMileage.setTextValue(new BigDecimal(lastStatus.getMile()).setScale(1, RoundingMode.HALF_UP).toString() + " km");
            binding.statusBinding.infoRange.setTextValue(new BigDecimal(lastStatus.getDiste()).setScale(1, RoundingMode.HALF_UP).toString() + " km");
            binding.statusBinding.infoBatteryStatus.setTextValue("0".equals(lastStatus.getLobat()) ? "正常" : "異常");

            // The electric branch hides the battery status, titles consumption as electric use in
            // kWh/100km and uses a lighter grey. Otherwise the title is fuel use in km/L.
            // infoExtra is hidden in both branches.
            if("LEAF".equals(ownedCar.getModelName())){
                binding.statusBinding.infoExtra.setVisibility(View.GONE);
                binding.statusBinding.infoBatteryStatus.setVisibility(View.GONE);
                binding.statusBinding.infoAverageConsumption.setInfoTitle("平均電耗");
                binding.statusBinding.infoAverageConsumption.setTextValue(new BigDecimal(lastStatus.getFeco()).setScale(1, RoundingMode.HALF_UP).toString() + " kWh/100km");
                binding.statusBinding.infoAverageConsumption.setBackgroundColor(Color.parseColor("#2d2d2d"));
            }else{
                binding.statusBinding.infoExtra.setVisibility(View.GONE);
                binding.statusBinding.infoBatteryStatus.setVisibility(View.VISIBLE);
                binding.statusBinding.infoAverageConsumption.setInfoTitle("平均油耗");
                binding.statusBinding.infoAverageConsumption.setTextValue(new BigDecimal(lastStatus.getFeco()).setScale(1, RoundingMode.HALF_UP).toString() + " km/L");
                binding.statusBinding.infoAverageConsumption.setBackgroundColor(Color.parseColor("#202020"));
            }

            // A null evsoc draws the bar at 0. Otherwise the string is parsed as an int, and a
            // non-integer value throws NumberFormatException.
            binding.statusBinding.batteryStateView.updateBar(lastStatus.getEvsoc() == null ? 0 : Integer.parseInt(lastStatus.getEvsoc()), lastStatus.getEchrm(), lastStatus.getDiste());

            // echrm 0 and 3 show the full-charge estimate, with efcrt minutes split into hours and
            // minutes. For example, 135 gives 2 小時 15 分鐘, and 45 gives 45分鐘 without spaces.
            if(lastStatus.getEchrm() == 0 || lastStatus.getEchrm() == 3){
                String cRateTime = "";

                binding.statusBinding.tvChargeState.setVisibility(View.VISIBLE);
                int hours = lastStatus.getEfcrt() / 60;
                int minutes = lastStatus.getEfcrt() % 60;
                if(hours > 0){
                    cRateTime = hours + " 小時 " + minutes + " 分鐘";
                }else{
                    cRateTime = minutes + "分鐘";
                }
                binding.statusBinding.tvChargeState.setText(getString(R.string.tobe_main_est_fully_energized));
                binding.statusBinding.tvChargeTime.setText(cRateTime);
            }else{
                // The state label is made visible before the value checks. echrm 1 shows its label
                // and hides the time, and 2 shows another label with the same hour and minute
                // split. Other values leave the label visible with its previous text.
                binding.statusBinding.tvChargeState.setVisibility(View.VISIBLE);
                if(lastStatus.getEchrm() == 1){
                    binding.statusBinding.tvChargeState.setText(getString(R.string.vip_mine_other_car_infos_45));
                    binding.statusBinding.tvChargeTime.setVisibility(View.GONE);
                }else if(lastStatus.getEchrm() == 2){
                    String cRateTime = "";
                    int hours = lastStatus.getEfcrt() / 60;
                    int minutes = lastStatus.getEfcrt() % 60;
                    if(hours > 0){
                        cRateTime = hours + " 小時 " + minutes + " 分鐘";
                    }else{
                        cRateTime = minutes + "分鐘";
                    }
                    binding.statusBinding.tvChargeState.setText(getString(R.string.vip_mine_other_car_infos_44));
                    binding.statusBinding.tvChargeTime.setText(cRateTime);
                }
            }
        }
    }

    /**
     * Used when the response has no result. It keeps the header, hides all five alerts, shows the
     * no-warning text, dashes the four tires and hides the warning-light block. Mileage, range and
     * consumption keep whatever text they had before.
     */
    private void handleNoCarStatus() {
        binding.statusBinding.statusHeader.setVisibility(View.VISIBLE);
        binding.statusBinding.alertBattery.setVisibility(View.GONE);
        binding.statusBinding.alertOilPressure.setVisibility(View.GONE);
        binding.statusBinding.alertWaterTemp.setVisibility(View.GONE);
        binding.statusBinding.alertTirePressure.setVisibility(View.GONE);
        binding.statusBinding.alertTemperature.setVisibility(View.GONE);
        binding.statusBinding.tvNoWarning.setVisibility(View.VISIBLE);

        binding.statusBinding.tvTireFrontLeft.setText("--");
        binding.statusBinding.tvTireFrontRight.setText("--");
        binding.statusBinding.tvTireRearLeft.setText("--");
        binding.statusBinding.tvTireRearRight.setText("--");

        binding.statusBinding.warningLights.setVisibility(View.GONE);
    }

    /**
     * Empties the seven date labels before new chart data is drawn. Any exception is only logged.
     */
    private void clearChartValues() {
        try {
            binding.chartBinding.tvDay1.setText("");
            binding.chartBinding.tvDay2.setText("");
            binding.chartBinding.tvDay3.setText("");
            binding.chartBinding.tvDay4.setText("");
            binding.chartBinding.tvDay5.setText("");
            binding.chartBinding.tvDay6.setText("");
            binding.chartBinding.tvDay7.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the chart and the no-data layout while loading. Afterwards the chart shows when
     * at least one point arrived, and otherwise the no-data layout shows with dashes in all seven
     * labels. TokenHelper.handleError runs for every parsed response, including successes. On a
     * network error both stay hidden and the labels stay empty.
     */
    private void loadChartData(String chartType, String chartPeriod) {
        binding.chartBinding.layoutNoData.setVisibility(View.GONE);
        binding.chartBinding.chartView.setVisibility(View.INVISIBLE);

        // load chart data from server
        loadingDialog.show();
        WebController.getCarDataForGraph(plateNo, chartType, chartPeriod, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();

                clearChartValues();

                ResultModel<CarDataForGraphModel> result = gson.fromJson(response, new TypeToken<ResultModel<CarDataForGraphModel>>() {
                }.getType());

                CarDataForGraphModel content = result.getResult();
                if (content != null && content.getPoints() != null && content.getPoints().size() > 0) {
                    binding.chartBinding.layoutNoData.setVisibility(View.GONE);
                    binding.chartBinding.chartView.setVisibility(View.VISIBLE);

                    updateChart(content);
                } else {
                    binding.chartBinding.layoutNoData.setVisibility(View.VISIBLE);
                    binding.chartBinding.chartView.setVisibility(View.INVISIBLE);

                    binding.chartBinding.tvChartInfo.setText("");
                    binding.chartBinding.tvDay1.setText("--");
                    binding.chartBinding.tvDay2.setText("--");
                    binding.chartBinding.tvDay3.setText("--");
                    binding.chartBinding.tvDay4.setText("--");
                    binding.chartBinding.tvDay5.setText("--");
                    binding.chartBinding.tvDay6.setText("--");
                    binding.chartBinding.tvDay7.setText("--");
                }

                TokenHelper.handleError(result.getError(), true, false, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();

                clearChartValues();

                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Finds the largest value starting from 0, so a series with no positive value yields 0. It
     * labels only the first seven points but adds every point to the value and date lists. Values
     * are scaled by ten and rounded, so 12.34 is stored as 123.0.
     */
    private void updateChart(CarDataForGraphModel content) {
        if (content != null) {
            List<Points> points = content.getPoints();
            if (points != null) {
                double maxValue = 0;
                for (Points point : points) {
                    if (point.getValue() > maxValue) {
                        maxValue = point.getValue();
                    }
                }

                chartValues = new LinkedList();
                chartDates = new LinkedList();
                for (int i = 0; i < points.size(); i++) {
                    Points point = points.get(i);

                    if (i == 0) {
                        setChartLabel(binding.chartBinding.tvDay1, null, null, content, point, maxValue);
                    } else if (i == 1) {
                        setChartLabel(binding.chartBinding.tvDay2, null, null, content, point, maxValue);
                    } else if (i == 2) {
                        setChartLabel(binding.chartBinding.tvDay3, null, null, content, point, maxValue);
                    } else if (i == 3) {
                        setChartLabel(binding.chartBinding.tvDay4, null, null, content, point, maxValue);
                    } else if (i == 4) {
                        setChartLabel(binding.chartBinding.tvDay5, null, null, content, point, maxValue);
                    } else if (i == 5) {
                        setChartLabel(binding.chartBinding.tvDay6, null, null, content, point, maxValue);
                    } else if (i == 6) {
                        setChartLabel(binding.chartBinding.tvDay7, null, null, content, point, maxValue);
                    }

                    try {
                        chartValues.add(Double.valueOf(Math.round((point.getValue() * 10))));
                        // The value is added before the date is parsed, so a point whose date
                        // fails to parse adds a value but no date, and the two lists can differ in
                        // length.
                        chartDates.add(monthDayFormat.format(dateNoFormat.parse(point.getDateNo())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The third argument is the scaled maximum plus twice a quarter of it, and the
                // fourth is that quarter. For maxValue 12.34 they are 123 + 30 * 2 = 183 and 30.
                // Integer division drops remainders, so a maximum below 0.4 gives 0 as the fourth
                // argument.
                binding.chartBinding.chartView.setData(chartValues, chartDates, ((Double.valueOf(maxValue * 10).intValue()) + ((Double.valueOf(maxValue * 10).intValue()) / 4 * 2)), ((Double.valueOf(maxValue * 10).intValue()) / 4));
            }
        }
    }

    /**
     * Writes the point's date as MMdd into label1. A date that fails to parse is logged, and the
     * label keeps the empty text set by clearChartValues.
     */
    private void setChartLabel(TextView label1, TextView label2, View view,  CarDataForGraphModel content, Points point, double maxValue) {
        point.getValue().doubleValue();
        try {
            label1.setText(monthDayFormat.format(dateNoFormat.parse(point.getDateNo())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the DCM section and divider, then shows them if any car in the shared list has the
     * current plate, a non-empty device id and a non-empty DCM IMEI. plateNo has to be non-null
     * here because equals is called on it.
     */
    private void updateDcmButtons() {
        binding.btBinding.dcmSection.setVisibility(View.GONE);
        binding.btBinding.dcmDivider.setVisibility(View.GONE);

        OwnedCarList ownedCarList = AppConstants.ownedCarList;
        if (ownedCarList != null) {
            for (OwnedCarsModel car : ownedCarList.cars) {
                // The IMEI is assigned to dcmImei inside the condition, and only after the plate
                // and device id tests pass, so the field is left as it was for non-matching cars.
                if (plateNo.equals(car.getPlateNo()) && car.getTobeDeviceId() != null && !car.getTobeDeviceId().isEmpty()
                        && !"".equals(dcmImei = car.getDcmImei()) && dcmImei != null) {
                    binding.btBinding.dcmSection.setVisibility(View.VISIBLE);
                    binding.btBinding.dcmDivider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hides the GPS panel, then collects cars that have a DCM IMEI or an ialarm number into
     * carsWithImei and builds the spinner from them after the last car. With a null list or an
     * empty one the spinner is never set up, and the plate fields keep their earlier values.
     */
    private void loadOwnedCars() {
        binding.gpsInfoBinding.getRoot().setVisibility(View.GONE);

        OwnedCarList ownedCarList = AppConstants.ownedCarList;
        if (ownedCarList != null) {
            List cars = ownedCarList.cars;

            carCount = cars.size();
            carIndex = 0;

            carsWithImei.clear();
            if (cars.size() > 0) {
                for (Iterator it = cars.iterator(); it.hasNext(); ) {
                    OwnedCarsModel item = (OwnedCarsModel)it.next();
                    if ((item.getDcmImei() != null && !"".equals(item.getDcmImei())) || (item.getIalarmNo() != null && !"".equals(item.getIalarmNo()))) {
                        carsWithImei.add(item);
                    }
                    // All cars processed
                    if (++carIndex == carCount) {
                        for (Iterator it2 = carsWithImei.iterator(); it2.hasNext(); ) {
                            OwnedCarsModel item2 = (OwnedCarsModel)it2.next();
                            item2.getPlateNo().equals(plateNo);
                        }

                        setupCarSpinner(carsWithImei);

                    }
                }
            }
        }
    }

    /**
     * Keeps only cars with a device id and fills the four parallel lists in the same order. The
     * first such car fills plateNo, tobeDeviceId and modelNo only where each is the empty string,
     * and ownedCar only if it is null. A null field stays null, because an empty-string comparison
     * with null is false.
     */
    private void setupCarSpinner(List<OwnedCarsModel> ownedCars) {
        if (ownedCars == null) {

            return;
        }

        plateNos.clear();
        deviceIds.clear();
        modelNos.clear();
        this.ownedCars.clear();
        if (ownedCars.size() > 0) {
            for (OwnedCarsModel car : ownedCars) {
                if (car.getTobeDeviceId() != null) {
                    plateNos.add(car.getPlateNo());
                    deviceIds.add(car.getTobeDeviceId());
                    modelNos.add(car.getModelNo());
                    this.ownedCars.add(car);
                    if ("".equals(plateNo)) {
                        plateNo = car.getPlateNo();
                    }
                    if ("".equals(tobeDeviceId)) {
                        tobeDeviceId = car.getTobeDeviceId();
                    }
                    if ("".equals(modelNo)) {
                        modelNo = car.getModelNo();
                    }
                    if (ownedCar == null) {
                        ownedCar = car;
                    }
                }
            }
        }

        if (plateNos != null) {
            binding.btBinding.spinnerPlateNo.setAdapter(plateNos);
            // The plate, device id, model and car are switched before the Bluetooth branch runs,
            // so it sees the values of this selection.
            binding.btBinding.spinnerPlateNo.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
                @Override
                public void onSelected(int position) {
                    AnalyticsTracker.trackEvent(context, "app-智行車聯-選擇車牌");

                    plateNo = plateNos.get(position);
                    tobeDeviceId = deviceIds.get(position);
                    modelNo = modelNos.get(position);
                    ownedCar = TobeMainFragment.this.ownedCars.get(position);

                    if (binding.btBinding.switchBluetooth.isChecked()) {
                        // is ON

                        if (bluetoothManager != null) {
                            bluetoothAdapter = bluetoothManager.getAdapter();
                            if (bluetoothAdapter != null) {
                                // Keys are reloaded for the newly selected plate before either the
                                // Android 12 flow or the legacy branch reads them.
                                savedKeyA = SharePrefHelper.getUuid(context, plateNo);
                                savedKeyB = SharePrefHelper.getPin(context, plateNo);
                                savedKeyC = SharePrefHelper.getEcuid(context, plateNo);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    requestBluetoothPermission(bluetoothPermissionLauncher);
                                } else {
                                    if (bluetoothAdapter.isEnabled()) {
                                        if (NissanApp.getPageMode() == 0) {
                                            updateBluetoothStatus();
                                        } else if (NissanApp.getPageMode() == 1) {
                                            if ("".equals(savedKeyA) && "".equals(savedKeyB) && "".equals(savedKeyC)) {
                                                Log.d(LOG_TAG, "尚未綁定");
                                                UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                                                updateBluetoothStatus();
                                            } else if (!"".equals(savedKeyA) && !"".equals(savedKeyB) && !"".equals(savedKeyC)) {
                                                syncIalarmSettings();
                                            } else {
                                                UiHelper.makeToast(context, "資料不完整，請重新綁定", Toast.LENGTH_SHORT).show();
                                                updateBluetoothStatus();
                                            }
                                        } else if (NissanApp.getPageMode() == 2) {
                                            binding.btBinding.tvBluetoothStatus.setText("正在嘗試連線中...");
                                        } else {
                                            // Page modes other than 0, 1 and 2 only refresh the
                                            // status text.
                                            updateBluetoothStatus();
                                        }
                                    } else {
                                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(enableBtIntent, 1);
                                    }
                                }
                            } else {
                                UiHelper.makeToast(context, "您的裝置不支援藍牙", Toast.LENGTH_SHORT).show();
                                updateBluetoothStatus();
                            }
                        }

                    } else {
                        updateBluetoothStatus();
                    }

                    setupChartSpinner();

                    updateCarVisibility();
                }
            });
            // Selects the current plate in the spinner once the adapter and listener are in place.
            binding.btBinding.spinnerPlateNo.setItemSelection(plateNo);
        }
    }

    /**
     * Does nothing when ownedCar is null. Otherwise it picks the electric or fuel label set by
     * model name and toggles the electric info block to match. Its listener turns a position into
     * chartType and chartPeriod and loads the chart.
     */
    private void setupChartSpinner() {

        if (ownedCar != null) {
            if ("LEAF".equals(ownedCar.getModelName())) {
                this.binding.chartBinding.spinnerChartType.setItems(null, new ArrayList<String>(Arrays.asList(evChartLabels)));
                this.binding.statusBinding.evInfoLayout.setVisibility(View.VISIBLE);
                this.binding.statusBinding.evInfoTitle.setVisibility(View.VISIBLE);


            } else {
                this.binding.chartBinding.spinnerChartType.setItems(null, new ArrayList<String>(Arrays.asList(fuelChartLabels)));
                this.binding.statusBinding.evInfoLayout.setVisibility(View.GONE);
                this.binding.statusBinding.evInfoTitle.setVisibility(View.GONE);
            }

            this.binding.chartBinding.spinnerChartType.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    AnalyticsTracker.trackEvent(context, "app-智行車聯-統計圖表下拉選單");

                    // Three periods (day, week, month) per chart type
                    if (position < 3) {
                        chartType = "feco";
                    } else if (position < 6) {
                        chartType = "mile";
                    } else {
                        chartType = "battv";
                    }
                    if (position % 3 == 0) {
                        chartPeriod = "day";
                    } else if (position % 3 == 1) {
                        chartPeriod = "week";
                    } else {
                        chartPeriod = "month";
                    }
                    loadChartData(chartType, chartPeriod);
                }
            });
            this.binding.chartBinding.spinnerChartType.setHasDefault(0);
        }
    }

    /**
     * Scans the shared car list for entries with the current plate and a non-empty device id and
     * configures the sections by equipment. An ialarm number is tested first, then a DCM IMEI, and
     * otherwise only GPS is shown. A plate listed more than once is configured once per match, and
     * the last one decides. AppConstants.ownedCarList and plateNo must both be non-null.
     */
    public void updateCarVisibility() {
        binding.gpsInfoBinding.getRoot().setVisibility(View.GONE);

        for (OwnedCarsModel car : AppConstants.ownedCarList.cars) {
            if (plateNo.equals(car.getPlateNo()) && car.getTobeDeviceId() != null && !car.getTobeDeviceId().isEmpty()) {
                if (car.getIalarmNo() != null && !"".equals(car.getIalarmNo())) {
                    // car with iAlarm device
                    binding.gpsInfoBinding.getRoot().setVisibility(View.GONE);
                    binding.statusBinding.getRoot().setVisibility(View.VISIBLE);
                    binding.chartBinding.getRoot().setVisibility(View.VISIBLE);
                    binding.btBinding.ialarmSection.setVisibility(View.VISIBLE);
                    binding.btBinding.ialarmSwitchSection.setVisibility(View.VISIBLE);
                    binding.btBinding.defaultCarHint.setVisibility(View.VISIBLE);
                    binding.btBinding.defaultCarHintIcon.setVisibility(View.VISIBLE);
                    binding.btBinding.connectedSection.setVisibility(View.VISIBLE);
                    binding.btBinding.bindingSection.setVisibility(View.VISIBLE);
                    binding.btBinding.ialarmSettingSection.setVisibility(View.VISIBLE);
                    binding.btBinding.dcmSection.setVisibility(View.VISIBLE);
                    binding.buttonsBinding.btnRemoteLock.setVisibility(View.VISIBLE);
                    binding.buttonsBinding.btnRemoteUnlock.setVisibility(View.VISIBLE);
                    loadCarStatus(plateNo);
                    // A chart loads only after the chart spinner has reported a selection. Before
                    // that the spinner is told to default to position 3.
                    if (chartType != null && chartPeriod != null) {
                        loadChartData(chartType, chartPeriod);
                    } else {
                        binding.chartBinding.spinnerChartType.setHasDefault(3);
                    }
                    // When setChecked flips the checkbox to true, its change listener runs, which
                    // stores this car as the default again and goes through the Bluetooth branch.
                    // Flipping it to false runs the listener with nothing to do.
                    if (plateNo.equals(SharePrefHelper.getPlateNo(context))) {
                        binding.btBinding.cbDefaultCar.setChecked(true);
                        binding.btBinding.defaultCarHint.setVisibility(View.GONE);
                        binding.btBinding.defaultCarHintIcon.setVisibility(View.GONE);
                    } else {
                        binding.btBinding.cbDefaultCar.setChecked(false);
                        binding.btBinding.defaultCarHint.setVisibility(View.VISIBLE);
                        binding.btBinding.defaultCarHintIcon.setVisibility(View.VISIBLE);
                    }
                    updateDcmButtons();
                } else if (car.getDcmImei() != null && !"".equals(car.getDcmImei())) {
                    // car with DCM only
                    binding.gpsInfoBinding.getRoot().setVisibility(View.GONE);
                    binding.statusBinding.getRoot().setVisibility(View.VISIBLE);
                    binding.chartBinding.getRoot().setVisibility(View.VISIBLE);
                    binding.btBinding.ialarmSection.setVisibility(View.GONE);
                    binding.btBinding.ialarmSwitchSection.setVisibility(View.GONE);
                    binding.btBinding.defaultCarHint.setVisibility(View.GONE);
                    binding.btBinding.defaultCarHintIcon.setVisibility(View.GONE);
                    binding.btBinding.connectedSection.setVisibility(View.VISIBLE);
                    binding.btBinding.bindingSection.setVisibility(View.GONE);
                    binding.btBinding.dcmSection.setVisibility(View.VISIBLE);
                    binding.buttonsBinding.btnRemoteLock.setVisibility(View.GONE);
                    binding.buttonsBinding.btnRemoteUnlock.setVisibility(View.GONE);
                    binding.btBinding.ialarmSettingSection.setVisibility(View.GONE);
                    loadCarStatus(plateNo);
                    if (chartType != null && chartPeriod != null) {
                        loadChartData(chartType, chartPeriod);
                    } else {
                        binding.chartBinding.spinnerChartType.setHasDefault(3);
                    }
                    if (plateNo.equals(SharePrefHelper.getPlateNo(context))) {
                        binding.btBinding.cbDefaultCar.setChecked(true);
                        binding.btBinding.defaultCarHint.setVisibility(View.GONE);
                        binding.btBinding.defaultCarHintIcon.setVisibility(View.GONE);
                    } else {
                        binding.btBinding.cbDefaultCar.setChecked(false);
                        binding.btBinding.defaultCarHint.setVisibility(View.VISIBLE);
                        binding.btBinding.defaultCarHintIcon.setVisibility(View.VISIBLE);
                    }
                    updateDcmButtons();
                } else {
                    // neither iAlarm nor DCM: only the GPS info is shown
                    binding.statusBinding.getRoot().setVisibility(View.GONE);
                    binding.chartBinding.getRoot().setVisibility(View.GONE);
                    binding.gpsInfoBinding.getRoot().setVisibility(View.VISIBLE);
                    binding.btBinding.ialarmSection.setVisibility(View.GONE);
                    binding.btBinding.ialarmSwitchSection.setVisibility(View.GONE);
                    binding.btBinding.defaultCarHint.setVisibility(View.GONE);
                    binding.btBinding.defaultCarHintIcon.setVisibility(View.GONE);
                    binding.btBinding.connectedSection.setVisibility(View.GONE);
                    binding.btBinding.bindingSection.setVisibility(View.VISIBLE);
                    binding.btBinding.dcmSection.setVisibility(View.GONE);
                    binding.buttonsBinding.btnRemoteLock.setVisibility(View.GONE);
                    binding.buttonsBinding.btnRemoteUnlock.setVisibility(View.GONE);
                    binding.btBinding.ialarmSettingSection.setVisibility(View.GONE);
                    loadGpsInfo();
                }
            }
        }
    }

    /**
     * Shows connected only when the plate equals the session token set by syncIalarmSettings and
     * the app foreground flag is set. Every other case, including a null plate, shows not
     * connected.
     */
    private void updateBluetoothStatus() {
        if(plateNo != null) {
            if (plateNo.equals(NissanApp.getSessionToken())) {
                if (NissanApp.isAppForeground()) {
                    binding.btBinding.tvBluetoothStatus.setText("已連線");
                } else {
                    binding.btBinding.tvBluetoothStatus.setText("未連線");
                }
            } else {
                binding.btBinding.tvBluetoothStatus.setText("未連線");
            }
        }else{
            binding.btBinding.tvBluetoothStatus.setText("未連線");
        }
    }

    /**
     * Fetches settings for plateNo. A result stores the switch flag, the get and put intervals and
     * the version, and an error other than TOKEN_EXPIRED is toasted. Success and network failure
     * end the same way: the connecting text, a detached handler and, 1000 ms later, the session
     * token, car type and page mode 2 set before startTobeServer runs with the three keys.
     */
    private void syncIalarmSettings() {
        UiHelper.getLoadingDialog().show();

        WebController.getIalarmSetting(plateNo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        UiHelper.getLoadingDialog().dismiss();

                        final ResultModel<IalarmSettingModel> ret = gson.fromJson(response, new TypeToken<ResultModel<IalarmSettingModel>>() {
                        }.getType());
                        IalarmSettingModel content = ret.getResult();
                        if (content != null) {
                            SharePrefHelper.setBtConnectSwitch(context, true);
                            SharePrefHelper.setCarDataGetInterval(context, content.getCarDataGetInterval());
                            SharePrefHelper.setCarDataPutInterval(context, content.getCarDataPutInterval());
                            SharePrefHelper.setVersion(context, content.getVersion());
                        } else if (ret.getError() != null && ret.getError().getCode() != ResultModel.ErrorCode.TOKEN_EXPIRED) {
                            UiHelper.makeToast(context, ret.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        binding.btBinding.tvBluetoothStatus.setText("正在嘗試連線中...");
                        NissanApp.getInstance().attachHandler(null);
                        // Session token, car type and page mode 2 are set before the server
                        // starts, 1000 ms later on the main looper. The status checks compare the
                        // selected plate against this token.
                        handler.postDelayed(() -> {
                            NissanApp.setSessionToken(plateNo);
                            NissanApp.setCarType(modelNo);
                            NissanApp.setPageMode(2);
                            NissanApp.getInstance().startTobeServer(savedKeyA, savedKeyB, savedKeyC);
                        }, 1000);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getLoadingDialog().dismiss();

                        binding.btBinding.tvBluetoothStatus.setText("正在嘗試連線中...");
                        NissanApp.getInstance().attachHandler(null);
                        handler.postDelayed(() -> {
                            NissanApp.setSessionToken(plateNo);
                            NissanApp.setCarType(modelNo);
                            NissanApp.setPageMode(2);
                            NissanApp.getInstance().startTobeServer(savedKeyA, savedKeyB, savedKeyC);
                        }, 1000);
                    }
                });
    }

    /**
     * Uses the shared UiHelper dialog. A result fills the time and the speed rounded half-up to a
     * whole number, so 47.5 shows 48, and moves the map marker. No result dashes both fields.
     * Parse exceptions are logged, and a network error only dismisses the dialog.
     */
    private void loadGpsInfo() {
        UiHelper.getLoadingDialog().show();

        WebController.getGpsInfo(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();

                try {
                    ResultModel<GPSInfoModel> result = gson.fromJson(response, new TypeToken<ResultModel<GPSInfoModel>>() {
                    }.getType());
                    gpsInfo = result.getResult();
                    if (gpsInfo != null) {
                        // update UI
                        binding.gpsInfoBinding.tvGpsTime.setText(gpsInfo.getTimeDisplay());
                        binding.gpsInfoBinding.tvGpsSpeed.setText(BigDecimal.valueOf(gpsInfo.getSpeed()).setScale(0, RoundingMode.HALF_UP).toString());

                        mapFragment.updateVehicleLocation(gpsInfo);

                    } else {
                        binding.gpsInfoBinding.tvGpsTime.setText("--");
                        binding.gpsInfoBinding.tvGpsSpeed.setText("--");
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

    /**
     * Only the result string "delivered" counts as success, and both commands then show the same
     * delivered toast. Any other result shows a lock or unlock failure toast chosen by the
     * command, and a network error shows a send-failed toast.
     */
    private void sendRemoteCommand(final String command) {
        loadingDialog.show();

        WebController.sendDcmCommand(plateNo, command, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        ResultModel<String> result = gson.fromJson(response, new TypeToken<ResultModel<String>>() {
                        }.getType());
                        if ("delivered".equals(result.getResult())) {
                            if ("doorlock".equals(command)) {
                                UiHelper.makeToast(context, "訊息已送達", Toast.LENGTH_SHORT).show();
                            } else {
                                UiHelper.makeToast(context, "訊息已送達", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if ("doorlock".equals(command)) {
                                UiHelper.makeToast(context, "上鎖失敗", Toast.LENGTH_SHORT).show();
                            } else {
                                UiHelper.makeToast(context, "解鎖失敗", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();

                        UiHelper.makeToast(context, "訊息傳送失敗", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Runs after each status response. A result stores the API key, base URI and JWT secret value
     * in preferences, and no result leaves the stored values unchanged.
     */
    private void loadGateKeeper() {
        loadingDialog.show();

        WebController.getGateKeeperSetting(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();

                ResultModel<GateKeeperModel> result = gson.fromJson(response, new TypeToken<ResultModel<GateKeeperModel>>() {
                }.getType());

                GateKeeperModel content = result.getResult();
                if (content != null) {
                    SharePrefHelper.setApiKey(context, content.getApiKey());
                    SharePrefHelper.setBaseUri(context, content.getBaseUri());
                    SharePrefHelper.setJwtSecret(context, content.getJwtSecret());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only status 0 from GoogleApiAvailability counts as available. In that case GPS info is
     * requested and a new map fragment is added to R.id.map_placeholder through the activity's
     * fragment manager. The field is replaced synchronously, so the later GPS response updates the
     * new instance. Any other status shows the library's error dialog.
     */
    private void initMap() {
        // Check that the map service is available
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status == 0) {
            loadGpsInfo();

            // Add the map fragment
            FragmentTransaction fragmentTx = activity.getSupportFragmentManager().beginTransaction();
            mapFragment = NissanMapFragment.newInstance();
            fragmentTx.add(R.id.map_placeholder, mapFragment, "nissanMapFragment");
            fragmentTx.setTransition(4097);
            fragmentTx.commit();
        } else {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, status, 10, null).show();
        }
    }
}
