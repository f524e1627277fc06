package com.garvimex.appinventory.data.dao;

import androidx.annotation.Nullable;

import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.appinventory.data.model.AndroidAppTable;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Set;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AndroidAppDao {
    /**
     * Returns null when no row matches and the single row when exactly one does. More than one
     * matching row is treated as duplicates.
     */
    @Nullable
    public static AndroidApp findByPackageName(String packageName) {
        final List<AndroidApp> apps = new Where<>(new From<>(new Select(new IProperty[0]), AndroidApp.class),
                AndroidAppTable.packageNameProperty.eq(packageName)).queryList();
        int countOfApps = apps.size();
        switch (countOfApps){
            case 0:
                return null;
            case 1:
                return apps.get(0);
            default:
                // duplicate rows for the package, other than the one returned, are deleted
                for (int i = 1; i < countOfApps; i++) {
                    apps.get(i).delete();
                }
                return apps.get(0);
        }
    }

    /**
     * Sets last_used on every row with this package name. If no row matches, nothing is changed
     * and no row is inserted.
     */
    public final void updateLastUsed(String packageName, long timestamp) {
        Set set = new Update<>(AndroidApp.class)
                .set(AndroidAppTable.lastUsedProperty.eq(timestamp));
        new Where<>(set,
                AndroidAppTable.packageNameProperty.eq(packageName)).execute();
    }

    /**
     * Apps of the given classification whose last use is before the cutoff time (ms).
     */
    public final List<AndroidApp> getAppsNotUsedSince(long cutoff, String classification) {
        return new Where<>(new From<>(new Select(new IProperty[0]), AndroidApp.class),
                AndroidAppTable.lastUsedProperty.lessThan(cutoff))
                .and(AndroidAppTable.classificationProperty.eq(classification))
                .queryList();
    }

    /**
     * Maps each stored package name to its confidence hash. Rows without a hash are left out, so
     * callers fall back to the plain package name for them.
     */
    public static Map<String, String> getPackageConfidenceHashes() {
        Map<String, String> hashes = new HashMap<>();
        for (AndroidApp app : new From<>(new Select(new IProperty[0]), AndroidApp.class).queryList()) {
            if (app.packageName != null && app.confidenceHash != null) {
                hashes.put(app.packageName, app.confidenceHash);
            }
        }
        return hashes;
    }
}
