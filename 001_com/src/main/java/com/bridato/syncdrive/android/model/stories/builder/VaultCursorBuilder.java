/*
 * Runs read-only queries against the vault database's file table. The filtered queries return
 * photo-only or photo-and-video rows whose timelineDate falls in an inclusive range, newest first,
 * through the shared query method. A separate method does an unfiltered full-table read. The
 * filtered queries project the fixed columns array, so callers index the returned cursor by its
 * positions.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Queries the vault db by a given set of media types and
 * the given timeframe represented by startDate and endDate
 * */
@Singleton
public class VaultCursorBuilder {
    public final VaultDatabase vaultDatabase;

    @Inject
    public VaultCursorBuilder( Log log,
                               VaultDatabase vaultDatabase,
                               StoryToDescriptionItemConverter converter ){
        this.vaultDatabase = vaultDatabase;
    }

    /**
     * Projection for the filtered queries; a column's index in this array is its cursor position,
     * so reordering it shifts every index-based read.
     */
    public static final String[] columns = new String[]{
        "_id",
        "latitude",
        "longitude",
        "reverseGeo",
        "mediaType",
        "checksum",
        "contentToken",
        "timelineDate",
        "duration",
        "imageInfo",
        "said",
        "repository",
        "parentPath",
        "name",
        "size",
    };

    /**
     * Provides all vault data for Photo
     * */
    public Cursor queryPhotos(final Long startDate, final Long endDate){
        // Both bounds are inclusive: a range of 100 to 200 matches rows dated 100 and 200; the
        // type is fixed to 1, the photo code.
        String selection = "mediaType not null AND " +
                "timelineDate >=? " + " AND " +
                "timelineDate <=? " + " AND " +
                "mediaType=?" + " ";
        String[] selectionArgs = {
                String.valueOf(startDate),
                String.valueOf(endDate),
                // photo media type
                String.valueOf(1)
        };
        return query(selection, selectionArgs, null);
    }

    /**
     * Provides all vault data for Photo and Video
     * */
    public Cursor queryPhotosAndVideos(final Long startDate, final Long endDate){
        // Same range test; the OR is bracketed so that it binds only the two type codes, 1 and 3,
        // and not the date conditions.
        String selection = "mediaType not null AND " +
                "timelineDate >=? " + " AND " +
                "timelineDate <=? " + " AND (" +
                "mediaType=?" + " OR " +
                "mediaType=?" + ") ";

        String[] selectionArgs = {
                String.valueOf(startDate),
                String.valueOf(endDate),
                // photo and video media types
                String.valueOf(1),
                String.valueOf(3)
        };
        return query(selection, selectionArgs, null);
    }

    /**
     * Main querying method
     * */
    public Cursor query(String selection, String[] selectionArgs, String limit) {
        // Readable handle; the returned cursor belongs to the caller, who must close it.
        SQLiteDatabase db = vaultDatabase.getReadableDatabase();

        // Orders by timelineDate descending; a null limit adds no LIMIT clause.
        return db.query("file", columns, selection,
                selectionArgs, null, null,
                "timelineDate DESC", limit);
    }

    /**
     * Returns every row of the file table with the VaultCache column set, in no specified order.
     */
    public Cursor queryAll() {
        SQLiteDatabase db = vaultDatabase.getReadableDatabase();

        return db.query("file",
                VaultCache.fileColumns, null, null, null, null,
                null);
    }
}
