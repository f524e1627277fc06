package com.garvimex.appinventory.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.garvimex.appinventory.data.AppDatabaseHelper_Database;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.info.AppInfoMapper;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved app carries the same signature-based confidence hash that AppInfoMapper stores. */
@RunWith(RobolectricTestRunner.class)
public class PackageInfoHelperTest {
    public static class InventoryHolder extends DatabaseHolder {
        public InventoryHolder() {
            new AppDatabaseHelper_Database(this);
        }
    }

    @Test
    public void savedAppKeepsTheConfidenceHash() {
        Context context = RuntimeEnvironment.getApplication();
        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(InventoryHolder.class).build());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app";
        info.versionName = "1.0";
        info.versionCode = 5;
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.app";

        PackageInfoHelper.saveInstalledApp(info, context.getPackageManager(), new AndroidAppDao());

        assertEquals(AppInfoMapper.confidenceHash(info),
                AndroidAppDao.findByPackageName("com.example.app").confidenceHash);
    }
}
