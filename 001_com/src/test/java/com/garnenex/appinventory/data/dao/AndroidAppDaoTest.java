package com.garnenex.appinventory.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garnenex.appinventory.data.AppInventoryDatabase;
import com.garnenex.appinventory.data.AppInventoryDatabase_Database;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppDaoTest {
    /** The app inventory database alone, as the app's generated holder registers it. */
    public static class InventoryHolder extends DatabaseHolder {
        public InventoryHolder() {
            new AppInventoryDatabase_Database(this);
        }
    }

    private AndroidAppDao dao;

    @Before
    public void setUp() {
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseHolder(InventoryHolder.class).build());
        dao = new AppInventoryDatabase().getAndroidAppDao();
    }

    @After
    public void tearDown() {
        FlowManager.destroy();
    }

    private static AndroidApp app(String packageName, String hash, boolean systemApp) {
        AndroidApp app = new AndroidApp();
        app.packageName = packageName;
        app.confidenceHash = hash;
        app.systemApp = systemApp;
        app.insert();
        return app;
    }

    @Test
    public void storedAppsAreFoundByPackageAndHash() {
        app("com.example.mail", "hash-mail", false);
        app("com.android.phone", "hash-phone", true);

        assertTrue(dao.hasApps());
        assertEquals("hash-mail", dao.findByPackageName("com.example.mail").confidenceHash);
        assertEquals("com.android.phone", dao.findByConfidenceHash("hash-phone").packageName);
        Map<String, String> hashes = dao.mapPackageToHash();
        assertEquals(2, hashes.size());
        assertEquals("hash-phone", hashes.get("com.android.phone"));
        // Without system apps only the user's app is listed.
        assertEquals(1, dao.countApps(false));
        assertEquals(2, dao.countApps(true));
    }

    @Test
    public void duplicatePackageRowsAreDroppedAndReportedAbsent() {
        app("com.example.mail", "hash-1", false);
        app("com.example.mail", "hash-2", false);

        assertNull(dao.findByPackageName("com.example.mail"));
        assertFalse(dao.hasApps());
    }

    @Test
    public void cleaningEmptiesTheInventory() {
        app("com.example.mail", "hash-mail", false);

        new AppInventoryDatabase().clean();

        assertFalse(dao.hasApps());
        assertNull(dao.findByPackageName("com.example.mail"));
    }
}
