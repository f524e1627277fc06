/*
 * Holds cursors and uris in two arrays, and picks among the cursors the one whose next row has the
 * newest DATE_ADDED value. getLatestCursor records the chosen index in latestIndex, or -1 when it
 * picks none.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.network.model.util.ObjectArray;
import com.minonia.android.util.Log;

/**
 * Container of cursors. Provides convenient methods of managing several Cursor objects in appropriate order
 *
 */
public class LatestItemsContainer {
    public final Cursor[] cursors;
    public final Uri[] uris;
    public final Log log;

    /**
     * Reset to -1 at the start of each getLatestCursor call, then set to the chosen cursor's
     * index.
     */
    public int latestIndex;

    public LatestItemsContainer(Log log, Cursor[] cursors, Uri[] uris) {
        this.log = log;
        this.cursors = cursors;
        this.uris = uris;
    }

    /**
     * @return total count of all items
     */
    public int getTotalCount() {
        // Null cursors add nothing, so an array of only null cursors gives 0.
        int count = 0;
        for (Cursor cursor : cursors) {
            if(cursor != null) {
                count += cursor.getCount();
            }
        }
        return count;
    }

    /**
     * Picks the cursor whose next item was added most recently
     * @return Cursor with the latest (DESC order) items
     */
    public Cursor getLatestCursor() {
        latestIndex = -1;
        // An empty array returns null and leaves latestIndex at -1. A single cursor is returned
        // without any row or timestamp check, even when it is null or has no rows left.
        if(cursors.length == 0) {
            return null;
        } else if (1 == cursors.length) {
            latestIndex = 0;
            return cursors[0];
        }
        // Entries stay 0 for a null cursor, one with no next row, or one without a DATE_ADDED
        // column, and 0 never wins because max starts at 0.
        long[] timestampArray = new long[cursors.length];
        int index = 0;
        for (Cursor cursor : cursors) {
            // Stepping forward and then back reads the next row's timestamp and returns the cursor
            // to where it was.
            if(cursor != null && cursor.moveToNext()) {
                int timestampIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
                if (timestampIndex > -1) {
                    timestampArray[index] = cursor.getLong(timestampIndex);
                } else {
                    log.debug("LatestItemsContainer", "can't find DATE_ADDED column");
                }
                cursor.moveToPrevious();
            }
            index++;
        }
        index = 0;
        long max = 0;
        // This local shadows the field and is copied into it after the scan.
        int latestIndex = -1;
        for (long timestamp : timestampArray) {
            // The comparison is strict, so ties go to the lower index: timestamps [5, 9, 9] pick
            // index 1.
            if (timestamp > max) {
                max = timestamp;
                latestIndex = index;
            }
            index++;
        }
        this.latestIndex = latestIndex;
        if(latestIndex >= 0) {
            log.debug("LatestItemsContainer", "latestIndex: %d", latestIndex);
            return cursors[latestIndex];
        }
        // Reached when every timestamp is 0 or below. The call returns null and latestIndex stays
        // -1.
        log.warn("LatestItemsContainer", "can't find latest cursor, dateAdded: %s", new ObjectArray(timestampArray));
        return null;
    }
}
