/*
 * Decides whether to raise the lost-device alert by checking four conditions for locating the
 * device: a location permission, an enabled location provider, active device admin and completed
 * registration. createAlert returns alert data with a localized title and message when any
 * condition fails, and null when all pass. The re-notification delay comes from a preference kept
 * in minutes.
 */
package com.garnenex.dm.alert;

import android.content.Context;
import android.location.LocationManager;

import com.garnenex.alert.SingleDataAlert;
import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.dm.d.DeviceAdmin;
import com.garnenex.dm.d.DeviceAdminManager;
import com.garnenex.registration.status.RegistrationPreferences;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.R;

public class LostDeviceAlert extends SingleDataAlert {
    private LocationManager locationManager;
    private RegistrationPreferences registration;
    private DeviceAdmin deviceState;
    private PermissionChecker permissions;

    /**
     * Takes every collaborator as an argument so code in this package can supply its own; the
     * public constructor builds the real ones from the context.
     */
    LostDeviceAlert(
            Context context,
            LocationManager locationManager,
            RegistrationPreferences registration,
            DeviceAdmin deviceState,
            PermissionChecker permissions
        ) {
        super(context);

        this.locationManager = locationManager;
        this.registration = registration;
        this.deviceState = deviceState;
        this.permissions = permissions;
    }

    public LostDeviceAlert(Context context) {
        this(
                context,
                (LocationManager)context.getSystemService(Context.LOCATION_SERVICE),
                RegistrationPreferences.create(context),
                new DeviceAdminManager(context),
                new ContextPermissionChecker(context)
            );
    }

    @Override
    protected AlertData createAlert() {
        if (shouldAlert()) {
            return buildAlertData();
        } else {
            return null;
        }
    }

    @Override
    public AlertCode getAlertCode() {
        return PGAlertCodes.LOST_DEVICE;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        PreferenceHelper helper = new PreferenceHelper(context);
        // The preference holds minutes; the default of 1440 gives 1440 * 60000 = 86,400,000 ms,
        // which is one day.
        long minutes = helper.parseLong("alert_preference_lost_device_renotify_delay", 1440L);
        return minutes * 60000L;
    }

    /**
     * True when any check fails. For example, if permission is granted, a provider is on and admin
     * is enabled but registration is still required, an alert is still built. No alert is built
     * only when all four checks pass.
     */
    private boolean shouldAlert() {
        return (
            !hasLocationPermission() ||
            !isLocationEnabled() ||
            !deviceState.isAdminEnabled() ||
            registration.isRegistrationRequired()
        );
    }

    private boolean hasLocationPermission() {
        // Either the coarse or the fine permission is enough.
        return (
            permissions.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
            permissions.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)
        );
    }

    private boolean isLocationEnabled() {
        // Only the network and GPS providers are checked, and either one being enabled is enough.
        return (
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        );
    }

    private AlertData buildAlertData() {
        AlertData alertData = new AlertData();
        alertData.setInstanceId(null);
        alertData.setCode(getAlertCode());
        alertData.setTitle(context.getResources().getString(R.string.alert_lost_device_title));
        alertData.setMessage(context.getResources().getString(R.string.alert_lost_device_message));
        return alertData;
    }
}
