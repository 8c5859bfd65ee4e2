package com.zenvirix.icem.sdk.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * Finds the device's location once: the newest last-known fix of the enabled providers, else one
 * fresh update from the first enabled provider. The result is handed to a LocationResult, with
 * null when no provider is enabled or location access is refused.
 */
public class RetLocation {

    public abstract static class LocationResult {
        public abstract void gotLocation(Location location);
    }

    public void getLocation(Context context, final LocationResult locationResult) {
        try {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = manager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null || providers.isEmpty()) {
                locationResult.gotLocation(best);
                return;
            }
            manager.requestSingleUpdate(providers.get(0), new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationResult.gotLocation(location);
                }
            }, Looper.getMainLooper());
        } catch (SecurityException se) {
            RetLog.debug("RetChatAgent", "getLocation Security Exception");
            locationResult.gotLocation(null);
        }
    }
}
