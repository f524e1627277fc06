package com.minonia.nab.vox.sync.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The NAB sync provider as the manifest declares it, reached through the app's content resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncProviderTest {

    // Robolectric creates a provider on first use, so SyncProvider.authority (and the CONTENT_URI
    // built from it) is not set yet when a test starts; the manifest's authority is used instead.
    private static final String AUTHORITY = "content://com.garvimex.android.sync.core.provider/";
    private static final Uri IDS = Uri.parse(AUTHORITY + SyncProvider.TABLE_SYNCIDS);

    @Test
    public void syncedIdsAreStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 2; i++) {
            ContentValues values = new ContentValues();
            values.put(Sync.Ids.DATABASE_ID, 1);
            values.put(Sync.Ids.PRIMARY_ID, "server-" + i);
            values.put(Sync.Ids.ITEM_ID, "contact-" + i);
            assertNotNull(app.getContentResolver().insert(IDS, values));
        }
        try (Cursor cursor = app.getContentResolver().query(IDS, null,
                Sync.Ids.DATABASE_ID + "=1", null, Sync.Ids.ITEM_ID)) {
            assertEquals(2, cursor.getCount());
            cursor.moveToLast();
            assertEquals("server-2", cursor.getString(cursor.getColumnIndexOrThrow(Sync.Ids.PRIMARY_ID)));
        }
    }

    @Test
    public void queryOfUnknownUriIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            app.getContentResolver().query(Uri.parse(AUTHORITY + "nothing"), null, null, null, null);
            fail("expected a refusal");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Unknown URL"));
        }
    }
}
