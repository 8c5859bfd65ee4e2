package com.draranix.cclib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.draranix.cclib.command.CommandBase;
import com.draranix.cclib.command.CommandBase.CommandId;
import com.draranix.cclib.intf.CarInfoListener;

import java.util.Arrays;

/**
 * Runs the module's work on its handler thread: writes and received frames, the link's life cycle, and the
 * results, which it turns into CarInfoListener calls. what = message code, arg1 = a StatusCodes value, obj = the
 * data (byte[] or String).
 */
public class ClientHandler extends Handler {
    public static final int MSG_WRITE = 2;
    public static final int MSG_RECEIVED = 3;
    /** Server mode: every POLL_PERIOD ms while the link is up, the RSSI is read and the car data asked for. */
    public static final int MSG_POLL = 4;
    public static final int MSG_READY = 5;
    public static final int MSG_STARTED = 6;
    public static final int MSG_FAILED = 7;
    public static final int MSG_RSSI = 8;
    public static final int MSG_CONNECT_TIMEOUT = 10;
    public static final int MSG_PROGRESS = 28;
    static final long POLL_PERIOD = 5000;

    private final ControlModule controlModule;

    public ClientHandler(Looper looper, ControlModule controlModule) {
        super(looper);
        this.controlModule = controlModule;
    }

    @Override
    public void handleMessage(Message msg) {
        ControlModule module = controlModule;
        GattClient client = module.bleClient;
        CarInfoListener listener = module.carInfoListener;
        // Read once: a message is taken in the role the module has when it is handled.
        StatusCodes.Role role = module.role;
        boolean ok = msg.arg1 == StatusCodes.SUCCESS;
        byte[] data = msg.obj instanceof byte[] ? (byte[]) msg.obj : null;
        switch (msg.what) {
            case MSG_WRITE:
                if (!client.write(data)) {
                    Log.w(GattClient.TAG, "write failed, link not ready");
                }
                break;
            case MSG_RECEIVED:
                CommandBase command = data.length > 0 ? module.commands.get(data[0] & 0xFF) : null;
                if (command != null) {
                    command.onReceive(Arrays.copyOfRange(data, 1, data.length));
                }
                break;
            case MSG_POLL:
                if (client.isConnected() && role == StatusCodes.Role.SERVER) {
                    client.readRssi();
                    module.commands.get(CommandId.CARINFO.value).send(null);
                    sendMessageDelayed(obtainMessage(MSG_POLL), POLL_PERIOD);
                }
                break;
            case MSG_RSSI:
                CommandBase rssi = module.commands.get(CommandId.RSSI.value);
                if (rssi != null) {
                    rssi.send(msg.arg1);
                }
                break;
            case MSG_READY:
                if (role == StatusCodes.Role.SERVER) {
                    // Hand the car its nonces for the reports it starts itself, then report the link.
                    module.commands.get(CommandId.UNLOCK.value).send(null);
                    module.commands.get(CommandId.GSENSOR.value).send(null);
                    listener.onServiceError(StatusCodes.CONNECTED);
                    removeMessages(MSG_POLL);
                    sendMessage(obtainMessage(MSG_POLL));
                } else {
                    listener.onStartServiceRequest(true, StatusCodes.SUCCESS);
                }
                break;
            case MSG_STARTED:
                listener.onStartServiceRequest(true, msg.arg1);
                break;
            case MSG_FAILED:
                listener.onServiceError(msg.arg1);
                if (role != StatusCodes.Role.SERVER) {
                    listener.onStartServiceRequest(false, msg.arg1);
                } else if (msg.arg1 == StatusCodes.DISCONNECTED || msg.arg1 == StatusCodes.CONNECT_FAILED) {
                    // The bound car went out of reach: look for it again.
                    module.scan(true);
                }
                break;
            case MSG_CONNECT_TIMEOUT:
                if (client.connectRequested && !client.connectionReady) {
                    client.initialize();
                    module.sendMessage(MSG_FAILED, StatusCodes.CONNECT_FAILED, null, null, 0);
                }
                break;
            case 9:
                listener.onChangeKeyRequest(ok, msg.arg1, (String) msg.obj);
                break;
            case 11:
                if (data != null) {
                    listener.onGetCarRFTimeRequest(ok, msg.arg1, data[0]);
                } else {
                    listener.onChangeCarRFTimeRequest(ok, msg.arg1);
                }
                break;
            case 13:
                listener.onGetAlarmSwitchRequest(ok, msg.arg1, data != null ? data[0] : 0);
                break;
            case 15:
                listener.onChangeAlarmSwitchRequest(ok, msg.arg1);
                break;
            case 17:
                listener.onUnLockRequestACK(ok, msg.arg1);
                break;
            case 19:
                listener.onLockRequestACK(ok, msg.arg1);
                break;
            case MSG_PROGRESS:
                Log.d(GattClient.TAG, String.valueOf(msg.obj));
                break;
        }
    }
}
