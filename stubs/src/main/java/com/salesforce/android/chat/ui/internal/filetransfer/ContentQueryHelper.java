// Stand-in for the Salesforce chat SDK, which no registry serves: reads one column of a content row.
package com.salesforce.android.chat.ui.internal.filetransfer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class ContentQueryHelper {
    public String a(ContentResolver resolver, Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
