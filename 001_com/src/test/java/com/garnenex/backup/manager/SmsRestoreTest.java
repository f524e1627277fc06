package com.garnenex.backup.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.garnenex.common.util.Maybe;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messages of a backup archive are written back to the device's SMS store as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsRestoreTest {

    @Test
    public void aRestoredSentMessageStaysSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SmsProviderDouble.class, "sms");
        // the "sms" array of a backup archive, as BackupManager hands it over: one message the user sent
        JSONArray sms = new JSONArray("[{\"address\":\"5550001111\",\"date\":\"1579100000000\",\"read\":\"1\","
                + "\"type\":\"2\",\"body\":\"On my way\"}]");

        assertTrue(new SmsDataManager(app).restoreSms(sms, Maybe.nothing(), Maybe.nothing()).isSuccess());

        try (Cursor sent = app.getContentResolver().query(Uri.parse("content://sms/sent"), null, null, null, null)) {
            assertEquals(1, sent.getCount());
            sent.moveToFirst();
            assertEquals("On my way", sent.getString(sent.getColumnIndex("body")));
        }
    }
}
