package com.garnenex.dm.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Build;
import android.util.Pair;

import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.packageinfo.PackageUtils;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.Maybe;
import com.garnenex.dm.d.DeviceAdminManager;
import com.garnenex.dm.f.ToggleState;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The device's protection status as the home and protection screens show it: the model name, the
 * malware alert count that the caller stores, the app inventory's readiness and findings, and the
 * lost-device toggles (location services on, device admin active).
 */
public class DeviceStatusProvider {
    private final Context context;
    private final AndroidAppDao appDao;
    private int state;

    DeviceStatusProvider(Context context, AndroidAppDao appDao) {
        this.context = context;
        this.appDao = appDao;
    }

    public static DeviceStatusProvider create(Context context) {
        return new DeviceStatusProvider(context, new AndroidAppDao());
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Stores the number of open malware alerts.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * True when the app inventory holds no app classified as malicious.
     */
    public boolean isIdle() {
        return appDao.findMalicious().isEmpty();
    }

    /**
     * Ready once the app inventory has stored apps.
     */
    public void fetchAppsReady(Callback<Boolean> callback) {
        callback.complete(appDao.hasApps());
    }

    /**
     * The installed apps other than system apps, each with its inventory row, in the given order.
     */
    public void loadInstalledApps(Callback<List<Pair<PackageInfo, Maybe<AndroidApp>>>> callback,
                                  Comparator<Pair<PackageInfo, Maybe<AndroidApp>>> comparator) {
        List<Pair<PackageInfo, Maybe<AndroidApp>>> apps = PackageUtils.pairInstalledApps(context, false);
        Collections.sort(apps, comparator);
        callback.complete(apps);
    }

    /**
     * locked: a location provider (network or GPS) is on; visible: the device admin is active.
     */
    public void fetchStatus(Callback<ToggleState> callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean locationOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        callback.complete(new ToggleState(locationOn, new DeviceAdminManager(context).isAdminEnabled()));
    }
}
