package com.velmevex.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small per-device values of the older screens, kept in the "Settings" preferences: the device id sent
 * with a login ("no_imei" until one is set), the phone number of the car's service location (road help),
 * and whether the first-run tutorial has been finished.
 */
public class DeviceIdHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        return prefs(context).getString("deviceId", "no_imei");
    }

    public static void setDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString("deviceId", deviceId).apply();
    }

    public static String getPhone(Context context) {
        return prefs(context).getString("servicePhone", "");
    }

    public static void setPhone(Context context, String phone) {
        prefs(context).edit().putString("servicePhone", phone).apply();
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("tutorialFinished", false);
    }

    public static void setEnabled(Context context, Boolean enabled) {
        prefs(context).edit().putBoolean("tutorialFinished", Boolean.TRUE.equals(enabled)).apply();
    }
}
