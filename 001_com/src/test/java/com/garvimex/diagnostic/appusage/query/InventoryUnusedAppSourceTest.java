package com.garvimex.diagnostic.appusage.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.garvimex.alerts.data.provider.AndroidStorageDataProvider;
import com.garvimex.appinventory.data.AppDatabaseHelper_Database;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.base.data.network.InstalledPackageInfo;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Apps of the category left unused for two weeks are the unused ones, with their last use. */
@RunWith(RobolectricTestRunner.class)
public class InventoryUnusedAppSourceTest {
    public static class InventoryHolder extends DatabaseHolder {
        public InventoryHolder() {
            new AppDatabaseHelper_Database(this);
        }
    }

    private static void app(Context context, String packageName, long lastUsed) {
        AndroidApp app = new AndroidApp();
        app.packageName = packageName;
        app.displayName = packageName;
        app.lastUsed = lastUsed;
        app.insert();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void onlyAppsUnusedForTwoWeeksAreListed() {
        Context context = RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(InventoryHolder.class).build());
        long now = 100L * 24 * 3600 * 1000;
        long day = 24L * 3600 * 1000;
        app(context, "com.example.old", now - 20 * day);
        app(context, "com.example.recent", now - 3 * day);

        List<UnusedApp> unused = new InventoryUnusedAppSource(new AndroidAppDao(),
                new AndroidStorageDataProvider(context), new InstalledPackageInfo(context), "unknown")
                .getUnusedApps(now);

        assertEquals(1, unused.size());
        assertEquals("com.example.old", unused.get(0).getPackageName());
        assertEquals(now - 20 * day, unused.get(0).getLastUsedTime());
    }
}
