/*
 * Runs a Bluetooth LE link to a car unit in one of two roles. In client role it scans for a fixed
 * manufacturer payload and can only send a key-change command. In server role it scans for devices
 * advertising the secret key and sends encrypted and request commands. The start methods check
 * input, start one handler thread, set the role, build the command table, reset the GATT client
 * and begin timed scanning. A strong enough scan result stops scanning and connects after 500 ms.
 * Results and errors go to the handler thread through sendMessage, and stopService clears the
 * role, credentials, thread and Bluetooth state receiver.
 */
package com.draranix.cclib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.draranix.cclib.command.ChangeKeyCommand;
import com.draranix.cclib.command.CommandBase;
import com.draranix.cclib.command.CommandBase.CommandId;
import com.draranix.cclib.command.CommandRequest;
import com.draranix.cclib.command.EncryptedCommand;
import com.draranix.cclib.command.GsensorCommand;
import com.draranix.cclib.command.RssiCommand;
import com.draranix.cclib.intf.CarInfoListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class ControlModule {
    public static final String TAG = "ControlModule";

    /**
     * Set by startServiceInPeripheralsMode and cleared by stopService; changeKey overwrites
     * serviceUuid and passcode in client role.
     */
    String serviceUuid;
    String passcode;
    String secretKey;
    /**
     * Derived from passcode followed by serviceUuid when server mode starts, and shared by every
     * server-role command built in setupCommands.
     */
    private byte[] sessionKey;

    /**
     * The one GATT client; its state value 1 marks a connection attempt that has been started, and
     * the scan callback checks it.
     */
    GattClient bleClient;
    /**
     * Created once by startHandlerThread and set back to null by stopService, so it is null both
     * before any start and after a stop.
     */
    private ClientHandler handler = null;
    private HandlerThread handlerThread = null;
    /**
     * True only in server role; the Bluetooth state receiver uses it to remove pending messages
     * with what 4.
     */
    public boolean serverMode = false;
    private BluetoothLeScanner scanner;
    /**
     * True from startScan until a window ends or scan(false) runs; it stops a second scan from
     * starting and gates the scan callback.
     */
    private boolean scanning;
    /**
     * Counts client scan windows that ended with no connection; scan(false) resets it.
     */
    private int scanAttempts;
    /**
     * While true, scan() does nothing and returns false; only the peripheral start sets it back to
     * false.
     */
    boolean disabled = false;

    /**
     * Keyed by CommandId value and rebuilt for the current role by setupCommands.
     */
    SparseArray<CommandBase> commands = new SparseArray<>();
    Context context;
    BluetoothManager manager;
    public CarInfoListener carInfoListener;
    StatusCodes.Role role = StatusCodes.Role.NONE;
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            byte[] scanRecord = result.getScanRecord().getBytes();
            BleUtils.logBytes(scanRecord);
            result.getScanRecord().toString();

            boolean isScanning = scanning;
            Log.i("TAG", "rssi: " + result.getRssi());

            // Results that arrive after the scan has been stopped are ignored.
            if (scanning) {
                // A result must be at least -75 dBm to count: -80 is dropped and -70 goes on to
                // connect.
                if (result.getRssi() < -75) {
                    return;
                }
                result.getRssi();

                prepareScan();
                // Removes every pending handler task, including the scan-window runnables, so the
                // restart loop does not resume scanning after a device is found.
                handler.removeCallbacksAndMessages(null);
                // Stops scanning and resets scanAttempts to zero.
                scan(false);

                final BluetoothDevice scannedDevice = result.getDevice();
                // Skip when already connected or a connection attempt is running
                if (!bleClient.isConnected() && bleClient.state != 1) {
                    // Delay to make sure the BLE device is ready to connect (workaround)
                    final Timer connectTimer = new Timer();
                    // A one-shot timer fires once after 500 ms and runs the connect off the scan
                    // callback thread.
                    connectTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling after the single run ends the timer's own thread.
                            connectTimer.cancel();
                            GattClient client = bleClient;
                            if (client.adapter != null && scannedDevice != null) {
                                client.device = scannedDevice;
                                client.context = context;
                                client.controlModule.sendMessage(ClientHandler.MSG_PROGRESS, 0, null, "connect to device", 0);
                                // autoConnect false makes a direct connection attempt over the LE
                                // transport, and GATT events go to the client's callback.
                                client.gatt = scannedDevice.connectGatt(context, false, client.gattCallback, BluetoothDevice.TRANSPORT_LE);
                                client.onConnectStarted();
                                // Setting state 1 here is what stops a later scan result from
                                // starting a second connect while this one is pending.
                                client.state = 1;
                                client.connectionReady = false;
                                client.connectAttempts = 0;
                                client.connectRequested = true;
                                return;
                            }
                            // Reached when the adapter or the scanned device is missing; no
                            // connect is tried and no message is sent.
                            Log.w(GattClient.TAG, "connect() BluetoothAdapter not initialized or unspecified Device.");
                        }
                    }, 500);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            results.size();
            super.onBatchScanResults(results);
        }
    };

    /**
     * Registered only by the peripheral start and unregistered by stopService.
     */
    private BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to STATE_OFF, which matches neither case, so nothing
            // happens.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);

            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    // Restarts scanning once the adapter is back on; if disabled is set, scan()
                    // returns without scanning.
                    scan(true);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // The scan is stopped, the client is reset and BLUETOOTH_OFF is reported while
                    // the adapter is still turning off.
                    scan(false);
                    bleClient.initialize();
                    if (serverMode) handler.removeMessages(4);
                    sendMessage(ClientHandler.MSG_FAILED, StatusCodes.BLUETOOTH_OFF, null, null, 0);
                    break;
            }
        }
    };

    /**
     * Builds the GattClient and gives it the manager and adapter; a missing adapter is only logged
     * and construction still completes.
     */
    public ControlModule(Context context, CarInfoListener carInfoListener) {
        this.context = context;
        this.carInfoListener = carInfoListener;
        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        GattClient client = new GattClient(this);
        bleClient = client;
        client.manager = manager;
        client.adapter = manager.getAdapter();
        if (client.adapter == null) {
            Log.e(GattClient.TAG, "Unable to obtain a BluetoothAdapter.");
        }
    }

    /**
     * Cached after the first call; every caller in this class checks isBluetoothOn first, because
     * the adapter gives no LE scanner while it is off.
     */
    private BluetoothLeScanner getScanner() {
        if (scanner == null) {
            scanner = manager.getAdapter().getBluetoothLeScanner();
        }
        return scanner;
    }

    /**
     * Server role gets five commands that share sessionKey, each encrypted command with its own
     * fresh nonce and the secretKey bytes. Any other role gets only CHANGEKEY, keyed from passcode
     * plus serviceUuid. Server role needs secretKey and sessionKey set before this call.
     */
    private void setupCommands() {
        commands.clear();
        if (role == StatusCodes.Role.SERVER) {
            commands.put(CommandId.CARINFO.value, new EncryptedCommand(CommandId.CARINFO, this, sessionKey, BleUtils.newNonce(), secretKey.getBytes()));
            commands.put(CommandId.UNLOCK.value, new EncryptedCommand(CommandId.UNLOCK, this, sessionKey, BleUtils.newNonce(), secretKey.getBytes()));
            commands.put(CommandId.CMDREQ.value, new CommandRequest(this, sessionKey));
            commands.put(CommandId.RSSI.value, new RssiCommand(this));
            commands.put(CommandId.GSENSOR.value, new GsensorCommand(CommandId.GSENSOR, this, sessionKey, BleUtils.newNonce(), secretKey.getBytes()));
        } else {
            commands.put(CommandId.CHANGEKEY.value, new ChangeKeyCommand(this, (this.passcode + this.serviceUuid).getBytes()));
        }
    }

    private boolean isBluetoothOn() {
        BluetoothAdapter adapter = manager.getAdapter();
        // The adapter must exist, be enabled and be fully STATE_ON, so TURNING_ON and TURNING_OFF
        // count as off.
        if (adapter == null || !adapter.isEnabled() || adapter.getState() != BluetoothAdapter.STATE_ON) {
            return false;
        }
        return true;
    }

    private void startHandlerThread() {
        // A non-null handler means a thread is already running. After stopService a new thread and
        // handler are created.
        if (handler != null) {
            return;
        }
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        handler = new ClientHandler(handlerThread.getLooper(), this);
    }

    public static void prepareScan(){
    }

    /**
     * obj carries data when it is non-null, otherwise text. A delay of zero or less is posted 10
     * ms later. Nothing is sent while handler is null.
     */
    public final void sendMessage(int what, int arg1, byte[] data, String text, long delay) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            if (data != null) {
                msg.obj = data;
            } else {
                msg.obj = text;
            }
            if (delay > 0) {
                handler.sendMessageDelayed(msg, delay);
            } else {
                handler.sendMessageDelayed(msg, 10);
            }
        }
    }

    /**
     * Enabling schedules the end of a scan window and then starts a scan if none is running.
     * Client windows last 6000 ms with a 500 ms gap and stop after five. Server windows last 10000
     * ms and repeat without limit. Returns true only when a scan started or when stopping.
     */
    public final boolean scan(final boolean enable) {
        if (disabled) {
            return false;
        }
        if (enable) { // Scan for a limited time.
            if (this.role == StatusCodes.Role.CLIENT) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanning = false;
                        if (isBluetoothOn()) {
                            getScanner().stopScan(scanCallback);
                        }
                        // Client trace: windows run at 0–6, 6.5–12.5, 13–19, 19.5–25.5 and 26–32
                        // s. At 32 s the count reaches 5 and SCAN_TIMEOUT is reported instead of a
                        // restart.
                        if (++scanAttempts < 5) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scan(true);
                                }
                            }, 500);
                        } else {
                            sendMessage(ClientHandler.MSG_FAILED, StatusCodes.SCAN_TIMEOUT, null, null, 0);
                        }
                    }
                }, 6000);
            } else if (this.role == StatusCodes.Role.SERVER) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanning = false;
                        if (isBluetoothOn()) {
                            getScanner().stopScan(scanCallback);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scan(true);
                            }
                        }, 500);
                    }
                }, 10000);
            }
            // Skips starting when a scan is already running or Bluetooth is off; the window end
            // scheduled above still fires.
            if (!scanning && isBluetoothOn()) {
                scanning = true;
                final ScanFilter.Builder filter = new ScanFilter.Builder();
                List<ScanFilter> filters = new ArrayList<>();

                if (this.role == StatusCodes.Role.CLIENT) {
                    // Both roles filter on manufacturer id 0xAC01. The client matches a fixed
                    // payload and the server matches the secret key bytes, so only devices
                    // advertising that key report results.
                    filter.setManufacturerData(0xAC01, "Sample-vendor".getBytes());
                } else {
                    filter.setManufacturerData(0xAC01, secretKey.getBytes());
                }
                filters.add(filter.build());

                final ScanSettings.Builder settings = new ScanSettings.Builder();
                settings.setScanMode(ScanSettings.SCAN_MODE_BALANCED);

                getScanner().startScan(filters, settings.build(), scanCallback);
                return true;
            }
        } else {
            // Resetting attempts gives the next client start all five windows again.
            scanning = false;
            scanAttempts = 0;
            if (isBluetoothOn()) {
                getScanner().stopScan(scanCallback);
            }
            return true;
        }
        return false;
    }

    /**
     * The handler thread starts before the support result is checked, so a failure message can
     * still be queued. If already connected, only MSG_STARTED is reported. If a scan is running,
     * nothing happens and no message is sent.
     */
    public void startServiceInCentralMode() {
        int status = BleUtils.checkSupport(context, manager);
        startHandlerThread();

        if (status == StatusCodes.SUCCESS) {
            if (bleClient.isConnected()) {
                sendMessage(ClientHandler.MSG_STARTED, StatusCodes.SUCCESS, null, null, 0);
                return;
            }
            if (!scanning) {
                this.role = StatusCodes.Role.CLIENT;
                bleClient.initialize();
                bleClient.setupCharacteristics();
                scanAttempts = 0;
                serverMode = false;
                scan(true);
            }
        } else {
            sendMessage(ClientHandler.MSG_FAILED, status, null, null, 0);
        }
    }

    /**
     * Checks run in order and the first failure wins. The UUID needs at least 36 characters, the
     * passcode at least 4, and the key exactly 16. For example, a valid UUID with passcode "12"
     * gives INVALID_PASSCODE whatever the key is.
     */
    public void startServiceInPeripheralsMode(String uuid, String passcode, String key) {
        int status = StatusCodes.SUCCESS;

        // Check UUID
        if (TextUtils.isEmpty(uuid) || uuid.length() < 36) {
            status = StatusCodes.INVALID_UUID;
        } else if (TextUtils.isEmpty(passcode) || passcode.length() < 4) { // Check passcode format
            status = StatusCodes.INVALID_PASSCODE;
        } else if (TextUtils.isEmpty(key) || key.length() != 16) { // Check secret key format
            status = StatusCodes.INVALID_KEY;
        }
        startHandlerThread();

        if (status != StatusCodes.SUCCESS) {
            sendMessage(ClientHandler.MSG_FAILED, status, null, null, 0);
            return;
        }
        status = BleUtils.checkSupport(context, manager);
        if (status == StatusCodes.SUCCESS) {
            if (!scanning) {
                this.role = StatusCodes.Role.SERVER;
                this.serviceUuid = uuid;
                this.passcode = passcode;
                this.secretKey = key;
                // Uses the same passcode-then-UUID bytes that ChangeKeyCommand receives in client
                // role.
                this.sessionKey = CryptoUtils.deriveKey((this.passcode + this.serviceUuid).getBytes());
                // Must run after secretKey and sessionKey are assigned, because the server
                // commands are built from both.
                setupCommands();
                bleClient.initialize();
                bleClient.setupCharacteristics();
                scanAttempts = 0;
                serverMode = true;
                // Cleared before scan(true) so the scan is not refused.
                disabled = false;
                // MSG_STARTED is sent only if a scan actually began. With Bluetooth off no message
                // is sent, and the receiver starts scanning when the adapter turns on.
                if (scan(true)) {
                    sendMessage(ClientHandler.MSG_STARTED, StatusCodes.SUCCESS, null, null, 0);
                }
                // Unregistering first keeps repeated starts from registering the receiver twice;
                // the exception when it was not registered is ignored.
                try {
                    context.unregisterReceiver(mBluetoothStateReceiver);
                } catch (Exception ignored) {}
                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                context.registerReceiver(mBluetoothStateReceiver, filter);
            }
        } else {
            sendMessage(ClientHandler.MSG_FAILED, status, null, null, 0);
        }
    }

    /**
     * Stops the service
     */
    public void stopService() {
        // Client state is reset only while the adapter is enabled.
        scan(false);
        if (manager.getAdapter().isEnabled()) {
            bleClient.initialize();
        }
        // Credentials are cleared, so a later start must supply them again.
        this.role = StatusCodes.Role.NONE;
        this.passcode = null;
        this.serviceUuid = null;
        this.secretKey = null;

        // Quitting the looper and nulling handler turns later sendMessage calls into no-ops; the
        // next start creates a fresh thread.
        if (handlerThread != null) handlerThread.quit();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        try {
            context.unregisterReceiver(mBluetoothStateReceiver);
        } catch (Exception e) {
            Log.i(TAG, "Empty unregister.");
        }
    }

    /**
     * Only client role may change the key; other roles get WRONG_MODE under what 9.
     */
    public void changeKey(String serviceUuid, String passcode) { // Change passcode and UUID
        Objects.toString(role);
        if (role != StatusCodes.Role.CLIENT) {
            sendMessage(9, StatusCodes.WRONG_MODE, null, null, 0);
            return;
        }
        this.serviceUuid = serviceUuid;
        this.passcode = passcode;
        // Rebuilding the commands gives ChangeKeyCommand the new passcode plus UUID bytes before
        // it is sent.
        setupCommands();
        commands.get(CommandId.CHANGEKEY.value).send(null);
    }

    /**
     * Each server request follows one pattern: check the role, check the connection, then reuse
     * the shared CommandRequest. Each reports failures under its own what value, here 17.
     */
    public void unlockRequest() {
        if (role == StatusCodes.Role.SERVER) {
            if (bleClient == null || !bleClient.isConnected()) {
                sendMessage(17, StatusCodes.NOT_CONNECTED, null, null, 0);
                return;
            }
            // The single CMDREQ instance is reused, so setCommand replaces the previous name and
            // payload before send.
            CommandRequest command = (CommandRequest) commands.get(CommandId.CMDREQ.value);
            command.setCommand("unlock".getBytes(), null);
            command.send(null);
        } else {
            sendMessage(17, StatusCodes.WRONG_MODE, null, null, 0);
        }
    }

    public void lockRequest() {
        if (role == StatusCodes.Role.SERVER) {
            if (bleClient == null || !bleClient.isConnected()) {
                sendMessage(19, StatusCodes.NOT_CONNECTED, null, null, 0);
                return;
            }
            CommandRequest command = (CommandRequest) commands.get(CommandId.CMDREQ.value);
            command.setCommand("lock".getBytes(), null);
            command.send(null);
        } else {
            sendMessage(19, StatusCodes.WRONG_MODE, null, null, 0);
        }
    }

    public void changeCarRFTime(int time) {
        if (role == StatusCodes.Role.SERVER) {
            if (bleClient == null || !bleClient.isConnected()) {
                sendMessage(11, StatusCodes.NOT_CONNECTED, null, null, 0);
                return;
            }
            // Only 1 to 5 is accepted; 0 or 6 gives INVALID_RF_TIME.
            if (time > 0 && time <= 5) {
                // The int is written big-endian and its last byte is kept: time 3 becomes bytes 00
                // 00 00 03, so the payload is 0x03.
                byte[] bytesInt = ByteBuffer.allocate(4).putInt(time).array();
                CommandRequest command = (CommandRequest) commands.get(CommandId.CMDREQ.value);
                command.setCommand("CarRFTime".getBytes(), new byte[]{bytesInt[3]});
                command.send(null);
            } else {
                sendMessage(11, StatusCodes.INVALID_RF_TIME, null, null, 0);
            }
        } else {
            sendMessage(11, StatusCodes.WRONG_MODE, null, null, 0);
        }
    }

    public void readCarRFTime() {
        if (role == StatusCodes.Role.SERVER) {
            if (bleClient == null || !bleClient.isConnected()) {
                sendMessage(11, StatusCodes.NOT_CONNECTED, null, null, 0);
                return;
            }
            CommandRequest command = (CommandRequest) commands.get(CommandId.CMDREQ.value);
            // Uses the same command name as changeCarRFTime, with the single byte 0xF1 in place of
            // a 1 to 5 time value.
            command.setCommand("CarRFTime".getBytes(), new byte[]{(byte)0xF1});
            command.send(null);
        } else {
            sendMessage(11, StatusCodes.WRONG_MODE, null, null, 0);
        }
    }

    public void readAlarmSwitch() {
        if (role == StatusCodes.Role.SERVER) {
            if (bleClient == null || !bleClient.isConnected()) {
                sendMessage(13, StatusCodes.NOT_CONNECTED, null, null, 0);
                return;
            }
            CommandRequest command = (CommandRequest) commands.get(CommandId.CMDREQ.value);
            command.setCommand("GetAlarmSwitch".getBytes(), null);
            command.send(null);
        } else {
            sendMessage(13, StatusCodes.WRONG_MODE, null, null, 0);
        }
    }

    public void changeAlarmSwitch(boolean on, boolean unlockPhoto, boolean alarmLight, boolean voiceBroadcast, boolean vibrationSensitivity) {
        if (role == StatusCodes.Role.SERVER) {
            if (bleClient == null || !bleClient.isConnected()) {
                sendMessage(15, StatusCodes.NOT_CONNECTED, null, null, 0);
                return;
            }

            // Builds one flag byte: voiceBroadcast 1, alarmLight 2, unlockPhoto 4, on 8,
            // vibrationSensitivity 16. For example on, alarmLight and vibrationSensitivity give
            // 8+2+16 = 26 (0x1A), and the largest value, 31, fits in a byte.
            int data = 0;
            if (on) data += 8;
            if (unlockPhoto) data += 4;
            if (alarmLight) data += 2;
            if (voiceBroadcast) data += 1;
            if (vibrationSensitivity) data += 16;

            byte[] bytes = new byte[1];
            bytes[0] = (byte) data;
            bytes.toString();

            CommandRequest command = (CommandRequest) commands.get(CommandId.CMDREQ.value);
            command.setCommand("SetAlarmSwitch".getBytes(), bytes);
            command.send(null);
        } else {
            sendMessage(15, StatusCodes.WRONG_MODE, null, null, 0);
        }
    }
}
