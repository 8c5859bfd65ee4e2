/*
 * Stand-in for the Tobe BLE car unit (a device, not rebuilt). Under Robolectric's Bluetooth shadows it advertises
 * with the control module's manufacturer filter (0xAC01: "Sample-vendor" while unbound, its iAlarm id once bound),
 * takes the GATT connection and answers the frames it is sent from its own state: PIN, session key, iAlarm id,
 * RF time, alarm switches, door lock and car data.
 */
package com.velmevex.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.draranix.cclib.CryptoUtils;
import com.draranix.cclib.GattClient;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TobeCarUnit {
    public static final String ADDRESS = "AC:01:00:00:00:01";
    private static final int CARINFO = 1, CMDREQ = 3, RSSI = 4, CHANGEKEY = 6;

    public final String pin;
    public final String iAlarmId;
    public int rfTime = 3;
    public byte alarmSwitch = 0x0B;
    public boolean locked = true;
    public int lastRssi;
    /** Car data as the unit reports it (hex readings, as the vehicle bus gives them). */
    public final Map<String, String> carData = new LinkedHashMap<>();

    private final BluetoothDevice device;
    private byte[] sessionKey;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    public TobeCarUnit(String pin, String iAlarmId) {
        this.pin = pin;
        this.iAlarmId = iAlarmId;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setGattConnectionInterceptor(this::onConnection);
        carData.put("batteryVoltage", "64");
        carData.put("distanceToEmpty", "1F4");
        carData.put("engineRPM", "1770");
        carData.put("avgFuelEconomy", "8C");
        carData.put("lowBatteryVoltage", "0");
        carData.put("distanceTotalizer", "3039");
        carData.put("tirePressureFL", "8C");
        carData.put("tirePressureFR", "8C");
        carData.put("tirePressureRL", "8A");
        carData.put("tirePressureRR", "8A");
        carData.put("atcvtCheckWarning", "0");
        carData.put("oilPressureWarning", "0");
        carData.put("warningWaterTemp", "0");
        carData.put("tpmsWarningLamp", "0");
    }

    /** Puts the unit in the state a finished pairing leaves: bound to this UUID with its PIN. */
    public void bindTo(String uuid) {
        sessionKey = CryptoUtils.deriveKey((pin + uuid).getBytes());
    }

    public boolean isBound() {
        return sessionKey != null;
    }

    /** Makes the unit seen by scans from now on, with the advertisement of its current state. */
    public void advertise() {
        byte[] data = isBound() ? iAlarmId.getBytes(StandardCharsets.UTF_8) : "Sample-vendor".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(2);
        ad.write(0x01);
        ad.write(0x06);
        ad.write(data.length + 3);
        ad.write(0xFF);
        ad.write(0x01);
        ad.write(0xAC);
        ad.write(data, 0, data.length);
        // The scan reports a fixed signal strength of -60 here, where a real unit's reading
        // changes with distance and surroundings.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(ad.toByteArray()), -60, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
    }

    public void disconnect() {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.notifyDisconnection(ADDRESS);
    }

    private void onConnection(BluetoothGatt connection) {
        ShadowBluetoothGatt shadow = shadowOf(connection);
        BluetoothGattService service = new BluetoothGattService(GattClient.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(GattClient.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(GattClient.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(GattClient.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // The RSSI the app reads over the connection is likewise fixed at -60, not measured as on
        // a real link.
        shadow.setRssi(-60);
        gatt = connection;
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                app.onReadRemoteRssi(g, rssi, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                receive(characteristic.getValue());
            }
        });
        // A real unit answers the connection request a moment later, on another thread.
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            shadow.notifyConnection(ADDRESS);
        }).start();
    }

    private void receive(byte[] frame) {
        int id = frame[0];
        byte[] body = Arrays.copyOfRange(frame, 1, frame.length);
        try {
            switch (id) {
                case CHANGEKEY:
                    changeKey(body);
                    break;
                case CARINFO:
                    if (isBound()) {
                        StringBuilder text = new StringBuilder();
                        carData.forEach((k, v) -> text.append(k).append('=').append(v).append('\n'));
                        send(CARINFO, CryptoUtils.seal(sessionKey, body, CryptoUtils.FROM_CAR, iAlarmId.getBytes(),
                                text.toString().getBytes(StandardCharsets.UTF_8)));
                    }
                    break;
                case CMDREQ:
                    request(Arrays.copyOf(body, 8), CryptoUtils.open(sessionKey, Arrays.copyOf(body, 8), CryptoUtils.TO_CAR,
                            null, Arrays.copyOfRange(body, 8, body.length)));
                    break;
                case RSSI:
                    lastRssi = body[0];
                    break;
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            // A frame the unit cannot read (another key) is ignored, as by the real unit.
        }
    }

    private void changeKey(byte[] body) throws GeneralSecurityException {
        byte[] nonce = Arrays.copyOf(body, 8);
        byte[] uuid = Arrays.copyOfRange(body, 8, body.length - 16);
        byte[] key = CryptoUtils.deriveKey((pin + new String(uuid, StandardCharsets.UTF_8)).getBytes());
        if (!Arrays.equals(CryptoUtils.mac(key, nonce, uuid), Arrays.copyOfRange(body, body.length - 16, body.length))) {
            send(CHANGEKEY, new byte[] {1});
            return;
        }
        sessionKey = key;
        send(CHANGEKEY, new byte[] {0}, CryptoUtils.seal(key, nonce, CryptoUtils.FROM_CAR, null, iAlarmId.getBytes()));
    }

    private void request(byte[] nonce, byte[] plain) throws GeneralSecurityException {
        int zero = 0;
        while (plain[zero] != 0) zero++;
        String name = new String(plain, 0, zero, StandardCharsets.UTF_8);
        byte[] payload = Arrays.copyOfRange(plain, zero + 1, plain.length);
        byte status = 0;
        byte[] data = new byte[0];
        switch (name) {
            case "lock":
                locked = true;
                break;
            case "unlock":
                locked = false;
                break;
            case "CarRFTime":
                if (payload[0] == (byte) 0xF1) {
                    data = new byte[] {(byte) rfTime};
                } else if (payload[0] >= 1 && payload[0] <= 5) {
                    rfTime = payload[0];
                } else {
                    status = 1;
                }
                break;
            case "GetAlarmSwitch":
                data = new byte[] {alarmSwitch};
                break;
            case "SetAlarmSwitch":
                alarmSwitch = payload[0];
                break;
            default:
                status = 1;
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(plain, 0, zero + 1);
        answer.write(status);
        answer.write(data, 0, data.length);
        send(CMDREQ, nonce, CryptoUtils.seal(sessionKey, nonce, CryptoUtils.FROM_CAR, null, answer.toByteArray()));
    }

    private void send(int id, byte[]... parts) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(id);
        for (byte[] part : parts) {
            frame.write(part, 0, part.length);
        }
        app.onCharacteristicChanged(gatt, notify, frame.toByteArray());
    }
}
