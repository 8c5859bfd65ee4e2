package com.velmevex.utility;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;

/**
 * Location checks of the older screens (service locations, showrooms, booking). check, checkGps,
 * isGpsEnabled and isLocationEnabled are one operation, as the callers name it: true when the GPS
 * or the network provider is on; otherwise an alert offers the location settings and false comes
 * back. distance / getDistance (longitude first) give the metres from the last fix
 * (MainActivity.lastLocation); with no fix every place is equally far (Float.MAX_VALUE).
 */
public class GpsChecker {

    private final Context context;

    public GpsChecker(Context context) {
        this.context = context;
    }

    public boolean isLocationEnabled(FragmentManager fragmentManager) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return true;
        }
        DialogHelper.showAlert(fragmentManager, "定位服務未開啟", "請開啟定位服務，以查詢您附近的據點", "前往設定", "取消",
                new NissanAlertDialog.AlertListener() {
                    @Override
                    public void onSubmit() {
                    }

                    @Override
                    public void onCancel() {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        return false;
    }

    public boolean check(FragmentManager fragmentManager) {
        return isLocationEnabled(fragmentManager);
    }

    public boolean checkGps(FragmentManager fragmentManager) {
        return isLocationEnabled(fragmentManager);
    }

    public boolean isGpsEnabled(FragmentManager fragmentManager) {
        return isLocationEnabled(fragmentManager);
    }

    public static float getDistance(float longitude, float latitude) {
        Location from = MainActivity.lastLocation;
        if (from == null) {
            return Float.MAX_VALUE;
        }
        float[] results = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), latitude, longitude, results);
        return results[0];
    }

    public static float distance(float longitude, float latitude) {
        return getDistance(longitude, latitude);
    }
}
