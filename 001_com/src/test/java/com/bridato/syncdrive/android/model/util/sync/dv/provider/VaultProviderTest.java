package com.bridato.syncdrive.android.model.util.sync.dv.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.screenshots.api.util.ScreenshotsAlbumState;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Queries on the vault provider's URIs, over a vault.db that holds a few rows. */
@RunWith(RobolectricTestRunner.class)
public class VaultProviderTest {

    @Test
    public void aScreenshotItemUriReturnsOnlyThatScreenshot() {
        Context app = RuntimeEnvironment.getApplication();
        LogImpl log = new LogImpl(new ThreadUtils(), app, "test");
        VaultContract contract = new VaultContract(app, new UriUtils());
        VaultProvider provider = new VaultProvider();
        provider.log = log;
        provider.mVaultContract = contract;
        provider.screenshot = new VaultContract.Screenshot(contract);
        provider.mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        provider.mSelectionBuilderProvider = () -> new SelectionBuilder(log, new TextUtils());
        provider.mContentResolver = app.getContentResolver();
        provider.mDatabaseHelper = new VaultDatabase(app, null, log, null);
        provider.addUris(contract.getAuthority());
        provider.initialized = true;

        SQLiteDatabase db = provider.mDatabaseHelper.getWritableDatabase();
        for (long id = 1; id <= 2; id++) {
            ContentValues file = new ContentValues();
            file.put("_id", id);
            file.put("repository", "repo");
            file.put("name", "shot" + id + ".png");
            file.put("file", 1);
            file.put("databaseVersion", 1);
            db.insertOrThrow("file", null, file);
            ContentValues shot = new ContentValues();
            shot.put("file_Id", id);
            shot.put("state", ScreenshotsAlbumState.SCREENSHOT.ordinal());
            db.insertOrThrow("screenshots", null, shot);
        }

        Cursor cursor = provider.query(provider.screenshot.getScreenshotsUri().buildUpon().appendPath("2").build(),
                null, null, null, null);
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(2, cursor.getLong(0));
        } finally {
            cursor.close();
        }
    }
}
