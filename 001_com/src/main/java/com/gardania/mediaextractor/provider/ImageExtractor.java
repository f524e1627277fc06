/*
 * Lists the rows of one media store table as FileInfo records. It reads path, size and
 * modification date, and keeps only rows modified after a retention date when one is given. It
 * takes each album name from the parent folder and drops excluded paths and paths with no target.
 * It reports progress to the listener in blocks of ten and returns the vector, or null once the
 * cancelled flag is set.
 */
package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class ImageExtractor extends BaseProvider{

    /**
     * A subclass passing another table relies on that table exposing these same column names.
     */
    private String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED};
    /**
     * Used only when the retention time is nonzero; its single placeholder is bound to that time
     * as a string.
     */
    private String selection = MediaStore.Images.Media.DATE_MODIFIED + " > ?";

    private final Uri contentUri;
    private final String logTag;
    private final String kind;

    public ImageExtractor(Context context, FileInfo.FileType fileType, MediaExtractorListener listener, ArrayList<String> dirExclusionPaths) {
        this(context, fileType, listener, dirExclusionPaths, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "ImagesProvider", "Images");
    }

    /**
     * Lists another media store table of the same columns (videos), logging under its own tag and
     * kind.
     */
    protected ImageExtractor(Context context, FileInfo.FileType fileType, MediaExtractorListener listener, ArrayList<String> dirExclusionPaths,
                             Uri contentUri, String logTag, String kind) {
        super(context, fileType, listener, dirExclusionPaths);
        this.contentUri = contentUri;
        this.logTag = logTag;
        this.kind = kind;
    }

    @Override
    public Object scan(Date retentionDate) {
        Cursor cursor = null;
        Vector<FileInfo> imageFiles = new Vector<>();
        FileInfo imageFile;
        // Counts kept files since the last progress report, not the total, so the finally block
        // can report the leftover.
        long i = 0;
        try {
            DebugLog.logDebug(logTag, kind + " Files extracting...");
            // A null retention date gives 0, which picks the unfiltered query below and lists
            // every row.
            long retentionTime = (retentionDate != null) ? DateUtils2.toUnixSeconds(retentionDate) : 0;
            Uri uri = contentUri;
            if (retentionTime == 0) {
                cursor = context.getContentResolver().query(uri, columns, "", null, "");
            } else {
                cursor = context.getContentResolver()
                        .query(uri, columns, selection, new String[]{"" + retentionTime}, "");
            }
            // An empty result skips the loop and leaves an empty vector to return.
            if (cursor.moveToFirst()) {
                final int dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                final int sizeIdx = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                final int dateIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
                do {
                    imageFile = new FileInfo();
                    imageFile.fileType = fileType;

                    imageFile.path = cursor.getString(dataIdx);
                    if (null == imageFile.path) {
                        // Inside a do-while, continue jumps to the loop condition, so the cursor
                        // still advances and the cancelled flag is still checked.
                        continue;
                    }
                    imageFile.fileSize = cursor.getLong(sizeIdx);
                    imageFile.lastModified = DateUtils2.normalizeLocalDate(cursor.getLong(dateIdx));

                    // "/sdcard/DCIM/Camera/a.jpg" is trimmed to "/sdcard/DCIM/Camera" and gives
                    // "Camera". A path with no slash, or one directly under the root such as
                    // "/a.jpg", keeps the empty name.
                    String albumName = "";
                    String path = imageFile.path;
                    if (path.contains("/")) {
                        path = path.substring(0, path.lastIndexOf("/"));
                        if (path.contains("/")) {
                            albumName = path.substring(path.lastIndexOf("/") + 1);
                        }
                    }
                    imageFile.albumName = albumName;

                    if (!isExcluded(imageFile.path)) {

                        String targetPath = getSpecificPath(imageFile.path);
                        // Files with no target path are dropped and do not count toward progress.
                        if (null != targetPath) {
                            imageFile.targetPath = targetPath;
                            i++;
                            imageFiles.add(imageFile);
                        }
                    }
                    // report progress in blocks of 10 files
                    if ((i > 0) && (i % 10L == 0) && (null != listener)) {
                        listener.ExtractProgress(fileType, 10L);
                        i = 0;
                    }
                }
                while (cursor.moveToNext() && !cancelled);
                DebugLog.logDebug(logTag, kind + " Files extracted");
            }
        } catch (Exception e) {
            listener.reportError("Error fetching " + kind.toLowerCase(), e);
            DebugLog.logDebug(logTag, "Error while " + kind + " Files fetching");
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            // Here i holds the 0 to 9 kept files not yet reported. For example, 23 kept files give
            // reports of 10 and 10 in the loop and 3 here. When i is 0, a report of 0 is still
            // sent.
            final long remainder = i % 10L;
            if (null != listener && (remainder != 0 || i == 0)) {
                listener.ExtractProgress(fileType, remainder);
            }
        }
        // A cancelled scan returns null instead of the partial list, even though progress was
        // already reported.
        return cancelled ? null : imageFiles;
    }

    @Override
    public int saveItems(Object collections) {
        return 0;
    }

    @Override
    public long scanInto(BackupHandler backupHandler) {
        return 0;
    }

    /**
     * Gives the permission name for callers to request; this class does not check it itself.
     */
    public static String getStoragePermission() {
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
