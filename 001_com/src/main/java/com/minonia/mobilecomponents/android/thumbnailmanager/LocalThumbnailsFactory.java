/*
 * Makes a bitmap from a local video file. For files whose names start with "rt_" on devices whose
 * manufacturer matches the tested string, case-insensitively, it reads one frame with
 * MediaMetadataRetriever; every other file goes through ThumbnailUtils. The result may be null,
 * which LoadRequestCall treats as a failure.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class LocalThumbnailsFactory {
    
    @Inject
    public LocalThumbnailsFactory(final Log log,
                           final Context context,
                           final PictureHelper pictureHelper,
                           final ThumbnailUtil thumbnailUtil,
                           final Storage storage,
                           @Named("android_local_images_thumbnails_type") int imagesThumbnailsType,
                           @Named("android_local_videos_thumbnails_type") int videosThumbnailsType) {
        this.log = log;
    }
    
    /**
     * Only the log is used here; the result is null whenever no frame could be read.
     */
    public final Bitmap createVideoThumbnail2(String videoFilePathPar) {
        String model = Build.MANUFACTURER;
        String fileName = new File(videoFilePathPar).getName();
        // LG rt_* files: take the frame at 4 s straight from MediaMetadataRetriever
        if ("LGE".equalsIgnoreCase(model) && fileName.startsWith("rt_")) {
            MediaMetadataRetriever mediaMetadataRetriever;
            ((LogImpl) log).debug("LocalThumbnailsFactory", "createVideoThumbnail()", new Object[0]);
            Bitmap bitmap = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(videoFilePathPar);
                    // getFrameAtTime takes microseconds.
                    bitmap = mediaMetadataRetriever.getFrameAtTime(4000000L);
                } finally {
                    // Released in finally, so the retriever is freed even when setDataSource
                    // throws.
                    mediaMetadataRetriever.release();
                }
            } catch (Exception ignored) {
                ((LogImpl) log).debug("LocalThumbnailsFactory", "%s caught when trying to retrieve thumbnail from mediaMetadataRetriever", new Object[]{ignored.getClass().getSimpleName()});
            }
            
            return bitmap;
        } else {
            // ThumbnailUtils.createVideoThumbnail returns null when it cannot decode a frame.
            return ThumbnailUtils.createVideoThumbnail(videoFilePathPar, 2);
        }
    }

    public final Log log;
}
