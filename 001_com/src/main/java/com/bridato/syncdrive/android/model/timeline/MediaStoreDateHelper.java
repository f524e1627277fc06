/*
 * Looks up the earliest timestamp the Android media store holds for a picture or video. Under
 * scoped storage the item's content Uri is queried directly; otherwise queryMediaStore searches
 * the external images or videos table by file path. Both queries select date taken, date added and
 * date modified in that fixed order. The positive values in the first row are compared, and the
 * smallest one is kept in milliseconds.
 */
package com.bridato.syncdrive.android.model.timeline;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaStoreDateHelper {
    private static final String logTag = "MediaStoreDateHelper";
    public final ContentResolver contentResolver;
    public final Log log;


    @Inject
    public MediaStoreDateHelper(ContentResolver contentResolver,
                                Log log) {
        this.contentResolver = contentResolver;
        this.log = log;
    }


    /**
     * Returns the smallest positive timestamp in milliseconds, or throws IllegalArgumentException
     * when none is found. Query and cursor failures are caught and logged inside, so they also end
     * in that exception rather than escaping.
     */
    public final long findEarliestValidDate(final String filePath, final Uri contentUri, final boolean forVideo){
        Cursor cursor = null;
        long earliestDate = 0L;

        try {
            int idx;
            // query the content Uri directly, otherwise look the file up by its path
            if (MediaStoreUtils.INSTANCE.isExternalStorageScoped()){

                final String sortOrder = null;

                final String[] selectColumns = new String[] {
                        MediaStore.MediaColumns.DATE_TAKEN,
                        MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.DATE_MODIFIED
                };

                cursor = contentResolver.query(contentUri, selectColumns, null, null, sortOrder);
            }
            else {
                if (forVideo) {
                    cursor = queryMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePath);
                }
                else {
                    cursor = queryMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePath);
                }
            }

            // Only the first row is read; a null or empty cursor leaves earliestDate at 0.
            if ((null != cursor) && cursor.moveToFirst()) {

                final int columnCount = cursor.getColumnCount();

                for (idx = 0; idx < columnCount; ++idx)
                {
                    try
                    {
                        // datetaken is in milliseconds, date_added and date_modified in seconds
                        final long multiplier = ((0 == idx) ? 1L : 1000L);
                        // Index 0 is treated as milliseconds and the rest as seconds, so this
                        // relies on the selected columns keeping their order. Example: a date
                        // taken of 1600000000000 and a date added of 1600000100 give 1600000000000
                        // and 1600000100000, and the minimum kept is 1600000000000.
                        final long timestamp = multiplier * cursor.getLong(idx);

                        // Zero or negative values are skipped, so an empty column cannot win the
                        // minimum.
                        if (0 < timestamp)
                        {
                            if (0L == earliestDate)
                            {
                                earliestDate = timestamp;
                            }
                            else
                            {
                                earliestDate = Math.min(earliestDate, timestamp);
                            }
                        }

                    }
                    catch (final Exception e)
                    {
                        ((LogImpl) log).error(logTag, "Failed to parse timestamp", e);
                    }
                }
            }
        }
        catch (final Exception e){
            ((LogImpl) log).error(logTag, "Failed to findEarliestValidDateForVideo", e);
        }
        finally
        {
            // Closed in finally, so the cursor is released on every path, including after a failed
            // read.
            if (null != cursor)
            {
                try
                {
                    cursor.close();
                }
                catch (final Exception e)
                {
                    ((LogImpl) log).error(logTag, "Failed to close cursor", e);
                }
            }
        }
        if ((0L < earliestDate))
        {
            ((LogImpl) log).debug(logTag, "Date found");
        }
        else
        {
            ((LogImpl) log).debug(logTag, "Date not found");
            // Thrown after the cursor is closed; DateHelper catches this type and falls through to
            // its next source.
            throw new IllegalArgumentException("No valid date found");
        }
        return earliestDate;
    }

    /**
     * Matches the row whose DATA column equals the full file path. The path is bound as a
     * selection argument rather than concatenated into the query. The result may be null or empty,
     * and the caller handles both.
     */
    public final Cursor queryMediaStore(final Uri uri, final String filePath){
        final String[] selectColumns = new String[] {
                MediaStore.MediaColumns.DATE_TAKEN,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DATE_MODIFIED
        };

        final String sortOrder = null;

        final String[] selectValues = new String[]
                {
                        filePath
                };

        final String selectWhere =
                MediaStore.MediaColumns.DATA + "=?";

        return contentResolver.query(uri, selectColumns, selectWhere, selectValues, sortOrder);
    }

}
