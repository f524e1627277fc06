package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.Context;
import android.provider.MediaStore;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;

import java.util.ArrayList;

/**
 * Lists the videos of the external media store, in the same way as ImageExtractor lists images.
 */
public class VideoProvider extends ImageExtractor {

    public VideoProvider(Context context, FileInfo.FileType fileType, MediaExtractorListener listener, ArrayList<String> dirExclusionPaths) {
        super(context, fileType, listener, dirExclusionPaths, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "VideoProvider", "Videos");
    }

    /**
     * Querying the external video table needs this permission.
     */
    public static String getPermission() {
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
