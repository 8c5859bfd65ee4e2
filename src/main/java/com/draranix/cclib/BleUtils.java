/*
 * Static helpers for the BLE link: a readiness check that returns a StatusCodes value, a debug hex
 * dump of bytes, and random nonces of NONCE_LENGTH bytes drawn from one shared SecureRandom.
 */
package com.draranix.cclib;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.security.SecureRandom;

public final class BleUtils {
    private static final String TAG = "BleUtils";
    public static final int NONCE_LENGTH = 8;
    private static final SecureRandom RANDOM = new SecureRandom();

    private BleUtils() {
    }

    /** SUCCESS when BLE can be used now; else BLE_NOT_SUPPORTED, NO_PERMISSION or BLUETOOTH_OFF. */
    public static int checkSupport(Context context, BluetoothManager manager) {
        // Checked first, so a phone without BLE or without an adapter reports BLE_NOT_SUPPORTED
        // even when permissions are missing or Bluetooth is off.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                || manager == null || manager.getAdapter() == null) {
            return StatusCodes.BLE_NOT_SUPPORTED;
        }
        // The scan and connect permissions are asked for at run time only from Android 12 (S), so
        // on older versions this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && (context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            return StatusCodes.NO_PERMISSION;
        }
        if (!manager.getAdapter().isEnabled()) {
            return StatusCodes.BLUETOOTH_OFF;
        }
        return StatusCodes.SUCCESS;
    }

    public static void logBytes(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two uppercase hex digits with no separator, so {0x0A, 0xFF} logs
            // as 0AFF.
            hex.append(String.format("%02X", b));
        }
        Log.d(TAG, hex.toString());
    }

    public static byte[] newNonce() {
        byte[] nonce = new byte[NONCE_LENGTH];
        RANDOM.nextBytes(nonce);
        return nonce;
    }
}
