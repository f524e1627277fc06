/*
 * Listens for GPS and network fixes and hands each one out once, falling back to the platform's
 * last known fix on the first request. When asked, construction switches GPS on by rewriting the
 * secure LOCATION_PROVIDERS_ALLOWED setting and keeps the earlier value so stopUpdates can write
 * it back. That write happens only for a system app with the location feature flag on. Call
 * startUpdates before relying on later getLastLocation results, and stopUpdates to unregister.
 * Each platform call is guarded by a coarse or fine location permission check.
 */
package com.garnenex.dm.g;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;

public class LocationTracker {
    private LogTag log;
    private Location gpsLocation;
    private Location networkLocation;
    private Context context;
    private int minTime;
    private int minDistance;
    private LocationListener gpsListener;
    private LocationListener networkListener;
    private boolean lastLocationRequested;
    private ClientFeatureDao featureDao;
    private String savedProviders;
    private PermissionChecker permissions;
    private LocationManager locationManager;

    /**
     * The permission checker and location manager are passed in directly; the public constructor
     * supplies the platform ones, with minTime and minDistance of 0.
     */
    LocationTracker(Context context, int minTime, int minDistance,
                           boolean changeSystemSettings,
                           PermissionChecker checker,
                           LocationManager locationManager) {
        this.log = new LogTag("LocationHelper");
        this.context = context;
        this.minTime = minTime;
        this.minDistance = minDistance;
        this.permissions = checker;
        this.locationManager = locationManager;

        // Must run before enableGpsSetting, because writeProviders reads the feature flag through
        // featureDao.
        initFeatureDao();
        // isGpsEnabled is also false when permission is missing, so that case also saves and
        // rewrites the providers.
        if (changeSystemSettings && !isGpsEnabled()) {
            // Save current state because will be needed in the
            // clean up to allow turning off the automatic on
            // settings and restore back the original state
            savedProviders = readProviders();
            enableGpsSetting();
        }
    }

    public LocationTracker(Context context, boolean changeSystemSettings) {
        this(context,
                0,
                0,
                changeSystemSettings,
                new ContextPermissionChecker(context),
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    private void initFeatureDao() {
        featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
    }

    protected boolean hasLocationPermission() {
        return permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @SuppressLint("MissingPermission")
    public void startUpdates() {
        // Without permission nothing is registered. Each listener is created only for a provider
        // the device has, and it just stores incoming fixes in gpsLocation or networkLocation.
        if (hasLocationPermission()) {
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                gpsListener = new GpsLocationListener();
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, minTime, minDistance, gpsListener);
            }
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                networkListener = new NetworkLocationListener();
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, minTime, minDistance, networkListener);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void stopUpdates() {
        if (hasLocationPermission()) {
            // Requires the listener to be set, so providers that were never registered are
            // skipped.
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER) &&
                    gpsListener != null) {

                locationManager.removeUpdates(gpsListener);
            }
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) &&
                    networkListener != null) {

                locationManager.removeUpdates(networkListener);
            }
            // Writes back the value saved at construction, if one was saved. This happens only on
            // this permitted path.
            restoreProviders();
        }
    }

    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        Location loc = null;
        if (hasLocationPermission()) {
            // On the first call the platform's last known fix is used. GPS wins whenever the
            // device has a GPS provider, even if it has no fix, so network is asked only on
            // devices without GPS.
            if (!lastLocationRequested) {
                if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                    loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                } else if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                    loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                lastLocationRequested = true;
            } else {
                // On later calls the newest listener fix since the previous call is returned, GPS
                // first.
                if (gpsLocation != null) {
                    loc = gpsLocation;
                } else if (networkLocation != null) {
                    loc = networkLocation;
                }
            }
            // Clearing both means each listener fix is returned at most once; a call with no new
            // fix returns null.
            gpsLocation = null;
            networkLocation = null;
        }
        return loc;
    }

    public boolean isGpsEnabled() {
        return hasLocationPermission() &&
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkEnabled() {
        return hasLocationPermission() &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isAnyProviderEnabled() {
        return isGpsEnabled() || isNetworkEnabled();
    }

    private void enableGpsSetting() {
        if (!isGpsEnabled()) {
            // Appends gps to the saved list, so "network" becomes "network,gps".
            writeProviders(savedProviders + ",gps");
        }
    }

    private void restoreProviders() {
        if (savedProviders != null) {
            writeProviders(savedProviders);
        }
    }

    private void writeProviders(String locationProviders) {
        // Secure settings are writable only with system-level permission, hence the system-app
        // check alongside the feature flag.
        if (canChangeSettings()) {
            try {
                Settings.Secure.putString(context.getContentResolver(),
                        android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED,
                        locationProviders);
            } catch (RuntimeException e) {
                // A failed write is logged and leaves the setting as it was.
                ErrorReporter2.getInstance().logError("Failed to change GPS setting", e);
            }
        }
    }

    private boolean canChangeSettings() {
        return isLocationFeatureEnabled() && isSystemApp();
    }

    private String readProviders() {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
    }

    private boolean isSystemApp() {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getPackageInfo(
                    context.getApplicationContext().getPackageName(), 0).applicationInfo;
            // The mask isolates the single FLAG_SYSTEM bit.
            return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter2.getInstance().logError("No package found error", e);
        }
        // Also reached when the package lookup fails, which blocks any settings write.
        return false;
    }

    private boolean isLocationFeatureEnabled() {
        // A feature flag read from the client feature table.
        return featureDao.isEnabled("dm.locate.location_enable");
    }

    /**
     * Only onLocationChanged has an effect: it replaces the stored network fix, which
     * getLastLocation reads and then clears.
     */
    class NetworkLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(android.location.Location location) {
            networkLocation = location;
        }

        @Override
        public void onProviderDisabled(String provider) {
            String message = "onProviderDisabled (Network): " + provider;
        }

        @Override
        public void onProviderEnabled(String provider) {
            String message = "onProviderEnabled (Network): " + provider;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            String message = "onStatusChanged (Network): " + provider + "\tstatus = " + status;
        }
    }

    /**
     * Same as the network listener, but for the GPS fix, which getLastLocation prefers.
     */
    class GpsLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(android.location.Location location) {
            gpsLocation = location;
        }

        @Override
        public void onProviderDisabled(String provider) {
            String message = "onProviderDisabled (GPS): " + provider;
        }

        @Override
        public void onProviderEnabled(String provider) {
            String message = "onProviderEnabled (GPS): " + provider;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            String message = "onStatusChanged (GPS): " + provider + "\tstatus = " + status;
        }
    }
}
