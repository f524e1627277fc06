/*
 * Works out which media files have changed since the last backup, for each backup category and
 * separately for the internal and external MediaStore volumes. Each category and volume has its
 * own "last updated" watermark, kept as a decimal string in the core key-value store. A file's
 * change time is taken as the later of its modified and added dates. Only files strictly newer
 * than the watermark count, and paths under /system/ are excluded. Document queries also filter on
 * a media type code and a fixed MIME list, and pending size and count combine the external and
 * internal results. refreshChanges starts the summary service and zeroes every stored watermark,
 * so all files count as pending again.
 */
package com.garnenex.backup.manager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.service.BackupSummaryService;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;

public class BackupChangeManager {
    private static final LogTag log = new LogTag("BackupChangeManager");

    /**
     * Supplies the argument for the single "?" placeholder that every query here uses with "not
     * like". The trailing % is a LIKE wildcard, so any path beginning with /system/ is skipped.
     */
    private static final String[] excludedPaths = {"/system/%"};

    // SQL list of mime types treated as documents
    private static final String DOCUMENT_MIME_TYPES = "('application/msword', 'application/vnd.openxmlformats-officedocument.wordprocessingml.document', 'application/vnd.openxmlformats-officedocument.wordprocessingml.template', 'application/vnd.oasis.opendocument.text', 'application/x-vnd.oasis.opendocument.text', 'text/richtext', 'text/plain', 'text/html', 'application/pdf', 'application/excel', 'application/vnd.ms-excel', 'application/x-excel', 'application/x-msexcel', 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet', 'application/vnd.openxmlformats-officedocument.spreadsheetml.template', 'application/vnd.oasis.opendocument.spreadsheet', 'application/x-vnd.oasis.opendocument.spreadsheet', 'text/csv', 'application/mspowerpoint', 'application/powerpoint', 'application/vnd.ms-powerpoint', 'application/x-mspowerpoint', 'application/vnd.openxmlformats-officedocument.presentationml.presentation', 'application/vnd.openxmlformats-officedocument.presentationml.slideshow', 'application/vnd.openxmlformats-officedocument.presentationml.slide')";

    /**
     * Only works on a cursor whose projection defines the "updated" alias, such as one from
     * queryChangedMedia. The cursor must already be positioned on a row.
     */
    public static long getUpdated(Cursor cursor)
    {
        return cursor.getLong(cursor.getColumnIndex("updated"));
    }

    /**
     * @param storageUri (Uri of the document in local device storage)
     */
    public static Cursor queryChangedMedia(Context context, long lastUpdated, Uri storageUri,
                                           BackupCategory mediaType)
    {
        // The CASE expression picks the later of the two dates as "updated". For example, added
        // 1000 and modified 1500 gives 1500, while added 1000 and modified 900 gives 1000.
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE,
                "(case when " + MediaStore.MediaColumns.DATE_MODIFIED + " > " +
                        MediaStore.MediaColumns.DATE_ADDED +
                        " then " + MediaStore.MediaColumns.DATE_MODIFIED +
                        " else " + MediaStore.MediaColumns.DATE_ADDED + " end)" +
                        " as " + "updated"
        };

        Cursor cursor;
        // The comparison is strict, so a file whose updated value equals the stored watermark is
        // not returned. With lastUpdated 1500, a row with updated 1500 is skipped.
        String selection = "updated" + " > " + Long.toString(lastUpdated);

        // Non-document categories rely on the category-specific URI alone. Documents go through
        // the generic files table, so the branch below narrows it by media type and MIME list.
        if (mediaType != BackupCategory.DOCUMENTS) {
            selection = "( " + selection + " ) "  + " AND " + MediaStore.MediaColumns.DATA +
                    " not like ?";

            // Ascending order means the last row read carries the largest "updated" value seen.
            cursor = context.getContentResolver().query(storageUri, projection,
                    selection, excludedPaths, "updated" + " ASC");
        }
        else {
            // The category's code is appended as a number without quoting.
            String mediaTypeWhere = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + mediaType.code;
            selection = mediaTypeWhere + " AND " + selection + " AND " + MediaStore.MediaColumns.DATA +
                    " not like ? AND  mime_type in " + DOCUMENT_MIME_TYPES;

            cursor = context.getContentResolver().query(storageUri, projection,
                    selection, excludedPaths, "updated" + " ASC");
        }


        // The cursor is returned open; the caller must close it.
        return cursor;
    }

    protected static  Maybe<Long> getTotalSize(Context context, Uri storageUri,
                                               BackupCategory mediaType, long lastUpdated)
    {
        Maybe<Long> size = Maybe.nothing();
        Cursor cursor = null;
        // SUM collapses the matching rows into one result row, and "total_size" holds the byte
        // total. The "updated" alias is declared here so the selection can refer to it.
        String[] projection = {"sum(" + MediaStore.MediaColumns.SIZE + ") as total_size",
                "(case when " + MediaStore.MediaColumns.DATE_MODIFIED + " > " +
                        MediaStore.MediaColumns.DATE_ADDED +
                        " then " + MediaStore.MediaColumns.DATE_MODIFIED +
                        " else " + MediaStore.MediaColumns.DATE_ADDED + " end)" +
                        " as " + "updated"
        };

        // Uses the same exclusion and strict "newer than" rule as queryChangedMedia, so the total
        // covers the same files that would be returned as changes.
        String selection = MediaStore.MediaColumns.DATA + " not like ?" +
                " AND (" + "updated" + " > " + lastUpdated + ")";
        String orderBy = "updated" + " ASC";
        try {
            if (mediaType != BackupCategory.DOCUMENTS) {
                cursor = context.getContentResolver().query(storageUri, projection,
                        selection, excludedPaths, orderBy);
            }
            else {
                // Spaces around "=" differ from queryChangedMedia but produce the same condition.
                String mediaTypeWhere = MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + mediaType.code;
                selection = mediaTypeWhere + " AND " + selection;

                selection += " AND  mime_type in " + DOCUMENT_MIME_TYPES;

                cursor = context.getContentResolver().query(storageUri, projection, selection,
                        excludedPaths, orderBy);
            }

            // If there is no result row, the total is reported as zero rather than as a failure.
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("total_size");
                size = Maybe.just(cursor.getLong(index));
            }
            else {
                size = Maybe.just(0L);
            }
        }
        catch (Exception e) {
            // Any exception ends here and yields nothing, including a null cursor reaching
            // moveToFirst. addSizes then drops the whole category total instead of reporting a
            // partial sum.
            String logMsg = "Cursor to MediaFiles size with uri: " + storageUri.toString();
            ErrorReporter2.getInstance().logException(new Exception("Cursor to MediaFile size", e));
            size = Maybe.nothing();
        }
        finally {
            // The cursor is closed on every path, success or failure.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return size;
    }

    /**
     * A watermark that is missing or unreadable counts as 0, so every matching file on that volume
     * is included in the size.
     */
    public static Maybe<Long> getPendingSize(Context context, BackupCategory backupCategory)
    {
        Maybe<Long> lastUpdatedInternalOpt = getLastUpdated(context, backupCategory, true);
        Maybe<Long> lastUpdatedExternalOpt = getLastUpdated(context, backupCategory, false);

        long lastUpdatedInternal = lastUpdatedInternalOpt.getValue(0L);

        long lastUpdatedExternal = lastUpdatedExternalOpt.getValue(0L);

        return sumSize(context, backupCategory, lastUpdatedInternal, lastUpdatedExternal);

    }

    /**
     * Each handled category queries its external and internal URIs with their own watermarks. Any
     * category not listed in the switch returns nothing.
     */
    public static Maybe<Long> sumSize(Context context, BackupCategory backupCategory,
                              long lastUpdatedInternal, long lastUpdatedExternal)
    {
        Maybe<Long> size = Maybe.nothing();
        switch (backupCategory) {
            case PICTURES:
                Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Maybe<Long> totalExternal = getTotalSize(context, externalUri, backupCategory,
                        lastUpdatedExternal);
                Uri internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                Maybe<Long> totalInternal = getTotalSize(context, internalUri, backupCategory,
                        lastUpdatedInternal);

                size = addSizes(totalExternal, totalInternal);
                break;
            case DOCUMENTS:
                // Documents use the generic files table for each volume, not a media-specific
                // table.
                externalUri = MediaStore.Files.getContentUri("external");
                totalExternal = getTotalSize(context, externalUri, backupCategory,
                        lastUpdatedExternal);
                internalUri = MediaStore.Files.getContentUri("internal");
                totalInternal = getTotalSize(context, internalUri, backupCategory,
                        lastUpdatedInternal);

                size = addSizes(totalExternal, totalInternal);
                break;
            case AUDIOS:
                externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                totalExternal = getTotalSize(context, externalUri, backupCategory,
                        lastUpdatedExternal);
                internalUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
                totalInternal = getTotalSize(context, internalUri, backupCategory,
                        lastUpdatedInternal);

                size = addSizes(totalExternal, totalInternal);
                break;
            case VIDEOS:
                externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                totalExternal = getTotalSize(context, externalUri, backupCategory,
                        lastUpdatedExternal);
                internalUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
                totalInternal = getTotalSize(context, internalUri, backupCategory,
                        lastUpdatedInternal);

                size = addSizes(totalExternal, totalInternal);
                break;
        }

        return size;
    }

    /**
     * Returns a value only when both sides have one. For example, 300 and 200 give 500, but 300
     * and nothing give nothing.
     */
    private static Maybe<Long> addSizes(Maybe<Long> size1, Maybe<Long> size2)
    {
        Maybe<Long> total = Maybe.nothing();
        if (size1.hasValue() && size2.hasValue()) {
            long value1 = size1.getValue();
            long value2 = size2.getValue();
            long sum = value1 + value2;
            total = Maybe.just(sum);
        }

        return total;
    }

    /**
     * Unlike getPendingSize, a volume whose query fails counts as 0 here, so the sum can be
     * partial. Categories not listed in the switch return 0.
     */
    public static Integer getPendingCount(Context context, BackupCategory backupCategory)
    {
        switch (backupCategory) {
            case PICTURES:
                Maybe<Long> lastUpdatedExternalOpt = getLastUpdated(context, backupCategory, false);
                long lastUpdatedExternal = lastUpdatedExternalOpt.getValue(0L);
                Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The external watermark is read and counted before the internal one; the two are
                // independent.
                int countExternal = countMediaFiles(context, externalUri, backupCategory, lastUpdatedExternal);

                Maybe<Long> lastUpdatedInternalOpt = getLastUpdated(context, backupCategory, true);
                long lastUpdatedInternal = lastUpdatedInternalOpt.getValue(0L);
                Uri internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                int countInternal = countMediaFiles(context, internalUri, backupCategory, lastUpdatedInternal);

                // The two int counts are added and autoboxed into the Integer return value.
                return countExternal + countInternal;
            case DOCUMENTS:
                lastUpdatedExternalOpt = getLastUpdated(context, backupCategory, false);
                lastUpdatedExternal = lastUpdatedExternalOpt.getValue(0L);
                externalUri = MediaStore.Files.getContentUri("external");
                countExternal = countMediaFiles(context, externalUri, backupCategory,
                        lastUpdatedExternal);

                lastUpdatedInternalOpt = getLastUpdated(context, backupCategory, true);
                lastUpdatedInternal = lastUpdatedInternalOpt.getValue(0L);
                internalUri = MediaStore.Files.getContentUri("internal");
                countInternal = countMediaFiles(context, internalUri, backupCategory,
                        lastUpdatedInternal);

                return countExternal + countInternal;
            case AUDIOS:
                lastUpdatedExternalOpt = getLastUpdated(context, backupCategory, false);
                lastUpdatedExternal = lastUpdatedExternalOpt.getValue(0L);
                externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                countExternal = countMediaFiles(context, externalUri, backupCategory,
                        lastUpdatedExternal);

                lastUpdatedInternalOpt = getLastUpdated(context, backupCategory, true);
                lastUpdatedInternal = lastUpdatedInternalOpt.getValue(0L);
                internalUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
                countInternal = countMediaFiles(context, internalUri, backupCategory,
                        lastUpdatedInternal);

                return countExternal + countInternal;
            case VIDEOS:
                lastUpdatedExternalOpt = getLastUpdated(context, backupCategory, false);
                lastUpdatedExternal = lastUpdatedExternalOpt.getValue(0L);
                externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                countExternal = countMediaFiles(context, externalUri, backupCategory,
                        lastUpdatedExternal);

                lastUpdatedInternalOpt = getLastUpdated(context, backupCategory, true);
                lastUpdatedInternal = lastUpdatedInternalOpt.getValue(0L);
                internalUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
                countInternal = countMediaFiles(context, internalUri, backupCategory,
                        lastUpdatedInternal);

                return countExternal + countInternal;
        }

        // Reached only for categories that have no case above.
        return 0;
    }

    protected static Integer countMediaFiles(Context context, Uri uri, BackupCategory mediaType,
                                             long lastUpdated)
    {
        // Only _ID and "updated" are fetched, since just the row count is used.
        String[] projection = new String[] {
            MediaStore.MediaColumns._ID,
            "(case when " + MediaStore.MediaColumns.DATE_MODIFIED + " > " +
                    MediaStore.MediaColumns.DATE_ADDED +
                    " then " + MediaStore.MediaColumns.DATE_MODIFIED +
                    " else " + MediaStore.MediaColumns.DATE_ADDED + " end)" +
                    " as " + "updated"
        };

        String orderBy = "updated" + " ASC";
        // The CASE expression is repeated here instead of using the alias, but the filter still
        // matches queryChangedMedia: strictly newer than lastUpdated and outside /system/.
        String selection = MediaStore.MediaColumns.DATA + " not like ?" +
                " AND ((case when " + MediaStore.MediaColumns.DATE_MODIFIED + " > " +
                MediaStore.MediaColumns.DATE_ADDED +
                " then " + MediaStore.MediaColumns.DATE_MODIFIED +
                " else " + MediaStore.MediaColumns.DATE_ADDED + " end)" +
                " > " + Long.toString(lastUpdated) + ")";
        Cursor cursor = null;

        int count = 0;
        try {
            if (mediaType != BackupCategory.DOCUMENTS) {
                cursor = context.getContentResolver().query(uri, projection, selection,
                        excludedPaths, orderBy);
            } else {
                // Documents get the same media-type and MIME narrowing as the other two queries.
                String mediaTypeWhere = MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + mediaType.code;
                selection = mediaTypeWhere + " AND " + selection;
                selection += " AND  mime_type in " + DOCUMENT_MIME_TYPES;
                cursor = context.getContentResolver().query(uri, projection, selection,
                        excludedPaths, orderBy);
            }

            // The count comes from getCount on the full cursor, not from a SQL COUNT.
            count = cursor.getCount();


        }
        catch (Exception e) {
            // On any failure, including a null cursor, the error is logged and the method returns
            // 0. That result looks the same as having no changes.
            String logMsg = "Cursor to count MediaFile with URI: " + uri.toString();
            ErrorReporter2.getInstance().logError(logMsg, e);
        }
        finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return count;
    }

    /**
     * Returns nothing when the key is absent or the stored text is not a valid long. Callers
     * substitute 0 in both cases.
     */
    public static Maybe<Long> getLastUpdated(Context context, BackupCategory mediaType,
                                             boolean isInternal)
    {
        Maybe<Long> result = Maybe.nothing();
        String valueStr = CoreDatabaseHelper.getInstance(context).getKeyValueDao()
                .readValue(preferenceKey(mediaType, isInternal));

        if (valueStr != null) {
            try {
                long value = Long.parseLong(valueStr);
                result = Maybe.just(value);
            }
            catch (NumberFormatException e) {
                ErrorReporter2.getInstance().logError("Problem reading last updated for mediaType: " +
                        mediaType.name() + " " + isInternal, e);
            }
        }
        return result;
    }

    public static void setLastUpdated(Context context, BackupCategory mediaType, boolean isInternal,
                                      long lastUpdated)
    {
        // The value is stored as decimal text so getLastUpdated can parse it back with
        // Long.parseLong.
        CoreDatabaseHelper.getInstance(context).getKeyValueDao()
                .putString(preferenceKey(mediaType, isInternal), Long.toString(lastUpdated));
    }

    private static String preferenceKey(BackupCategory category, boolean isInternal)
    {
        // Internal and external watermarks get separate keys. A category whose media type is M is
        // stored under M_internal and M_external.
        String key = isInternal ? category.getMediaType() + "_internal" :
                category.getMediaType() + "_external";
        return key;
    }

    public static void refreshChanges(Context context)
    {
        // startService returns without waiting, so the service runs separately from the resets
        // below.
        Intent summaryIntent = new Intent(context, BackupSummaryService.class);
        context.startService(summaryIntent);

        // Reset stored last updated values to 0
        resetLastUpdated(BackupCategory.AUDIOS, true, context);
        // All four categories are reset on both volumes, eight keys in total.
        resetLastUpdated(BackupCategory.AUDIOS, false, context);
        resetLastUpdated(BackupCategory.PICTURES, true, context);
        resetLastUpdated(BackupCategory.PICTURES, false, context);
        resetLastUpdated(BackupCategory.VIDEOS, true, context);
        resetLastUpdated(BackupCategory.VIDEOS, false, context);
        resetLastUpdated(BackupCategory.DOCUMENTS, true, context);
        resetLastUpdated(BackupCategory.DOCUMENTS, false, context);
    }

    private static void resetLastUpdated(BackupCategory backupCategory, boolean isInternal,
                                         Context  context)
    {
        // Only a parseable stored value is overwritten with 0. Missing or unparsable keys are left
        // alone, and readers already treat them as 0.
        Maybe<Long> lastUpdatedOpt = BackupChangeManager.getLastUpdated(context,
                backupCategory, isInternal);
        if (lastUpdatedOpt.hasValue()) {
            // Writing 0 makes every later query count all files, since updated > 0 holds for any
            // file with a positive date.
            BackupChangeManager.setLastUpdated(context, backupCategory, isInternal, 0);
        }

        // Delete last backup result saved
        CoreDatabaseHelper.getInstance(context).getKeyValueDao()
                .remove("last_backup_result");
    }
}
