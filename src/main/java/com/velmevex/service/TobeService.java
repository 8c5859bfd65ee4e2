/*
 * Bound service that drives a ControlModule and relays its results to the UI. Clients bind, get
 * the instance through ServiceBinder and call start, stop or setting methods, each of which stores
 * the caller's Handler; CarInfoListener callbacks then post every result to that Handler as a
 * what=1 message. A CONNECTED event starts a Timer: onCarInfoUpdate turns each data map into an
 * IalarmRequestModel in pendingModels, and UploadTimerTask sends the whole list, clearing it on
 * success. Error events cancel the timer, and Bluetooth turning off stops the module.
 */
package com.velmevex.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draranix.cclib.ControlModule;
import com.draranix.cclib.StatusCodes;
import com.draranix.cclib.intf.CarInfoListener;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.object.IalarmRequestModel;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class TobeService extends Service implements CarInfoListener {

    private static final String TAG = "TobeService";
    /**
     * Static, so one module is shared by all instances; onCreate replaces it, while
     * startTobeService2 creates one only if none exists.
     */
    private static ControlModule controlModule;
    /**
     * Static and replaced by each public call that takes a Handler, so callbacks always go to the
     * most recent caller's Handler; while it is null, results are dropped.
     */
    private static Handler callbackHandler;
    private ServiceBinder binder = new ServiceBinder();
    private Timer pollTimer;
    private Context context;
    private Bundle carInfoBundle;
    /**
     * Created lazily by the first car data update and holds snapshots not yet uploaded; the timer
     * thread reads it and upload callbacks clear it.
     */
    private List<IalarmRequestModel> pendingModels = null;
    /**
     * Upload period in seconds, reloaded from preferences in onCreate and before each timer
     * restart.
     */
    private int interval = 30;
    /**
     * True from the start of an upload until its response or error arrives; while set,
     * onCarInfoUpdate drops incoming data.
     */
    private boolean uploading = false;

    /**
     * Timer tasks run on the Timer's own thread, so toasts are posted here to run on the main
     * thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on each timer tick. With data pending, it marks an upload in progress, shows a toast
     * and sends the whole list with the stored base URI, API key and JWT secret; otherwise it only
     * shows a toast.
     */
    private class UploadTimerTask extends TimerTask {

        @Override
        public void run() {
            if (pendingModels != null && pendingModels.size() > 0) {
                uploading = true;

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UiHelper.makeText(context, "傳送車體資料中...", Toast.LENGTH_SHORT).show();
                    }
                });

                WebController.reportCarData(SharePrefHelper.getBaseUri(context),
                        SharePrefHelper.getApiKey(context),
                        SharePrefHelper.getJwtSecret(context),
                        pendingModels,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                handleResponse((String) response);
                            }

                            public void handleResponse(String response) {
                                uploading = false;
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UiHelper.makeText(context, "車機資訊已上傳", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                // Because onCarInfoUpdate adds nothing while uploading is true,
                                // clearing here removes exactly the snapshots that were sent; a
                                // failed upload skips this and keeps them.
                                pendingModels.clear();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The list is kept, so the next tick retries with these snapshots
                                // plus any added since.
                                uploading = false;
                                UiHelper.makeText(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UiHelper.makeText(context, "無車體資料", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Starts the module in central mode; results come back later through the CarInfoListener
     * callbacks to the given handler.
     */
    public void startTobeService2(Handler handler) {

        callbackHandler = handler;

        if (controlModule == null)
            controlModule = new ControlModule(context, this);

        Log.d(TAG, "startTobeService()");

        controlModule.startServiceInCentralMode();
    }

    /**
     * Stops the module and the upload timer; the timer is only cancelled when a module exists.
     */
    public void stopTobeService(Handler handler) {
        callbackHandler = handler;

        if (controlModule != null) {
            controlModule.stopService();
            if (pollTimer != null) {
                pollTimer.cancel();
            }
        }
    }

    /**
     * Does nothing while no module exists; ip, vin and key are passed through unchanged.
     */
    public void startPeripheralsMode(String ip, String vin, String key) {
        if (controlModule != null) {
            controlModule.startServiceInPeripheralsMode(ip, vin, key);
        }
    }

    /**
     * Restricting the intent to this package keeps the broadcast inside the app; the status goes
     * in the same BLE_STATUS extra key that BleLinkedBroadcastReceiver reads, 0 after connecting
     * and 1 after an error.
     */
    public void sendBleLinkedBroadcast(int statusCode) {
        Intent intent = new Intent();
        intent.setAction("com.velmevex.view.fragment.tobe.BleLinkedBroadcastReceiver");
        intent.setPackage(context.getPackageName());
        intent.putExtra("BLE_STATUS", statusCode);
        sendBroadcast(intent);
    }

    /**
     * Same shape as the linked broadcast under a different action, still with the BLE_STATUS key;
     * it is only sent with 0 here.
     */
    public void sendChangeRTimeBroadcast(int statusCode) {
        Intent intent = new Intent();
        intent.setAction("com.velmevex.view.fragment.tobe.ChangeRTimeBroadcastReceiver");
        intent.setPackage(context.getPackageName());
        intent.putExtra("BLE_STATUS", statusCode);
        sendBroadcast(intent);
    }

    public void changeCarRFTime(int time, Handler handler) {
        callbackHandler = handler;

        if (controlModule != null)
            controlModule.changeCarRFTime(time);
    }

    public void readAlarmSwitch(Handler handler) {
        callbackHandler = handler;

        if (controlModule != null)
            controlModule.readAlarmSwitch();
    }

    /**
     * The five flags are passed on in this order, and nothing is sent when no module exists.
     */
    public void changeAlarmSwitch(boolean btn_f_s, boolean btn_f_ur, boolean btn_t_uq, boolean btn_m_stu, boolean btn_affa, Handler handler) {
        callbackHandler = handler;

        if (controlModule != null)
            controlModule.changeAlarmSwitch(btn_f_s, btn_f_ur, btn_t_uq, btn_m_stu, btn_affa);
    }

    public void changeKey(String iAlarmOldKey, String iAlarmNewKey, Handler handler) {
        callbackHandler = handler;

        if (controlModule != null)
            controlModule.changeKey(iAlarmOldKey, iAlarmNewKey);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCarInfoError(int eventId) {

    }

    /**
     * Copies the map's entries into the reused bundle, builds one model from known keys and
     * appends it to pendingModels. Maps arriving while uploading is true are dropped.
     */
    @Override
    public void onCarInfoUpdate(HashMap map) {
        if (map == null || uploading)
            return;

        // Clearing the reused bundle stops keys from an earlier map leaking into this snapshot.
        if (carInfoBundle == null)
            carInfoBundle = new Bundle();
        else
            carInfoBundle.clear();

        // Every key and value is cast to String, so the map must hold strings only.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            carInfoBundle.putString(key, val);
        }

        if (pendingModels == null)
            pendingModels = new ArrayList<>();

        IalarmRequestModel model = new IalarmRequestModel();
        model.setBattv(carInfoBundle.getString("batteryVoltage"));
        model.setDeviceid(SharePrefHelper.getIalarmNo(context));
        model.setDiste(carInfoBundle.getString("distanceToEmpty"));
        model.setErpm(carInfoBundle.getString("engineRPM"));
        model.setFeco(carInfoBundle.getString("avgFuelEconomy"));
        String lowBatteryVoltage = carInfoBundle.getString("lowBatteryVoltage");
        // Low battery is the one required key: a missing value throws NullPointerException here
        // and a non-numeric one NumberFormatException in parseInt, so no model is added. Other
        // missing keys just become null.
        Objects.requireNonNull(lowBatteryVoltage);
        model.setLobat(Integer.parseInt(lowBatteryVoltage));
        model.setMile(carInfoBundle.getString("distanceTotalizer"));
        model.setTpfl(carInfoBundle.getString("tirePressureFL"));
        model.setTpfr(carInfoBundle.getString("tirePressureFR"));
        model.setTprl(carInfoBundle.getString("tirePressureRL"));
        model.setTprr(carInfoBundle.getString("tirePressureRR"));
        model.setModel(NissanApp.getCarType());
        // Seconds since the epoch: e.g. 12,345,678 ms divided by 1000 gives 12,345, which is then
        // parsed back to an int.
        model.setTstamp(Integer.parseInt(String.valueOf(new Date().getTime() / 1000)));
        model.setWcvt(carInfoBundle.getString("atcvtCheckWarning"));
        model.setWoilp(carInfoBundle.getString("oilPressureWarning"));
        model.setWtmp(carInfoBundle.getString("warningWaterTemp"));
        model.setWtpms(carInfoBundle.getString("tpmsWarningLamp"));

        pendingModels.add(model);
    }

    /**
     * Each callback below that reports a result posts message what=1 to the latest Handler with a
     * result bundle; this one carries isSuccess and code.
     */
    @Override
    public void onStartServiceRequest(boolean result, int work) {
        if (callbackHandler != null) {
            Message resultMsg = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", result);
            bundle.putInt("code", work);
            resultMsg.setData(bundle);
            resultMsg.what = 1;
            callbackHandler.sendMessage(resultMsg);
        }
    }

    /**
     * Lock and unlock acknowledgements carry only isSuccess; the work value is not passed on.
     */
    @Override
    public void onLockRequestACK(boolean result, int work) {
        if (callbackHandler != null) {
            Message resultMsg = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", result);
            resultMsg.setData(bundle);
            resultMsg.what = 1;
            callbackHandler.sendMessage(resultMsg);
        }
    }

    @Override
    public void onUnLockRequestACK(boolean result, int work) {
        if (callbackHandler != null) {
            Message resultMsg = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", result);
            resultMsg.setData(bundle);
            resultMsg.what = 1;
            callbackHandler.sendMessage(resultMsg);
        }
    }

    /**
     * Returns true to every unlock request without checking anything.
     */
    @Override
    public boolean onUnLockRequest() {
        return true;

    }

    @Override
    public void onGetCarRFTimeRequest(boolean isSuccess, int code, byte time) {
    }

    @Override
    public void onChangeCarRFTimeRequest(boolean isSuccess, int code) {
        if (callbackHandler != null) {
            Message resultMsg = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", isSuccess);
            bundle.putInt("code", code);
            resultMsg.setData(bundle);
            resultMsg.what = 1;
            callbackHandler.sendMessage(resultMsg);
        }
    }

    /**
     * The only callback that also passes a string, under key iAlarmId.
     */
    @Override
    public void onChangeKeyRequest(boolean isSuccess, int code, String iAlarmId) {
        if (callbackHandler != null) {
            Message resultMsg = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", isSuccess);
            bundle.putInt("code", code);
            bundle.putString("iAlarmId", iAlarmId);
            resultMsg.setData(bundle);
            resultMsg.what = 1;
            callbackHandler.sendMessage(resultMsg);
        }
    }

    /**
     * Sends only the raw setting byte under key setting; isSuccess and code are not passed on.
     */
    @Override
    public void onGetAlarmSwitchRequest(boolean isSuccess, int code, byte btn_f_s) {
        if (callbackHandler != null) {
            Message resultMsg = new Message();
            Bundle bundle = new Bundle();
            bundle.putByte("setting", btn_f_s);
            resultMsg.setData(bundle);
            resultMsg.what = 1;
            callbackHandler.sendMessage(resultMsg);
        }
    }

    @Override
    public void onChangeAlarmSwitchRequest(boolean isSuccess, int code) {
        if (callbackHandler != null) {
            Message resultMsg = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSuccess", isSuccess);
            resultMsg.setData(bundle);
            resultMsg.what = 1;
            callbackHandler.sendMessage(resultMsg);
        }
    }

    /**
     * CONNECTED marks the app foreground with page mode 0, broadcasts 0 on both actions and
     * restarts uploads.
     */
    @Override
    public void onServiceError(int eventId) {
        // 201: connection established, start periodic upload of car data
        if (StatusCodes.CONNECTED == eventId) {
            NissanApp.setAppForeground(true);
            NissanApp.setPageMode(0);

            sendBleLinkedBroadcast(0);
            sendChangeRTimeBroadcast(0);

            restartPollTimer();
        } else if (500 == eventId ||
                (eventId > 500 &&
                        eventId < 1800) ||
                StatusCodes.SCAN_TIMEOUT == eventId ||
                StatusCodes.INVALID_UUID == eventId ||
                StatusCodes.INVALID_PASSCODE == eventId ||
                StatusCodes.INVALID_KEY == eventId ||
                StatusCodes.INVALID_RF_TIME == eventId ||
                StatusCodes.WRONG_MODE == eventId ||
                StatusCodes.NOT_CONNECTED == eventId) {
            // For 500 to 1799 and the listed status codes, the timer is cancelled and purged, the
            // app set to background with page mode 1, and 1 is broadcast on the linked action
            // only.
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
            }

            NissanApp.setAppForeground(false);
            NissanApp.setPageMode(1);

            sendBleLinkedBroadcast(1);
        } else {
            // Any other event is handled the same way, so every event other than CONNECTED stops
            // uploads.
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer.purge();
            }

            NissanApp.setAppForeground(false);
            NissanApp.setPageMode(1);

            sendBleLinkedBroadcast(1);
        }
    }

    /**
     * Reloads the interval and cancels any old timer, since a cancelled Timer cannot be reused,
     * then schedules a new one: first run after 1 s, then every interval seconds, e.g. 30 gives
     * 30000 ms. Timer.schedule rejects a period of zero or less.
     */
    private void restartPollTimer() {
        interval = SharePrefHelper.getCarDataPutInterval(context);
        if (this.pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
        }

        pollTimer = new Timer();
        pollTimer.schedule(new UploadTimerTask(), 1000, interval * 1000);
    }

    /**
     * Handed out by onBind so local clients can call this service's methods directly.
     */
    public class ServiceBinder extends Binder {

        public TobeService getService() {
            return TobeService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Replaces any module left in the static field and uses the application context, which
        // outlives this service.
        controlModule = new ControlModule(context, this);

        interval = SharePrefHelper.getCarDataPutInterval(context);

        // Watches the Bluetooth adapter's state for as long as the service lives; onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, filter);
    }

    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to STATE_OFF, so it also stops the module; other states are
            // ignored.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);

            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    if (controlModule != null) controlModule.stopService();
                    break;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (controlModule != null)
            controlModule.stopService();

        if (pollTimer != null)
            pollTimer.cancel();

        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }
}
