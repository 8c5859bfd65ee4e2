/*
 * Brings one GATT connection to the car unit from connect to ready and runs its writes and RSSI
 * reads one at a time. After connect it asks for a larger MTU, then discovers services and turns
 * on notifications through the client config descriptor. Only then does it mark the link ready and
 * post MSG_READY. Every callback first checks that it comes from the current gatt, so events from
 * a closed connection are dropped. Received frames, RSSI values and failures reach ControlModule
 * as handler messages, and initialize returns every field to idle on failure.
 */
package com.draranix.cclib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.UUID;

/**
 * The GATT side of the link. The car unit offers SERVICE_UUID with a write characteristic (frames to the car)
 * and a notify characteristic (frames from the car). ControlModule starts the connection; this class brings it
 * to ready (MTU, services, notifications) and hands everything on to the module's handler thread.
 */
public class GattClient {
    public static final String TAG = "GattClient";
    public static final UUID SERVICE_UUID = UUID.fromString("0000ac01-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ac02-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ac03-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int MTU = 247;
    /**
     * With 3, the first two drops before ready reconnect at once, and the third resets and reports
     * CONNECT_FAILED; see onConnectionStateChange.
     */
    static final int MAX_CONNECT_ATTEMPTS = 3;
    /**
     * Delay of the MSG_CONNECT_TIMEOUT message; if the link is still not ready when it is handled,
     * ClientHandler resets and reports CONNECT_FAILED.
     */
    static final long CONNECT_TIMEOUT = 15000;

    BluetoothAdapter adapter;
    BluetoothManager manager;
    BluetoothDevice device;
    Context context;
    BluetoothGatt gatt;
    final ControlModule controlModule;
    /** 0 = idle, 1 = connecting, 2 = connected. */
    int state;
    /**
     * Set by onReady once notifications are on; it decides whether a disconnect is reported as
     * DISCONNECTED or CONNECT_FAILED.
     */
    boolean connectionReady;
    int connectAttempts;
    boolean connectRequested;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Android takes one GATT operation at a time: frames and RSSI reads wait here, in order, until the one in
     * flight has had its callback.
     */
    private final ArrayDeque<Object> pending = new ArrayDeque<>();
    private static final Object READ_RSSI = new Object();
    /**
     * True from the start of an operation until its callback; while it is true nothing else is
     * started.
     */
    private boolean busy;
    /**
     * Set while startNext loops, so a call made from inside start returns at once.
     */
    private boolean starting;

    final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                state = 2;
                // When the MTU request is refused no onMtuChanged will come, so discovery starts
                // here.
                if (!g.requestMtu(MTU)) {
                    g.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasReady;
                // Checked again under the lock: if initialize ran meanwhile, gatt no longer
                // matches and this late event is ignored.
                synchronized (GattClient.this) {
                    if (g != gatt) {
                        return;
                    }
                    wasReady = connectionReady;
                    // Retry only for a link that was asked for and never got ready, while attempts
                    // remain.
                    if (!wasReady && connectRequested && ++connectAttempts < MAX_CONNECT_ATTEMPTS && device != null) {
                        g.close();
                        state = 1;
                        // The new gatt replaces the old one, so any later callback of the closed
                        // one fails the identity check.
                        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                        return;
                    }
                    initialize();
                }
                // Posted outside the lock; a drop after ready is DISCONNECTED, one before is
                // CONNECT_FAILED.
                controlModule.sendMessage(ClientHandler.MSG_FAILED,
                        wasReady ? StatusCodes.DISCONNECTED : StatusCodes.CONNECT_FAILED, null, null, 0);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (g == gatt) {
                g.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt) {
                return;
            }
            BluetoothGattService service = g.getService(SERVICE_UUID);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
            writeCharacteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
            // A missing service or characteristic, or a refused local notification switch, ends
            // the attempt with CONNECT_FAILED.
            if (status != BluetoothGatt.GATT_SUCCESS || notify == null || writeCharacteristic == null
                    || !g.setCharacteristicNotification(notify, true)) {
                Log.w(TAG, "car unit service not found");
                initialize();
                controlModule.sendMessage(ClientHandler.MSG_FAILED, StatusCodes.CONNECT_FAILED, null, null, 0);
                return;
            }
            BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG_UUID);
            // Without the client config descriptor there is nothing to write, so the link is ready
            // at once.
            if (config == null) {
                onReady();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g.writeDescriptor(config, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(config);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (g == gatt && CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                onReady();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (g == gatt && NOTIFY_UUID.equals(characteristic.getUuid())) {
                // Copied before it crosses to the handler thread, so the handler keeps its own
                // array.
                controlModule.sendMessage(ClientHandler.MSG_RECEIVED, 0, value.clone(), null, 0);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Older Android versions call this form; it hands the characteristic's current value
            // to the form above.
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            if (g == gatt && status == BluetoothGatt.GATT_SUCCESS) {
                controlModule.sendMessage(ClientHandler.MSG_RSSI, rssi, null, null, 0);
            }
            // The read ends the operation in flight whether or not it succeeded, so the queue
            // moves on.
            if (g == gatt) {
                onOperationDone();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (g == gatt) {
                onOperationDone();
            }
        }
    };

    public GattClient(ControlModule controlModule) {
        this.controlModule = controlModule;
    }

    /** Drops the connection, if any, and returns to idle. */
    public synchronized void initialize() {
        // Fields are cleared before the old gatt is closed, so its remaining callbacks fail the
        // identity checks; queued frames are dropped.
        BluetoothGatt old = gatt;
        gatt = null;
        state = 0;
        connectionReady = false;
        connectRequested = false;
        connectAttempts = 0;
        writeCharacteristic = null;
        pending.clear();
        busy = false;
        if (old != null) {
            old.disconnect();
            old.close();
        }
    }

    /** Forgets the characteristics of an earlier link; the next link looks them up again. */
    public void setupCharacteristics() {
        writeCharacteristic = null;
    }

    public boolean isConnected() {
        // state becomes 2 on connect, but connectionReady only after notifications are on; both
        // must hold.
        return state == 2 && connectionReady;
    }

    public void onConnectStarted() {
        controlModule.sendMessage(ClientHandler.MSG_CONNECT_TIMEOUT, 0, null, null, CONNECT_TIMEOUT);
    }

    /** Queues the frame behind the operation in flight; false when the link is not ready. */
    synchronized boolean write(byte[] frame) {
        if (gatt == null || writeCharacteristic == null || frame == null) {
            return false;
        }
        pending.add(frame);
        startNext();
        return true;
    }

    synchronized void readRssi() {
        if (gatt != null) {
            pending.add(READ_RSSI);
            startNext();
        }
    }

    private synchronized void onOperationDone() {
        busy = false;
        startNext();
    }

    /**
     * Starts waiting operations one by one. A callback that comes at once, inside the call, only frees the link:
     * the loop already running goes on, so the operations keep their order.
     */
    private synchronized void startNext() {
        if (starting) {
            return;
        }
        starting = true;
        try {
            // A refused operation frees the link again, so the loop moves on to the next one
            // instead of stalling.
            while (!busy && gatt != null && !pending.isEmpty()) {
                busy = true;
                if (!start(gatt, pending.poll())) {
                    busy = false;
                    Log.w(TAG, "GATT operation refused");
                }
            }
        } finally {
            starting = false;
        }
    }

    private boolean start(BluetoothGatt g, Object operation) {
        if (operation == READ_RSSI) {
            return g.readRemoteRssi();
        }
        byte[] frame = (byte[]) operation;
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (characteristic == null) {
            return false;
        }
        // From Android 13 the frame goes with the call and success is a status code; earlier it is
        // set on the characteristic first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return g.writeCharacteristic(characteristic, frame, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    == BluetoothStatusCodes.SUCCESS;
        }
        characteristic.setValue(frame);
        return g.writeCharacteristic(characteristic);
    }

    private void onReady() {
        // Set before the messages are posted, so isConnected is already true when MSG_READY is
        // handled.
        connectionReady = true;
        controlModule.sendMessage(ClientHandler.MSG_PROGRESS, 0, null, "link ready", 0);
        controlModule.sendMessage(ClientHandler.MSG_READY, 0, null, null, 0);
    }
}
