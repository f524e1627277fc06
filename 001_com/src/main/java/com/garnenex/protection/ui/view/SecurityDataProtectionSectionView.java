/*
 * Keeps three protection controls (malware, backup and lost device) showing current pass or fail
 * text and state while the section is on screen. Setup creates four CallbackTask instances, the
 * alert manager, the status providers and a permission checker. It then inflates the layout and
 * wires click handlers that log analytics before navigating. onShown asks for the malware alert
 * count, redraws all three controls, starts the tasks, tries a location lookup and checks whether
 * apps are ready. onHidden stops the tasks and cancels any pending location request. Each task or
 * fetch callback writes only into its own control. The shared mutable state is malwareManager's
 * alert-count state and the single pending locationListener.
 */
package com.garnenex.protection.ui.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.job.AppInventoryJob;
import com.garnenex.appinventory.packageinfo.PackageUtils;
import com.garnenex.backup.analytics.BackupStatus;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.fragment.VisibilityAware;
import com.garnenex.base.ui.util.BlurOverlayPresenter;
import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.alerts.AlertsManager;
import com.garnenex.diagnostic.data.collector.CallbackTask;
import com.garnenex.diagnostic.data.collector.LocationProvidersMonitor;
import com.garnenex.diagnostic.ui.activity.AlertOverlayActivity;
import com.garnenex.dm.f.BackupRecord;
import com.garnenex.dm.f.ToggleState;
import com.garnenex.dm.tracking.DeviceStatusProvider;
import com.garnenex.dm.ui.control.BackupProtectionFeatureControl;
import com.garnenex.dm.ui.control.LostDeviceProtectionWidget;
import com.garnenex.dm.ui.control.MalwareProtectionFeatureControl;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.map.support.AvailabilityCheck;
import com.garnenex.map.support.PlayServicesAvailability;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.protection.events.AlertChangedReceiver2;
import com.garnenex.protection.events.AppInventoryReceiver;
import com.garnenex.protection.events.BackupSummaryReceiver;
import com.garnenex.registration.status.RegistrationPreferences;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;

import java.util.Comparator;
import java.util.List;

/**
 * Shows the malware, backup and lost-device statuses. Between onShown and onHidden,
 * its four background tasks push refreshes into the view.
 */
public class SecurityDataProtectionSectionView extends LinearLayout implements VisibilityAware {

    private MalwareProtectionFeatureControl malwareFeature;
    private BackupProtectionFeatureControl backupFeature;
    private LostDeviceProtectionWidget lostDeviceFeature;

    /**
     * A single provider serves the malware count, the idle flag, app readiness, the installed-app
     * list and the lost-device toggle fetch.
     */
    private DeviceStatusProvider malwareManager;
    private BackupStatus backupManager;
    private RegistrationPreferences registrationManager;

    /**
     * Read once in bindFeatures and handed to setUsage on every backup refresh; nothing updates it
     * afterwards.
     */
    private long lastBackupTime;
    private Context context;

    private AlertsManager alertsProvider;
    /**
     * Built in bindFeatures and passed to loadInstalledApps, which decides the order that the
     * top-five cut in updateMalwareApps keeps.
     */
    private Comparator<Pair<PackageInfo, Maybe<AndroidApp>>> packageComparator;
    private AnalyticsTracker analytics;

    /**
     * Created once during initialize and reused across every show/hide cycle through start and
     * stop.
     */
    private CallbackTask syncTask;
    private CallbackTask trackingTask;
    private CallbackTask updateTask;
    private CallbackTask scanTask;

    private AvailabilityCheck networkChecker;
    private PermissionChecker permissionChecker;
    /**
     * Holds at most one outstanding location request and is null when none is pending.
     */
    private LocationListener locationListener;

    public SecurityDataProtectionSectionView(Context context) {
        super(context);
        initialize(context);
    }

    public SecurityDataProtectionSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SecurityDataProtectionSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Each update writes to a different control, so their order does not change the result.
     */
    public void refreshStatuses() {
        updateMalwareStatus();
        updateLostDeviceStatus();
        updateBackupStatus();
    }

    @Override
    public void onShown() {
        // Shows the current state immediately through refreshStatuses; the alert-count callback
        // redraws the malware control again once the count arrives.
        checkMalwareAlerts();
        refreshStatuses();
        startTasks();
        updateLocation();
        checkUsageAccess();
    }

    @Override
    public void onHidden() {
        // Stopping the tasks and the location request keeps callbacks from changing the view while
        // it is hidden.
        stopTasks();
        stopLocationUpdates();
    }

    /**
     * Order matters here: bindFeatures reads backupManager and packageComparator, so
     * createManagers must run before setupViews. The tasks only capture callbacks and are not
     * started until onShown.
     */
    private void initialize(Context context) {
        this.context = context;
        networkChecker = new PlayServicesAvailability(context);
        analytics = LeanServices.getAnalytics(context);
        registrationManager = RegistrationPreferences.create(context);
        createTasks();
        createManagers();
        inflateLayout(context);
        setupViews();
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.security_data_protection_section_view, this);
    }

    private void setupViews() {
        bindFeatures();
    }


    private void createTasks() {
        createScanTask();
        createUpdateTask();
        createTrackingTask();
        createSyncTask();
    }

    private void createManagers() {
        alertsProvider = new AlertsManager(GarviMexApi.getInstance(context).getAlertsApi());
        malwareManager = DeviceStatusProvider.create(context);
        backupManager = BackupStatus.createStatus(context);
        permissionChecker = new ContextPermissionChecker(context);
    }

    private void createScanTask() {
        // Any completion of this monitor redraws all three controls.
        scanTask = new LocationProvidersMonitor(getContext(), new UICallback<Void>() {
            @Override
            protected void onComplete(Void response) {
                refreshStatuses();
            }
        });
    }


    private void createUpdateTask() {
        // An alert change first recounts malware alerts and then redraws everything, so the
        // malware text reflects the new count.
        updateTask = new AlertChangedReceiver2(getContext(), new UICallback<Void>() {
            @Override
            protected void onComplete(Void response) {
                checkMalwareAlerts();
                refreshStatuses();
            }
        });
    }

    private void createTrackingTask() {
        // App inventory changes affect only the malware control and its app list.
        trackingTask = new AppInventoryReceiver(getContext(), new UICallback<Void>() {
            @Override
            protected void onComplete(Void response) {
                updateMalwareStatus();
            }
        });
    }

    private void createSyncTask() {
        // Backup summary changes affect only the backup control.
        syncTask = new BackupSummaryReceiver(getContext(), new UICallback<Void>() {
            @Override
            protected void onComplete(Void nothing) {
                updateBackupStatus();
            }
        });
    }

    private void startTasks() {
        scanTask.start();
        syncTask.start();
        trackingTask.start();
        updateTask.start();
    }

    private void stopTasks() {
        scanTask.stop();
        syncTask.stop();
        trackingTask.stop();
        updateTask.stop();
    }

    private void checkMalwareAlerts() {
        // The count is stored in malwareManager, and updateMalwareStatus reads it back. For
        // example, a count of 3 gives getState() 3 and shows the has-malware text.
        alertsProvider.countAlerts(PGAlertCodes.MALWARE, new Callback<Integer>() {
            @Override
            protected void onComplete(Integer count) {
                malwareManager.setState(count);
                updateMalwareStatus();
            }
        });
    }

    private void checkUsageAccess() {
        malwareManager.fetchAppsReady(new Callback<Boolean>() {

            @Override
            protected void onComplete(Boolean ready) {
                // When apps are ready, the malware control is redrawn. Otherwise, an inventory job
                // is scheduled and the control is left as it is.
                if (ready) {
                    updateMalwareStatus();
                } else {
                    AppInventoryJob.scheduleInventory(context, true);
                }
            }
        });
    }


    private void bindFeatures() {
        malwareFeature = (MalwareProtectionFeatureControl) findViewById(R.id.malware_feature);
        backupFeature = (BackupProtectionFeatureControl) findViewById(R.id.backup_feature);
        lostDeviceFeature = (LostDeviceProtectionWidget) findViewById(R.id.locate_feature);

        // Captured once here, so the value stays fixed for the life of the view.
        lastBackupTime = backupManager.getBackupLimit();

        packageComparator = PackageUtils.maliciousFirstComparator(context);


        malwareFeature.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling clicks keeps a double tap from opening the overlay twice. Clicks are
                // turned back on once the overlay activity has been started.
                malwareFeature.setClickable(false);
                analytics.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.PROTECTION_ITEM_TAPPED)
                        .withProperty(Analytic.Property.WHICH, "Malware")
                        .build());
                // The cast requires this view to be hosted directly by an Activity context; any
                // other context throws ClassCastException on tap.
                final Activity activity = (Activity) getContext();
                new BlurOverlayPresenter(activity, new BlurOverlayRenderer(activity)).show(BlurOverlayRenderer.OverlayType.ALERT, new UICallback<Boolean>() {
                    @Override
                    protected void onComplete(Boolean result) {
                        activity.startActivity(new Intent(activity, AlertOverlayActivity.class));
                        malwareFeature.setClickable(true);
                        // Zero enter and exit animations right after startActivity suppress the
                        // default transition, so the blur overlay leads straight into the alert
                        // screen.
                        activity.overridePendingTransition(0, 0);
                    }
                });
            }
        });
        backupFeature.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.PROTECTION_ITEM_TAPPED)
                        .withProperty(Analytic.Property.WHICH, "Secure Backup")
                        .build());
                ActivityHelperFactory.create(context).openBackup();
            }
        });
        lostDeviceFeature.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.PROTECTION_ITEM_TAPPED)
                        .withProperty(Analytic.Property.WHICH, "Lost Device")
                        .build());
                ActivityHelperFactory.create(context).openLostDevice();
            }
        });
    }

    /**
     * The password counts as set exactly when registration is no longer required.
     */
    private boolean isPasswordSet() {
        return !registrationManager.isRegistrationRequired();
    }

    private void updateBackupStatus() {
        backupManager.fetchStatus(new Callback<BackupRecord>() {
            @Override
            protected void onComplete(BackupRecord record) {
                // Usage is applied before any text, whatever the password state.
                backupFeature.setUsage(record, lastBackupTime);
                boolean passwordSet = isPasswordSet();
                // A missing password takes priority and replaces every backup-state message with
                // the setup prompt.
                if (!passwordSet) {
                    String passwordNotEnabled = context.getString(R.string.setup_password_to_enabled);
                    backupFeature.setFailText(passwordNotEnabled);
                } else {
                    switch (record.backup) {
                        case UNSUPPORTED:
                            backupFeature.setFailText(context.getString(R.string.backup_unsupported));
                            break;
                        case CANCELLED:
                            backupFeature.setFailText(context.getString(R.string.backup_cancelled_connectivity_changed));
                            break;
                        case NONE:
                            backupFeature.setFailText(context.getString(R.string.device_not_backed_up));
                            break;
                        case FAILED:
                            // The elapsed time is now minus the record date. For example, a backup
                            // one hour old passes 3600000 ms to formatTimeAgo. record.date must be
                            // non-null in the FAILED and SUCCESS cases.
                            String backupFailedText = context.getString(R.string.backup_failed) + " " + formatTimeAgo(record.date.getTime(), System.currentTimeMillis());
                            backupFeature.setFailText(backupFailedText);
                            break;
                        case SUCCESS:
                            String backupCompletedText = context.getString(R.string.backup_completed) + " " + formatTimeAgo(record.date.getTime(), System.currentTimeMillis());
                            // A completed but unencrypted backup still shows the completed text,
                            // just as fail text.
                            if (record.encrypted) {
                                backupFeature.setPassText(backupCompletedText);
                            } else {
                                backupFeature.setFailText(backupCompletedText);
                            }
                            break;
                        // Any other state leaves the previous text in place.
                        default:
                            break;
                    }
                }
                // For example, an encrypted SUCCESS record with no password gives the fail state
                // with the setup text, and the same record with a password passes.
                backupFeature.setPassFailState(record.encrypted && passwordSet);
            }
        });
    }

    private void updateMalwareStatus() {
        // Text and indicator are chosen separately: the text comes from the alert count (0 means
        // none), and the pass/fail indicator comes from isIdle.
        if (malwareManager.getState() == 0) {
            malwareFeature.setPassText(context.getText(R.string.security_no_malware_title));
        } else {
            malwareFeature.setFailText(context.getResources().getString(R.string.security_has_malware_title));
        }
        malwareFeature.setPassFailState(malwareManager.isIdle());
        updateMalwareApps();
    }

    private void updateMalwareApps() {
        malwareManager.loadInstalledApps(new Callback<List<Pair<PackageInfo, Maybe<AndroidApp>>>>() {
            @Override
            protected void onComplete(List<Pair<PackageInfo, Maybe<AndroidApp>>> packages) {
                // Shows at most five entries in comparator order. With 8 packages the first 5 are
                // kept, with 3 all are kept, and an empty list gives an empty sublist.
                int count = packages.size() <= 5 ? packages.size() : 5;
                malwareFeature.showScanResults(packages.subList(0, count));
            }
        }, packageComparator);
    }

    private void updateLostDeviceStatus() {
        malwareManager.fetchStatus(new Callback<ToggleState>() {
            @Override
            protected void onComplete(ToggleState toggle) {
                boolean isPasswordProtected = isPasswordSet();

                // The checks run in a fixed priority (permission, password, locked, visible), and
                // the first one that fails sets both texts and the fail state.
                if (!hasLocationPermission()) {
                    lostDeviceFeature.setFailText(context.getText(R.string.lost_device_widget_permission_not_granted_title));
                    lostDeviceFeature.setServicesDisabledTextView(context.getResources().getString(R.string.lost_device_widget_permission_not_granted_message));
                    lostDeviceFeature.setPassFailState(false);
                } else if (!isPasswordProtected) {
                    String pinNotEnabled = context.getString(R.string.setup_password_to_enabled);
                    lostDeviceFeature.setFailText(pinNotEnabled);
                    lostDeviceFeature.setServicesDisabledTextView(pinNotEnabled);
                    lostDeviceFeature.setPassFailState(false);
                } else if (!toggle.locked) {
                    lostDeviceFeature.setFailText(context.getText(R.string.lost_device_widget_services_disabled_title));
                    lostDeviceFeature.setServicesDisabledTextView(context.getResources().getString(R.string.lost_device_widget_services_disabled_message));
                    lostDeviceFeature.setPassFailState(false);
                } else if (!toggle.visible) {
                    lostDeviceFeature.setFailText(context.getText(R.string.lost_device_widget_device_admin_disabled_title));
                    lostDeviceFeature.setServicesDisabledTextView(context.getResources().getString(R.string.lost_device_widget_device_admin_disabled_message));
                    lostDeviceFeature.setPassFailState(false);
                } else {
                    lostDeviceFeature.setPassText(context.getText(R.string.lost_device_widget_pass_text));
                    lostDeviceFeature.setPassFailState(true);
                    // Only the fully passing case also refreshes the shown location.
                    updateLocation();
                }
            }
        });

    }

    /**
     * Lint cannot see that hasLocationPermission guards the LocationManager calls, hence the
     * suppression.
     */
    @SuppressLint("MissingPermission")
    private void updateLocation() {
        if (hasLocationPermission()) {
            final LocationManager locationManager =
                    (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider is considered; if it is disabled, the provider stays null
            // and the whole lookup is skipped.
            String locationProvider = null;
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            }
            // A lookup happens only with a non-empty provider and only when
            // networkChecker.isUnavailable() returns true.
            if (StringUtils.notEmpty(locationProvider) && networkChecker.isUnavailable()) {
                Location location = locationManager.getLastKnownLocation(locationProvider);
                // A cached fix that is not stale is shown directly, and no request is made.
                if (location != null && !isLocationStale(location)) {
                    lostDeviceFeature.updateLocation(location);
                } else {
                    // Any earlier request is cancelled first, so at most one listener is ever
                    // registered.
                    stopLocationUpdates();
                    // A minimum time and distance of 0 ask for the next fix as soon as possible;
                    // the listener removes itself after that first fix, making the request
                    // one-shot.
                    locationManager.requestLocationUpdates(
                            locationProvider,
                            0,
                            0,
                            locationListener = new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    // Permission is checked again because it can be revoked
                                    // between the request and the delivery.
                                    if (hasLocationPermission()) {
                                        lostDeviceFeature.updateLocation(location);
                                    }
                                    locationManager.removeUpdates(this);
                                    // The field is cleared only if it still refers to this
                                    // listener, so a newer request's listener is not lost.
                                    if (locationListener == this) {
                                        locationListener = null;
                                    }
                                }

                                @Override
                                public void onStatusChanged(String s, int i, Bundle bundle) {
                                    // Not implemented
                                }

                                @Override
                                public void onProviderEnabled(String s) {
                                    // Not implemented
                                }

                                @Override
                                public void onProviderDisabled(String s) {
                                    // Not implemented
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Does nothing when no request is pending, so onHidden can call it unconditionally.
     */
    private void stopLocationUpdates() {
        if (locationListener != null) {
            LocationManager locationManager =
                    (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    // A fix older than two minutes is considered stale
    private boolean isLocationStale(Location location) {
        // The comparison is >=, so a fix exactly 120000 ms old is stale, while one taken 90000 ms
        // ago is still used.
        return System.currentTimeMillis() - location.getTime() >= 120000;
    }

    private String formatTimeAgo(long value, long now) {
        // Converts the two timestamps into an elapsed duration and passes the md_time_ago string
        // from com.garvimex.alerts.R along to TimeUtils.humanFormatTime.
        return TimeUtils.humanFormatTime(context, now - value, context.getString(com.garvimex.alerts.R.string.md_time_ago));
    }

    /**
     * Either the fine or the coarse permission is enough for both the lost-device checks and the
     * location lookup.
     */
    private boolean hasLocationPermission() {
        return permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || permissionChecker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
