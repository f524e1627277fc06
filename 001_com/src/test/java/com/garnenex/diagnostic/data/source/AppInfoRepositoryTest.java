package com.garnenex.diagnostic.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoRepositoryTest {

    private static void install(PackageManager pm, String name, int uid, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = uid;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).setPackagesForUid(uid, name);
    }

    @Test
    public void findsTheAppOfAUidAndTellsSystemAppsApart() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        install(pm, "com.example.game", 10123, false);
        install(pm, "com.android.phone", 1001, true);
        AppInfoRepository repository = new AppInfoRepository(pm);

        AppInfoRepository.AppInfo game = repository.getAppInfo(10123, "game");
        assertEquals("com.example.game", game.getPackageName());
        assertFalse(game.isIgnored());
        assertTrue(repository.getAppInfo(1001, "phone").isIgnored());
    }

    @Test
    public void aUidWithoutPackagesHasNoApp() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        assertNull(new AppInfoRepository(pm).getAppInfo(10999, "sh"));
    }
}
