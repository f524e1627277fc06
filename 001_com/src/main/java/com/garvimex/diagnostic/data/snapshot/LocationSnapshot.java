/*
 * Records whether the GPS and network location providers are usable, writing "1" only when the
 * provider is enabled and the app holds fine or coarse location permission, and "0" otherwise.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garvimex.base.helper.PermissionHelper;

import java.util.Date;

public final class LocationSnapshot extends ThrottledSnapshot {

    @NonNull
    public Maybe<LocationManager> locationManager;
    public PermissionHelper permissionHelper;

    public LocationSnapshot(Context context, Date date) {
        super(context, date);
        locationManager = Maybe.just((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        permissionHelper = PermissionHelper.Factory.create(context);
    }

    @Override
    public final void collect() {
        // Both values are written only when locationManager has a value; otherwise collect writes
        // nothing at all.
        if (locationManager.hasValue()) {
            boolean enabledGPS = locationManager.getValue().isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean enabledNet = locationManager.getValue().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either permission is enough, so with only coarse permission an enabled GPS provider
            // is still reported as "1".
            boolean hasLocationPermission = permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    || permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            putValue("gps_loc_provider", enabledGPS && hasLocationPermission ? "1" : "0");
            putValue("wireless_loc_provider", enabledNet && hasLocationPermission ? "1" : "0");
        }
    }
}
