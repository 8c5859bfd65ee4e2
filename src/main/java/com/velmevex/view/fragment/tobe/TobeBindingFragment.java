/*
 * Lets the user pick an owned car that has a device ID and an alarm number, then runs through
 * permission, adapter-enable and service-start steps before navigating to TobeCodeFragment.
 * onResume shows a loading dialog, and loadBindableCars filters the global owned-car list into the
 * spinner, whose selection listener sets plateNo, deviceId and modelNo. On a bind click, API 31
 * and up requests Bluetooth permissions and older versions request location permissions. After
 * that, the flow either binds directly or asks the system to enable Bluetooth with request code 1.
 * The permission callback and onActivityResult resume the flow into bindDevice, which starts the
 * service after a one-second delay and reacts to its what-1 message.
 */
package com.velmevex.view.fragment.tobe;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import navigation.FragmentNavigator;

import com.velmevex.NissanApp;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentTobeBindingBinding;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.utility.AnalyticsHelper;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.BaseFragment;
import com.velmevex.view.widget.TitleSpinnerButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TobeBindingFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TobeBindingFragment";
    private FragmentTobeBindingBinding binding;
    private BluetoothManager bluetoothManager;
    private LoadingDialog progressDialog;

    /**
     * These three lists are filled together in setupPlateSpinner, so index n in each refers to the
     * same car; the spinner listener depends on this when it reads all three at n.
     */
    private ArrayList<String> plateNos = new ArrayList<>();
    private List<String> deviceIds = new ArrayList<>();
    private List<String> modelNos = new ArrayList<>();
    private String plateNo;
    private String deviceId;
    private String modelNo;
    /**
     * Set to the default car's position in plateNos; if no car is marked default, it keeps its
     * previous value, starting at 0.
     */
    private int selectedIndex = 0;

    /**
     * Reset and counted in loadBindableCars, where the spinner is set up only once every car has
     * been counted.
     */
    private int totalCars = 0;
    private int checkedCars = 0;
    private List<OwnedCarsModel> bindableCars = new ArrayList<>();

    /**
     * 啟動藍芽綁定模式
     */
    private void bindDevice() {
        // Looks up the selected plateNo in the global owned-car list. Only a matching car with a
        // non-empty device ID counts; if none matches, isVisible stays false and the unsupported
        // toast below is shown.
        List<OwnedCarsModel> ownedCars = AppConstants.ownedCarList.cars;
        boolean isVisible = false;
        for (OwnedCarsModel car : ownedCars) {
            if (car.getPlateNo().equals(plateNo) && car.getTobeDeviceId() != null && !car.getTobeDeviceId().isEmpty()) {
                isVisible = true;
                // The car's alarm number is always stored, and its IMEI only when it is non-empty,
                // before the service is started.
                SharePrefHelper.setIalarmNo(context, car.getIalarmNo());
                if (car.getDcmImei() != null && !"".equals(car.getDcmImei()))
                    SharePrefHelper.setDcmImei(context, car.getPlateNo(), car.getDcmImei());

                NissanApp.getInstance().attachHandler(null);

                // 延遲1秒在call service
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Runs one second later on the main looper; the loading dialog is shown only at
                // this point and is dismissed when the service sends what 1.
                progressDialog.show();

                // The handler is bound to the main looper, so the dialog and navigation calls in
                // handleMessage run on the UI thread; messages with any what value other than 1
                // are ignored.
                NissanApp.getInstance().startTobeService(new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        switch (msg.what) {
                            case 1:
                                progressDialog.dismiss();

                                Bundle data = msg.getData();
                                if (data != null) {
                                    // If isSuccess is true, TobeCodeFragment is pushed with the
                                    // selected plate, model and device ID. Otherwise the toast
                                    // shows the int stored under code, which reads as 0 when the
                                    // bundle has none.
                                    if (data.getBoolean("isSuccess")) {
                                        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), false, TobeCodeFragment.newInstance(plateNo, modelNo, deviceId), "藍牙綁定");
                                    } else
                                        UiHelper.makeToast(context, "啟動綁定模式失敗, code: " + String.valueOf(data.getInt("code")), Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }
                });
                }, 1000);
            }
        }

        if (!isVisible) {
            UiHelper.makeToast(context, "您的車款不支援此功能。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 請求藍芽綁定的權限
     */
    private void requestBindPermissions() {
        requestPermissionAndBind(permissionLauncher);
    }

    private ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * These are runtime permissions from API 31 onward, and onClick requests them only on that
     * branch; older versions request locationPermissions instead.
     */
    private final String[] bluetoothPermissions = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE};
    private final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private void requestPermissionAndBind(ActivityResultLauncher<String[]> launcher) {
        // All three permissions must be granted. Otherwise a description dialog is shown, the
        // system request is launched only when the user closes it, and the result arrives in
        // onPermissionsResult.
        if (!hasPermissions(bluetoothPermissions)) {
            DialogHelper.showDescriptionDialog(activity.getSupportFragmentManager(), "使用權限說明", getString(R.string.infiniti_bluetooth_description), "了解",
                    new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {
                            launcher.launch(bluetoothPermissions);
                        }
                    });
        } else {
            bindIfEnabled();
        }
    }

    private void bindIfEnabled() {
        // A null adapter goes straight to bindDevice. A disabled adapter triggers a system request
        // to turn Bluetooth on with request code 1, which onActivityResult handles.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        } else {
            bindDevice();
        }
    }

    /**
     * Keeps only cars with both a non-empty device ID and a non-empty alarm number. Every car
     * increments checkedCars, so it equals totalCars when the loop ends and the spinner is set up
     * even for an empty list.
     */
    private void loadBindableCars() {
        List<OwnedCarsModel> ownedCars = AppConstants.ownedCarList.cars;
        bindableCars.clear();
        totalCars = ownedCars.size();
        checkedCars = 0;
        for (OwnedCarsModel car : ownedCars) {
            checkedCars++;
            if (car.getTobeDeviceId() != null && !car.getTobeDeviceId().isEmpty() && car.getIalarmNo() != null && !"".equals(car.getIalarmNo())) {
                bindableCars.add(car);
            }
        }

        if (checkedCars == totalCars) {
            setupPlateSpinner(bindableCars);
        }
    }

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Returns false at the first permission that is not granted, and also for a null array; an
     * empty array returns true.
     */
    private boolean hasPermissions(String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                Log.d(TAG, "" + ContextCompat.checkSelfPermission(context, permission));
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSIONS", "Permission is not granted: " + permission);
                    return false;
                }
                Log.d("PERMISSIONS", "Permission already granted: " + permission);
            }
            return true;
        }
        return false;
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // Binding continues only when no requested permission came back denied, and an empty
        // result map also passes; a denial ends the flow silently.
        if (!result.containsValue(false)) {
            bindIfEnabled();
        }
    }

    /**
     * 設置車牌號碼選單
     */
    private void setupPlateSpinner(List<OwnedCarsModel> carsModels) {
        // The loading dialog shown in onResume is dismissed only inside this null check.
        if (AppConstants.ownedCarList != null) {
            plateNos.clear();
            deviceIds.clear();
            modelNos.clear();
            String[] carColors = AppConstants.ownedCarList.getCarColors();
            for (OwnedCarsModel car : carsModels) {
                if (car.getTobeDeviceId() != null) {
                    plateNos.add(car.getPlateNo());
                    deviceIds.add(car.getTobeDeviceId());
                    modelNos.add(car.getModelNo());
                    // The default car's index is taken right after its plate is appended; for
                    // example, a default car added as the third entry gives size 3 minus 1, which
                    // is 2.
                    if (car.getDefault())
                        selectedIndex = plateNos.size() - 1;
                }
            }

            // With no car colors or no bindable cars, the spinner keeps its earlier adapter and
            // listener, and plateNo keeps its earlier value.
            if (carColors != null && plateNos != null && plateNos.size() > 0) {
                binding.spinnerButton.setAdapter(plateNos);
                binding.spinnerButton.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
                    @Override
                    public void onSelected(int n) {
                        plateNo = plateNos.get(n);
                        deviceId = deviceIds.get(n);
                        modelNo = modelNos.get(n);
                    }
                });

                binding.spinnerButton.setHasDefault(selectedIndex);
            }

            progressDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTobeBindingBinding.inflate(inflater, container, false);

        // Only the manager is fetched here; the adapter is read from it when the bind click is
        // handled.
        bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);

        // 進度條
        progressDialog = UiHelper.createLoadingDialog(activity);

        binding.button.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.button2.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logScreen(context, "app-智行車聯-藍牙綁定頁");
        // This dialog is dismissed in setupPlateSpinner, which loadBindableCars reaches on every
        // run.
        progressDialog.show();
        loadBindableCars();
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler, and the finally block makes the exit call
        // run even if a branch throws.
        trace.ClickTrace.onClickEnter(view);
        try {
            switch (view.getId()) {
                case R.id.v7f080075:
                    AnalyticsHelper.logEvent(context, "app-智行車聯-藍牙綁定-開始使用");
                    // Saves plateNo as the spinner listener last set it, which may be null, before
                    // switching to TobeMainFragment.
                    SharePrefHelper.setPlateNo(context, plateNo);
                    FragmentNavigator.switchFragment(activity.getSupportFragmentManager(), true, TobeMainFragment.newInstance(plateNo), "智行車聯");
                    break;
                case R.id.v7f080068:
                    // 綁定事件
                    AnalyticsHelper.logEvent(context, "app-智行車聯-藍牙綁定-開始綁定");

                    // When bluetoothManager is null, the click does nothing beyond the analytics
                    // event.
                    if (bluetoothManager != null) {
                        bluetoothAdapter = bluetoothManager.getAdapter();
                        if (bluetoothAdapter != null) {
                            // 裝置支援藍牙
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                requestBindPermissions();
                            } else {
                                if (!hasPermissions(locationPermissions)) {
                                    DialogHelper.showDescriptionDialog(activity.getSupportFragmentManager(), "使用權限說明", getString(R.string.infiniti_location_description), "了解",
                                            new NissanDescriptionDialog.DescriptionListener() {
                                                @Override
                                                public void onClose() {
                                                    permissionLauncher.launch(locationPermissions);
                                                }
                                            });

                                } else if (bluetoothAdapter.isEnabled()) {
                                    bindDevice();
                                } else {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, 1);
                                }
                            }
                        } else {
                            // 裝置不支援藍牙
                            UiHelper.makeToast(context, "您的裝置不支援藍牙", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } finally {
            trace.ClickTrace.onClickExit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the enable-Bluetooth prompt. RESULT_OK continues into bindDevice; a
        // cancel shows an explanation dialog chosen by API level, and closing that dialog does
        // nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                bindDevice();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    DialogHelper.showDescriptionDialog(getChildFragmentManager(), "使用權限說明", getString(R.string.infiniti_bluetooth_description), "了解",
                            new NissanDescriptionDialog.DescriptionListener() {
                                @Override
                                public void onClose() {
                                }
                            });

                } else {
                    DialogHelper.showDescriptionDialog(getChildFragmentManager(), "使用權限說明", getString(R.string.infiniti_location_description), "了解",
                            new NissanDescriptionDialog.DescriptionListener() {
                                @Override
                                public void onClose() {
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launcher is registered in onCreate because the activity result API requires
        // registration before the fragment is started; requestPermissionAndBind and onClick only
        // launch it later.
        super.onCreate(savedInstanceState);
        // 註冊權限
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> onPermissionsResult(result));
    }
}
