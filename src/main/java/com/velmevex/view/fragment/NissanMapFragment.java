/*
 * Shows a vehicle and the device's own position on a map view. updateVehicleLocation stores the
 * vehicle's GPS data, redraws its marker, centres the camera on it and then starts device location
 * updates. Fixes from the platform location manager pass through two listeners and are filtered by
 * isBetterLocation against lastLocation; each accepted fix clears the map and redraws both the
 * device pin and the vehicle marker. The map arrives asynchronously in onMapReady, so drawing is
 * skipped while it is null. The map view's lifecycle is forwarded from the fragment's own
 * callbacks.
 */
package com.velmevex.view.fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentNissanMapBinding;
import com.velmevex.object.GPSInfoModel;
import com.velmevex.utility.UiHelper;

import java.util.ArrayList;

import com.google.android.gms.common.GoogleApiAvailability;

public class NissanMapFragment extends BaseFragment implements OnMapReadyCallback {
    private static final String TAG = "NissanMapFragment";

    private LatLng currentLatLng;
    /**
     * Set only by updateVehicleLocation, and must be set before any marker or camera code runs,
     * because both read it without a null check.
     */
    private LatLng vehicleLatLng;
    private String vehicleTitle;
    private GPSInfoModel gpsInfo;

    private FragmentNissanMapBinding binding;

    private LocationManager locationManager;
    private BitmapDescriptor pinIcon;
    private BitmapDescriptor stoppedIcon;
    private BitmapDescriptor movingIcon;
    /**
     * Best fix accepted so far and the baseline for isBetterLocation; stays null until a listener
     * accepts its first fix, so that first fix is always taken.
     */
    private Location lastLocation;
    /**
     * Picked by getBestProvider in onCreateView; used only to choose which provider's last known
     * fix to show first.
     */
    private String provider;
    private GoogleMap map;
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Receives updates from both providers, because startLocationUpdates registers it for each of
     * them. After its first non-null fix it unregisters networkLocationListener, which
     * onStatusChanged may have registered.
     */
    private LocationListener gpsLocationListener = new LocationListener() {
        // Keeps removeUpdates from being called again on every later fix.
        private boolean removed = false;
        @Override
        public void onLocationChanged(Location location) {
            if (isBetterLocation(location, lastLocation)) {
                if (map != null) map.clear();
                lastLocation = location;
                showCurrentLocation(location.getLatitude(), location.getLongitude());
            }
            if (location != null && removed == false) {
                locationManager.removeUpdates(networkLocationListener);
                removed = true;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (status == LocationProvider.OUT_OF_SERVICE) {
                // Falls back to network fixes when GPS reports OUT_OF_SERVICE; those go to
                // networkLocationListener, not to this listener.
                Log.d(TAG, "GPS服務丟失,切換至網絡定位");
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, networkLocationListener);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    /**
     * Applies the same acceptance rule as the GPS listener but never unregisters anything itself.
     */
    private LocationListener networkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (isBetterLocation(location, lastLocation)) {
                if (map != null) map.clear();
                lastLocation = location;
                showCurrentLocation(location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Adds a centre-anchored pin for the device, then redraws the vehicle marker and moves the
     * camera, which centres on the vehicle rather than on this pin.
     */
    private void showCurrentLocation(Double lat, Double lng) {
        if (map != null) {
            binding.mapView.setVisibility(View.VISIBLE);
            currentLatLng = new LatLng(lat, lng);
            map.addMarker(new MarkerOptions().position(currentLatLng)
                    .icon(pinIcon)
                    .anchor(0.5f, 0.5f)
                    .title("目前定位"));

            // Callers clear the map before calling here, so without this the vehicle marker would
            // vanish on every new device fix.
            updateVehicleMarker();

            moveCameraToCurrent();

            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(true);
        }
    }

    /**
     * Marker rotation comes from the vehicle's direction, and the icon from its speed; gpsInfo
     * must already be set.
     */
    private void updateVehicleMarker(){
        if (map != null) {
            binding.mapView.setVisibility(View.VISIBLE);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(vehicleLatLng)
                    .anchor(0.5f, 0.5f)
                    .rotation(gpsInfo.getDirection().floatValue())
                    .title(vehicleTitle);
            // Anything above 10 counts as moving: speed 11 gives movingIcon, speed 10 gives
            // stoppedIcon.
            if (gpsInfo.getSpeed().intValue() > 10) {
                markerOptions.icon(movingIcon);
            } else {
                markerOptions.icon(stoppedIcon);
            }

            map.addMarker(markerOptions);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(true);
        }
    }

    /**
     * Shows the last known fix at once, then registers for live updates; shows a toast instead
     * when neither provider is enabled.
     */
    private void startLocationUpdates() {
        // Both checks must fail (0 is granted) before a request is made, so holding only coarse or
        // only fine permission is enough to continue.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            requestLocationPermissions();
        } else {
            boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkIsEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsIsEnabled || networkIsEnabled) {
                // Prefers the provider chosen in onCreateView; if that is null, uses GPS when
                // enabled, otherwise network.
                String lastProvider = provider != null ? provider
                        : (gpsIsEnabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
                Location location = locationManager.getLastKnownLocation(lastProvider);

                // This fix is drawn but not stored in lastLocation, so it does not compete with
                // fixes from the listeners.
                if (location != null) {
                    if (map != null) map.clear();
                    showCurrentLocation(location.getLatitude(), location.getLongitude());
                }

                // Network updates have no minimum interval or distance; GPS updates need at least
                // 2000 ms and 50 m between them.
                if (networkIsEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 0, 0, gpsLocationListener);
                }
                if (gpsIsEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 2000, 50, gpsLocationListener);
                }
            }else {
                UiHelper.makeToast(activity, "未開啟定位系統", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when newLocation should replace currentLocation. A fix more than two minutes
     * newer always wins, and one more than two minutes older always loses. Otherwise the first
     * matching rule applies: more accurate wins; newer and not less accurate wins; newer, less
     * accurate by at most 200 and from the same provider wins. Example: 30 s newer with accuracy
     * 20 against 15 (delta 5) wins from the same provider but loses from a different one.
     */
    protected boolean isBetterLocation(Location newLocation, Location currentLocation) {
        if (currentLocation == null) {
            return true;
        }

        final int TWO_MINUTES = 1000 * 60 * 2;
        long timeDelta = newLocation.getTime() - currentLocation.getTime();

        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) return true;
        else if (isSignificantlyOlder) return false;

        // Accuracy is a radius, so a larger value is worse; the int cast drops fractions, so a
        // delta of 0.7 counts as neither more nor less accurate.
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentLocation.getAccuracy());

        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = equalsNullSafe(newLocation.getProvider(), currentLocation.getProvider());

        // A more accurate fix is accepted even if it is up to two minutes older.
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Two null providers count as equal.
     */
    private boolean equalsNullSafe(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Centres on the vehicle at zoom 17, facing north and untilted; callers must make sure map is
     * not null first.
     */
    private void moveCameraToCurrent(){
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(vehicleLatLng)
                .zoom(17.0F)
                .bearing(0.0F)
                .tilt(0.0F)
                .build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


    /**
     * The arguments bundle stays empty.
     */
    public static NissanMapFragment newInstance() {
        NissanMapFragment fragment = new NissanMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks only for permissions not yet granted, using request code 1; nothing is asked when both
     * are already held.
     */
    private void requestLocationPermissions() {
        ArrayList arrayList = new ArrayList();
        String[] permissionArray = LOCATION_PERMISSIONS;
        int permissionLength = permissionArray.length;

        for (int i = 0; i < permissionLength; ++i) {
            String permission = permissionArray[i];
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(permission);
            }
        }

        if (arrayList.size() > 0) {
            String[] requestPermission = new String[arrayList.size()];
            arrayList.toArray(requestPermission);
            ActivityCompat.requestPermissions(activity, requestPermission, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentNissanMapBinding.inflate(inflater, container, false);
        // The map view's saved state sits in a nested bundle under the same key that
        // onSaveInstanceState writes.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }
        binding.mapView.onCreate(mapViewBundle);
        binding.mapView.getMapAsync(this);

        pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin);
        stoppedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_vehicle_stopped);
        movingIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_vehicle_moving);

        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // The view stays hidden until onMapReady makes it visible.
        binding.mapView.setVisibility(View.INVISIBLE);
        // 0 means the services are available
        if (result == 0) {
            // locationManager is created only on this branch, and startLocationUpdates and
            // onDestroy both call it.
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // With enabledOnly set to true, the result may be null when no provider is enabled;
            // startLocationUpdates then falls back as described there.
            provider = locationManager.getBestProvider(criteria, true);
        }else {
            // Shows the service error dialog with request code 10 and no cancel listener.
            GoogleApiAvailability.getInstance().getErrorDialog(activity, result,
                    10, null).show();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        // Unregisters both listeners so no fix reaches a destroyed fragment.
        locationManager.removeUpdates(gpsLocationListener);
        locationManager.removeUpdates(networkLocationListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses a nested bundle already stored under the key; otherwise creates and stores one,
        // then lets the map view fill it.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }
        binding.mapView.onSaveInstanceState(mapViewBundle);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Nothing is drawn here; markers first appear on the next updateVehicleLocation call.
        this.map = map;
        binding.mapView.setVisibility(View.VISIBLE);
    }

    /**
     * Public entry point for each vehicle GPS update. It replaces everything drawn so far and
     * starts location updates again on every call.
     */
    public void updateVehicleLocation(GPSInfoModel gpsInfo) {
        this.gpsInfo = gpsInfo;
        vehicleLatLng = new LatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());
        if(map != null) map.clear();
        updateVehicleMarker();
        if (map != null) moveCameraToCurrent();
        startLocationUpdates();
    }

}
