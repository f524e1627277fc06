package com.garnenex.appinventory.data.dao;

import android.support.annotation.Nullable;

import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.data.model.AndroidApp_Table;
import com.raizlabs.android.dbflow.d.a.r;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Android App DAO for retrieving information about {@link AndroidApp}s from the {@link AppInventoryDatabase}
 */

public class AndroidAppDao {

    public AndroidAppDao() {
    }

    /**
     * Does the app inventory database have any apps in it?
     *
     * @return <code>true</code> if any apps are in the database, <code>false</code> otherwise.
     */
    public boolean hasApps() {
        // Only whether the count is above zero matters.
        return r.b().a(AndroidApp.class).a(1).f() > 0;
    }

    /**
     * Deletes an Android App matching the provided confidence hash.
     */
    public void deleteByConfidenceHash(final String confidenceHash) {
        r.c(AndroidApp.class).a(AndroidApp_Table.confidence_hash.b(confidenceHash)).h();
    }

    @Nullable
    public AndroidApp findByPackageName(String packageName) {
        List<AndroidApp> androidApps = r.a().a(AndroidApp.class).a(AndroidApp_Table.package_name.b
                (packageName)).c();
        AndroidApp androidApp = null;
        // Exactly one match is returned. With duplicates, every row for the package is deleted and
        // null is returned, so callers see the app as absent.
        if (androidApps.size() == 1) {
            androidApp = androidApps.get(0);
        } else if (androidApps.size() > 1) {
            r.c(AndroidApp.class).a(AndroidApp_Table.package_name.b(packageName)).h();
        }
        return androidApp;
    }

    /**
     * Returns an Android App matching the provided confidence hash.
     */
    public AndroidApp findByConfidenceHash(final String confidenceHash) {
        AndroidApp androidApp = null;
        List<AndroidApp> androidApps = r.a().a(AndroidApp.class).a(AndroidApp_Table.confidence_hash.b(confidenceHash)).c();
        if (androidApps.size() == 1) {
            androidApp = androidApps.get(0);
        } else if (androidApps.size() > 1) {
            r.c(AndroidApp.class).a(AndroidApp_Table.confidence_hash.b(confidenceHash)).h();
            androidApp = androidApps.get(0);
        }
        return androidApp;
    }

    /**
     * Returns all malicious apps
     */
    public List<AndroidApp> findMalicious() {
        return r.a().a(AndroidApp.class).a(AndroidApp_Table.classification.b("malicious")).c();
    }

    /**
     * Returns all apps that we have an id for
     */
    public List<AndroidApp> findIdentified() {
        return r.a()
                .a(AndroidApp.class)
                .a(AndroidApp_Table.identify.b(true))
                .c();
    }

    public int countApps(boolean systemApps) {
        // Loads every matching row just to count it.
        return findApps(systemApps).size();
    }
    /**
     * Returns all apps, or only non-system apps when systemApps is false
     */
    public List<AndroidApp> findApps(boolean systemApps) {
        // True applies no filter, so system and non-system apps are both returned.
        return systemApps ?
                r.a().a(AndroidApp.class).c() :
                r.a().a(AndroidApp.class).a(AndroidApp_Table.system_app.b(false)).c();
    }

    /**
     *  Map of all apps' package names to their confidence hash
     */
    public Map<String, String> mapPackageToHash() {
        Map<String, String> map = new HashMap<>();
        // Only the two selected columns are filled in, and the other fields keep their defaults.
        // If a package name repeats, the later row overwrites the earlier entry.
        List<AndroidApp> androidApps = r.a(AndroidApp_Table.package_name,
                AndroidApp_Table.confidence_hash)
                .a(AndroidApp.class).c();
        for (AndroidApp androidApp : androidApps) {
            map.put(androidApp.packageName, androidApp.confidenceHash);
        }
        return map;
    }

    public void updateApp(AndroidApp androidApp) {
        androidApp.update();
    }
}
