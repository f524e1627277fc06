/*
 * Picks, among several media store cursors, the one whose next row has the largest DATE_ADDED
 * value. The cursors and uris arrays are kept alongside each other and shared with the caller, not
 * copied. getLatestCursor reads each cursor's next row and then steps the cursor back, so the
 * caller still advances the chosen cursor itself. It records the chosen position in latestIndex
 * for the caller to read after the call.
 */
package com.minonia.mobilecomponents.android.assetscanner.container;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

public class LatestItemsContainer
{

    public final Log log;
    public final Cursor[] cursors;
    public final Uri[] uris;

    /**
     * Position in cursors of the cursor that getLatestCursor last chose, or -1 when none was
     * chosen. Every call overwrites it, so read it right after that call.
     */
    public int latestIndex;

    public LatestItemsContainer(Log log, Cursor[] cursors, Uri[] uris)
    {
        this.log = log;
        this.cursors = cursors;
        this.uris = uris;
    }

    /**
     * Sums getCount over the non-null cursors, so null entries count as zero and an empty array
     * gives 0. Example: counts 3, null and 5 give 8.
     */
    public final int getTotalCount()
    {
        int result = 0;
        for (Cursor cursor : cursors)
        {
            if (cursor != null)
            {
                result += cursor.getCount();
            }
        }
        return result;
    }

    public final Cursor getLatestCursor()
    {
        // Set to -1 first, so every early return leaves -1 unless a cursor is actually chosen.
        latestIndex = -1;

        int amount = cursors.length;
        if (amount == 0)
        {
            return null;
        }
        else if (1 == amount)
        {
            // A single cursor is returned without reading its date, even when it is null or has no
            // rows left.
            latestIndex = 0;
            return cursors[0];
        }

        // Peek at the next row of each cursor to read its DATE_ADDED, then step back
        final long[] dates = new long[cursors.length];
        // index keeps dates[index] lined up with cursors[index]. It also advances for null and
        // exhausted cursors, whose slots stay 0.
        int index = 0;
        for (Cursor cursor : cursors)
        {
            if (cursor != null && cursor.moveToNext())
            {
                final int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                // getColumnIndex gives -1 when the projection lacks DATE_ADDED; that cursor keeps
                // date 0 and cannot be chosen.
                if (-1 < columnIndex)
                {
                    dates[index] = cursor.getLong(columnIndex);
                }
                else
                {
                    ((LogImpl) log).log("LatestItemsContainer", "can't find DATE_ADDED column");
                }

                // Stepping back undoes the peek, so the caller's next moveToNext lands on the row
                // that was just compared.
                cursor.moveToPrevious();
            }

            index++;
        }

        // maxDate starts at 0 and the test below is strict, so only positive dates can win and the
        // earliest position wins a tie. Example: dates {100, 250, 250} pick index 1, and dates {0,
        // 0} leave -1.
        long maxDate = 0; int latestCursorIndex = -1;
        index = 0;
        for (long date : dates)
        {
            if (date > maxDate)
            {
                latestCursorIndex = index;
                maxDate = date;
            }

            index++;
        }

        latestIndex = latestCursorIndex;
        if (0 <= latestCursorIndex)
        {
            ((LogImpl) log).log("LatestItemsContainer", "latestIndex: %d", latestCursorIndex);
            return cursors[latestCursorIndex];
        }

        // Reached when every cursor is null, exhausted or lacks the column; latestIndex is then
        // -1.
        return null;
    }
}
