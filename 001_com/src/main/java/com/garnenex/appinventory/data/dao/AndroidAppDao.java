package com.garnenex.appinventory.data.dao;

import android.support.annotation.Nullable;

import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.data.model.AndroidApp_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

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
        return SQLite.selectCountOf().from(AndroidApp.class).limit(1).count() > 0;
    }

    /**
     * Deletes an Android App matching the provided confidence hash.
     */
    public void deleteByConfidenceHash(final String confidenceHash) {
        SQLite.delete(AndroidApp.class).where(AndroidApp_Table.confidence_hash.eq(confidenceHash)).execute();
    }

    @Nullable
    public AndroidApp findByPackageName(String packageName) {
        List<AndroidApp> androidApps = SQLite.select().from(AndroidApp.class).where(AndroidApp_Table.package_name.eq(packageName)).queryList();
        AndroidApp androidApp = null;
        // Exactly one match is returned. With duplicates, every row for the package is deleted and
        // null is returned, so callers see the app as absent.
        if (androidApps.size() == 1) {
            androidApp = androidApps.get(0);
        } else if (androidApps.size() > 1) {
            SQLite.delete(AndroidApp.class).where(AndroidApp_Table.package_name.eq(packageName)).execute();
        }
        return androidApp;
    }

    /**
     * Returns an Android App matching the provided confidence hash.
     */
    public AndroidApp findByConfidenceHash(final String confidenceHash) {
        AndroidApp androidApp = null;
        List<AndroidApp> androidApps = SQLite.select().from(AndroidApp.class).where(AndroidApp_Table.confidence_hash.eq(confidenceHash)).queryList();
        if (androidApps.size() == 1) {
            androidApp = androidApps.get(0);
        } else if (androidApps.size() > 1) {
            SQLite.delete(AndroidApp.class).where(AndroidApp_Table.confidence_hash.eq(confidenceHash)).execute();
            androidApp = androidApps.get(0);
            androidApp.save();
        }
        return androidApp;
    }

    /**
     * Returns all malicious apps
     */
    public List<AndroidApp> findMalicious() {
        return SQLite.select().from(AndroidApp.class).where(AndroidApp_Table.classification.eq("malicious")).queryList();
    }

    /**
     * Returns all apps that we have an id for
     */
    public List<AndroidApp> findIdentified() {
        return SQLite.select().from(AndroidApp.class).where(AndroidApp_Table.identify.eq(true)).queryList();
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
                SQLite.select().from(AndroidApp.class).queryList() :
                SQLite.select().from(AndroidApp.class).where(AndroidApp_Table.system_app.eq(false)).queryList();
    }

    /**
     *  Map of all apps' package names to their confidence hash
     */
    public Map<String, String> mapPackageToHash() {
        Map<String, String> map = new HashMap<>();
        // Only the two selected columns are filled in, and the other fields keep their defaults.
        // If a package name repeats, the later row overwrites the earlier entry.
        List<AndroidApp> androidApps = SQLite.select(AndroidApp_Table.package_name,
                AndroidApp_Table.confidence_hash).from(AndroidApp.class).queryList();
        for (AndroidApp androidApp : androidApps) {
            map.put(androidApp.packageName, androidApp.confidenceHash);
        }
        return map;
    }

    public void updateApp(AndroidApp androidApp) {
        androidApp.update();
    }
}
