package com.minonia.android.settings.provider.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;

import com.minonia.android.settings.security.Permissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings provider as the manifest declares it, reached through the app's content resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void allowCaller() {
        shadowOf(app).grantPermissions(Permissions.getCloudPermission(app));
        shadowOf(app.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), app.getPackageName());
    }

    private static ContentValues setting(String name, int value) {
        ContentValues values = new ContentValues();
        values.put(Settings.SettingsTable.COL_NAME, name);
        values.put(Settings.SettingsTable.COL_VALUE, value);
        values.put(Settings.SettingsTable.COL_TYPE, 0);
        return values;
    }

    @Test
    public void insertedSettingIsReadBackAndUpdated() {
        allowCaller();
        Uri inserted = app.getContentResolver().insert(Settings.SettingsTable.getContentUri(app), setting("p08.test", 3));
        assertNotNull(inserted);
        assertEquals(Integer.valueOf(3), Settings.SettingsTable.getSettingValue("p08.test", app));

        ContentValues change = new ContentValues();
        change.put(Settings.SettingsTable.COL_VALUE, 5);
        assertEquals(1, Settings.SettingsTable.updateSetting("p08.test", change, app));
        assertEquals(Integer.valueOf(5), Settings.SettingsTable.getSettingValue("p08.test", app));
    }

    @Test
    public void newDatabaseHoldsTheDefaultSettings() {
        assertEquals(Integer.valueOf(1), Settings.SettingsTable.getSettingValue("is.wifi.on", app));
        assertEquals(Integer.valueOf(0), Settings.SettingsTable.getSettingValue("contacts.sync", app));
    }

    @Test
    public void callerWithoutCloudPermissionCannotInsert() {
        assertNull(app.getContentResolver().insert(Settings.SettingsTable.getContentUri(app), setting("p08.denied", 1)));
        assertNull(Settings.SettingsTable.getSettingValue("p08.denied", app));
    }

    @Test
    public void queryOfUnknownUriIsRefused() {
        Uri unknown = Uri.parse("content://" + Settings.SettingsTable.getContentUri(app).getAuthority() + "/nothing");
        try {
            Cursor cursor = app.getContentResolver().query(unknown, null, null, null, null);
            fail("expected a refusal, got " + cursor);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Unknown URI"));
        }
    }

    @Test
    public void updateOfUnknownUriIsRefused() {
        // A change sent to a wrong address failed silently: 0 rows, yet observers were told of a change.
        Uri unknown = Uri.parse("content://" + Settings.SettingsTable.getContentUri(app).getAuthority() + "/nothing");
        try {
            int rows = app.getContentResolver().update(unknown, setting("p08.unknown", 1), null, null);
            fail("expected a refusal, got " + rows);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Unknown URI"));
        }
    }
}
