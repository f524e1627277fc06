/*
 * A foreground backup service. Its start command posts the notification from its configurator as
 * the foreground notification, then starts a thread running a DispatchTask built with this service
 * and the value 3, and returns START_NOT_STICKY. Helpers report whether enabled categories lack a
 * needed permission, whether the device is charging and whether Wi-Fi is connected. The charging
 * and Wi-Fi checks return true at once when their condition is not required.
 */
package com.garvimex.android.minonia.scheduler;

import app.dispatch.DispatchTask;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.garvimex.android.consent.ConsentGatingService;
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper;
import com.garvimex.android.minonia.helper.CategoriesPermissionHelperImpl;

import kotlin.text.StringsKt;

public class BackUpService extends ConsentGatingService {

    public static final int DEFAULT_FLAGS;
    /**
     * Used with its default flags, so the foreground notification shows the normal backup title
     * and preparing text unless the fields are changed first.
     */
    public final BackUpNotificationConfigurator notificationConfigurator =
            new BackUpNotificationConfigurator();
    /**
     * Replaced with a new helper on every start command.
     */
    public RNAndroidTrayNotificationHelper notificationHelper;

    static {
        DEFAULT_FLAGS = 0;
    }

    // Returns true when an enabled category lacks a permission it needs.
    public static boolean hasRequiredPermissions(
            CategoriesPermissionHelperImpl categoriesPermissionHelperImpl) {
            // From API 30, any of the four storage categories requires all-files access. Below
            // API 30 that access does not exist, so these categories add no requirement here.
            if (
                StringsKt.contains(categoriesPermissionHelperImpl
                    .getEnabledCategories()
                    .toString(), "DOCUMENT", false) ||
                StringsKt.contains(categoriesPermissionHelperImpl
                    .getEnabledCategories()
                    .toString(), "MUSIC", false) ||
                StringsKt.contains(categoriesPermissionHelperImpl
                    .getEnabledCategories()
                    .toString(), "PHOTO", false) ||
                StringsKt.contains(categoriesPermissionHelperImpl
                    .getEnabledCategories()
                    .toString(), "VIDEO", false)
            ) {
                // Matching is a case-sensitive substring test on the text form of the enabled
                // categories, so any category name containing PHOTO, for example, counts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) return true;
            }

        // Each category is paired with its read permission. Because && binds tighter than ||, each
        // pair is tested as a unit, and any one failing pair returns true.
        if (StringsKt.contains(categoriesPermissionHelperImpl
                .getEnabledCategories()
                .toString(), "CONTACT", false) && ContextCompat.checkSelfPermission(categoriesPermissionHelperImpl.context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                StringsKt.contains(categoriesPermissionHelperImpl
                .getEnabledCategories()
                .toString(), "CALL_LOG", false) && ContextCompat.checkSelfPermission(categoriesPermissionHelperImpl.context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED ||
                StringsKt.contains(categoriesPermissionHelperImpl
                    .getEnabledCategories()
                    .toString(), "MESSAGE", false) && ContextCompat.checkSelfPermission(categoriesPermissionHelperImpl.context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) return true;

        return false;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Only started, never bound, so binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final int onConsentMissingStartCommand() {
        notificationHelper = new RNAndroidTrayNotificationHelper(this);
        int foregroundServiceType = 0;
        // The test is greater than TIRAMISU, so API 33 uses the two-argument call and only later
        // versions pass the special-use type.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
            startForeground(notificationConfigurator.getId(), notificationHelper.buildNotification(notificationConfigurator), foregroundServiceType);
        } else {
            startForeground(notificationConfigurator.getId(), notificationHelper.buildNotification(notificationConfigurator));
        }

        // The backup work runs on its own thread, so this start command returns without waiting
        // for it.
        new Thread(
            new DispatchTask(
                BackUpService.this,
                3))
                .start();

        // The system will not recreate the service after killing it.
        return ConsentGatingService.START_NOT_STICKY;
    }

    public final boolean isCharging(boolean isChargingRequired) {
        if (!isChargingRequired) {
            return true;
        }

        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver returns the current sticky battery intent without registering anything.
        final Intent batteryStatus = registerReceiver(null, intentFilter);
        // A missing status extra gives -1, which makes the result false.
        final int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        return (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager
                .BATTERY_STATUS_FULL);
    }

    public final boolean isWifiConnected(boolean isWifiRequired) {
        if (!isWifiRequired) {
            return true;
        }
        final ConnectivityManager connManager =  (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True only when the Wi-Fi network info reports connected.
        return mWifi.isConnected();
    }
}
