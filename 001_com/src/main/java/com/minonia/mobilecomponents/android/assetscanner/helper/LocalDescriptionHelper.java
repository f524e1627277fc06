/*
 * Holds an injected Storage reference and offers static helpers that close cursors and tell
 * whether a list query asks for songs.
 */
package com.minonia.mobilecomponents.android.assetscanner.helper;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.storage.Storage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalDescriptionHelper
{

    public final Storage storage;

    @Inject
    public LocalDescriptionHelper(Storage storage)
    {
        this.storage = storage;
    }

    /**
     * The array itself must not be null, but closeCursor skips null or already closed entries.
     */
    public static void closeCursors(Cursor[] cursors)
    {
        for (Cursor cursor: cursors)
        {
            closeCursor(cursor);
        }
    }

    public static void closeCursor(Cursor cursor)
    {
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
    }

    /**
     * Compares the query string exactly against five song query names. With the constant first, a
     * null query gives false, but a null listQueryDto still throws.
     */
    public static boolean isSongQuery(ListQueryDto listQueryDto)
    {
        return "SONG".equals(listQueryDto.query)
                || "SONG_WITH_SPECIFIC_ALBUM".equals(listQueryDto.query)
                || "SONG_WITH_SPECIFIC_ARTIST".equals(listQueryDto.query)
                || "SONG_WITH_SPECIFIC_GENRE".equals(listQueryDto.query)
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto.query);
    }

}
