/*
 * Tests whether the app can read four content providers: raw contacts, the SMS URI from
 * SmsDataManager, the call log and the bookmarks URI from BookmarksBackup. Each public method
 * passes its URI to one query helper. The helper returns true only when the query yields a cursor,
 * and false when the query returns null or throws a runtime exception.
 */
package com.garnenex.backup.availability;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.garnenex.backup.manager.BookmarksBackup;
import com.garnenex.backup.manager.SmsDataManager;

public final class ProviderAccessChecker {

    public static Boolean canReadContacts(Context context) {
        return canQueryUri(context, ContactsContract.RawContacts.CONTENT_URI);
    }

    public static Boolean canReadSecondaryProvider(Context context) {
        return canQueryUri(context, SmsDataManager.SMS_URI);
    }

    public static Boolean canReadCallLog(Context context) {
        return canQueryUri(context, CallLog.Calls.CONTENT_URI);
    }

    public static Boolean canReadTertiaryProvider(Context context) {
        return canQueryUri(context, BookmarksBackup.bookmarksUri);
    }

    private static Boolean canQueryUri(Context context, Uri uri) {
        Cursor cursor = null;

        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, null, null, null, null);

            if (cursor != null) {
                // This makes the cursor evaluate inside the try, so an error raised at that point
                // is caught below rather than reaching the caller.
                cursor.getCount();
                return true;
            }
        } catch (RuntimeException e) {
            //should catch SQLiteException,
            //SecurityException, and java.lang.NullPointerException
            return false;
        } finally {
            // The cursor is closed on every exit path, including the early return of true.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // This line is reached only when the resolver returned a null cursor.
        return false;
    }

}
