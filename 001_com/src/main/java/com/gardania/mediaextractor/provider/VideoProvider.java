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

/**
 * Lists the videos of the external media store, in the same way as ImageExtractor lists images.
 */
public class VideoProvider extends BaseProvider {

    private String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED};
    /**
     * MediaStore keeps DATE_MODIFIED in seconds since the epoch, so the bound passed to this
     * filter must also be Unix seconds.
     */
    private String selection = MediaStore.Video.Media.DATE_MODIFIED + " > ?";

    public VideoProvider(Context context, FileInfo.FileType fileType, MediaExtractorListener listener, ArrayList<String> dirExclusionPaths) {
        super(context, fileType, listener, dirExclusionPaths);
    }

    @Override
    public Object scan(Date retentionDate) {
        Cursor cursor = null;
        Vector<FileInfo> videoFiles = new Vector<>();
        FileInfo videoFile;
        long i = 0;
        try {
            DebugLog.logDebug("VideoProvider", "Video Files extracting...");
            // A null retention date becomes 0, which skips the date filter and returns every
            // video.
            long retentionTime = (retentionDate != null) ? DateUtils2.toUnixSeconds(retentionDate) : 0;
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            if (retentionTime == 0) {
                cursor = context.getContentResolver().query(uri, columns, "", null, "");
            } else {
                cursor = context.getContentResolver()
                        .query(uri, columns, selection, new String[]{"" + retentionTime}, "");
            }
            // An empty result skips the loop, so an empty list is returned and a final progress of
            // 0 is still sent.
            if (cursor.moveToFirst()) {
                final int dataIdx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                final int sizeIdx = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                final int dateIdx = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                do {
                    videoFile = new FileInfo();
                    videoFile.fileType = fileType;

                    videoFile.path = cursor.getString(dataIdx);
                    videoFile.fileSize = cursor.getLong(sizeIdx);
                    videoFile.lastModified = DateUtils2.normalizeLocalDate(cursor.getLong(dateIdx));

                    String albumName = "";
                    String path = videoFile.path;
                    // The album is the parent directory name, so "/sdcard/DCIM/Camera/a.jpg" gives
                    // "Camera". A path such as "/a.jpg" or "b/a.jpg" leaves it empty.
                    if (path.contains("/")) {
                        path = path.substring(0, path.lastIndexOf("/"));
                        if (path.contains("/")) {
                            albumName = path.substring(path.lastIndexOf("/") + 1);
                        }
                    }
                    videoFile.albumName = albumName;

                    if (!isExcluded(videoFile.path)) {

                        String targetPath = getSpecificPath(videoFile.path);
                        if (null != targetPath) {
                            videoFile.targetPath = targetPath;
                            // Only files that pass exclusion and get a target path are counted,
                            // not every cursor row.
                            i++;
                            videoFiles.add(videoFile);
                        }
                    }
                    // report progress in blocks of 10 files
                    if ((i > 0) && (i % 10L == 0) && (null != listener)) {
                        listener.ExtractProgress(fileType, 10L);
                        i = 0;
                    }
                }
                while (cursor.moveToNext() && !cancelled);
                DebugLog.logDebug("VideoProvider", "Video Files extracted");
            }
        } catch (Exception e) {
            listener.reportError("Error fetching videos", e);
            DebugLog.logDebug("VideoProvider", "Error while Video Files fetching");
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            // This sends what is left after the blocks of ten, so 23 kept files report 10, 10,
            // then 3. With nothing pending, 0 is sent, so every scan ends with exactly one final
            // report.
            final long remainder = i % 10L;
            if (null != listener && (remainder != 0 || i == 0)) {
                listener.ExtractProgress(fileType, remainder);
            }
        }
        // A cancelled scan returns null rather than the partial list.
        return cancelled ? null : videoFiles;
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
     * Querying the external video table needs this permission.
     */
    public static String getPermission() {
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
