/*
 * Makes bitmap thumbnails for local images and videos. createThumbnail asks the platform media
 * store for a thumbnail through reflection, falls back for images to decoding and scaling the file
 * itself, then resizes through ThumbnailUtil to the configured size and applies the orientation,
 * and finally resets the platform mini-thumbnail file. rotateBitmap serves both rotation steps,
 * while createVideoThumbnail2 is a separate path-based video thumbnail that treats some files
 * specially.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailUtil;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalThumbnailsFactory {
    public final Log log;
    public final Storage storage;
    public ApiConfigManager apiConfigManager;
    public final PictureHelper pictureHelper;
    public Context context;
    public final ThumbnailUtil thumbnailUtil;

    @Inject
    public LocalThumbnailsFactory(Log log, Context context, ApiConfigManager apiConfigManager, PictureHelper pictureHelper, Storage storage, ThumbnailUtil thumbnailUtil) {
        this.log = log;
        this.storage = storage;
        this.apiConfigManager = apiConfigManager;
        this.pictureHelper = pictureHelper;
        this.context = context;
        this.thumbnailUtil = thumbnailUtil;
    }

    /**
     * degrees is the rotation angle. Null or "0" returns the input unchanged; a non-numeric value
     * throws NumberFormatException. The source bitmap is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String degrees) {
        // A null bitmap or angle passes straight through; for example "90" on a 640x480 bitmap
        // gives a new, filtered 480x640 bitmap.
        if (!(bitmap == null || degrees == null)) {
            if (!"0".equals(degrees)) {
                Matrix matrix = new Matrix();
                matrix.postRotate(Float.parseFloat(degrees));
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        return bitmap;
    }

    /**
     * isImage selects an image (true) or a video (false), and mediaId is the media store id.
     * orientation is in degrees and must parse as an int when it is not empty. The reflection
     * exceptions declared here can escape before any bitmap is made.
     */
    public Bitmap createThumbnail(Uri uri, long mediaId, boolean isImage, String orientation, byte[] tempStorage) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, IllegalArgumentException, SecurityException, NoSuchFieldException {
        // Set when the bitmap came from the media store and still needs rotating.
        boolean needsRotation;
        // Default options, passed only to the media store call.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap2;
        // Images skip the media store when both phone and secondary storage exist and are mounted,
        // leaving bitmap2 null so the decode fallback runs; videos always use the media store.
        if (isImage && this.storage.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS) != null && this.storage.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS) != null && this.storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).equalsIgnoreCase("mounted") && this.storage.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).equals("mounted")) {
            bitmap2 = null;
            needsRotation = false;
        } else {
            // Found by reflection, so failures of getMethod, forName, getField and getInt
            // propagate as the declared exceptions.
            Class[] clsArr = new Class[]{ContentResolver.class, Long.TYPE, Integer.TYPE, BitmapFactory.Options.class};
            Method method;
            int thumbnailKind;
            if (isImage) {
                method = MediaStore.Images.Thumbnails.class.getMethod("getThumbnail", clsArr);
                thumbnailKind = this.apiConfigManager.getImageThumbnailKind();
                // Only this branch leaves needsRotation set, so only store-supplied image
                // thumbnails are rotated after scaling.
                needsRotation = true;
            } else {
                Class cls2 = Class.forName("android.provider.MediaStore$Video$Thumbnails");
                method = cls2.getMethod("getThumbnail", clsArr);
                // The field name comes from configuration and is read as a static int of the video
                // thumbnails class.
                thumbnailKind = cls2.getField(this.apiConfigManager.getVideoThumbnailKindName()).getInt(null);
                needsRotation = false;
            }
            Object[] objArr = new Object[]{this.context.getContentResolver(), Long.valueOf(mediaId), Integer.valueOf(thumbnailKind), options};
            this.log.e("LocalThumbnailsFactory", "getThumbnailsMethod.invoke>>");
            try {
                // A static method, so the receiver is null; an exception thrown inside
                // getThumbnail arrives as InvocationTargetException and becomes a null bitmap.
                bitmap2 = (Bitmap) method.invoke(null, objArr);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                bitmap2 = null;
            }
            this.log.e("LocalThumbnailsFactory", "<<getThumbnailsMethod.invoke");
        }
        // Videos have no fallback, so a failed store lookup ends in a null result after the reset
        // below.
        if (bitmap2 == null && isImage) {
            this.log.e("LocalThumbnailsFactory", "createPictureThumbnail>>");
            bitmap2 = this.pictureHelper.decodeScaledBitmap(this.context.getContentResolver(), uri, this.apiConfigManager.getThumbnailWidth(), this.apiConfigManager.getThumbnailHeight(), tempStorage);
            if (bitmap2 != null && !TextUtils.isEmpty(orientation)) {
                // The picture is rotated here, so needsRotation is cleared below to keep it from being
                // rotated a second time after scaling.
                bitmap2 = rotateBitmap(bitmap2, orientation);
            }
            this.log.e("LocalThumbnailsFactory", "<<createPictureThumbnail");
            needsRotation = false;
        }
        if (bitmap2 != null) {
            int intValue;
            if (TextUtils.isEmpty(orientation)) {
                intValue = 0;
            } else {
                // Orientation reaches ThumbnailUtil as an int, with an empty value taken as 0.
                intValue = Integer.valueOf(orientation).intValue();
            }
            bitmap2 = this.thumbnailUtil.createThumbnail(bitmap2, this.apiConfigManager.getThumbnailWidth(), this.apiConfigManager.getThumbnailHeight(), intValue, bitmap2.getConfig(), null);
            if (bitmap2 != null && needsRotation && !TextUtils.isEmpty(orientation) && !"0".equals(orientation)) {
                bitmap2 = rotateBitmap(bitmap2, orientation);
            }
        }
        try {
            // Runs whether or not a bitmap was made; failures are logged at debug level and never
            // thrown.
            Class.forName("android.media.MiniThumbFile").getMethod("reset", new Class[0]).invoke(null, new Object[0]);
        } catch (ClassNotFoundException e2) {
            this.log.d("LocalThumbnailsFactory", "e: %s", e2, new Object[0]);
        } catch (SecurityException e3) {
            this.log.d("LocalThumbnailsFactory", "e: %s", e3, new Object[0]);
        } catch (IllegalArgumentException e4) {
            this.log.d("LocalThumbnailsFactory", "e: %s", e4, new Object[0]);
        } catch (IllegalAccessException e5) {
            this.log.d("LocalThumbnailsFactory", "e: %s", e5, new Object[0]);
        } catch (InvocationTargetException e6) {
            this.log.d("LocalThumbnailsFactory", "e: %s", e6, new Object[0]);
        } catch (NoSuchMethodException e7) {
            this.log.d("LocalThumbnailsFactory", "e: %s", e7, new Object[0]);
        }
        return bitmap2;
    }

    /**
     * Uses the platform full-screen video thumbnail, except on LGE devices for files whose names
     * start with rt_, where it takes the frame at 4,000,000 microseconds, four seconds in. Either
     * way the result may be null.
     */
    public Bitmap createVideoThumbnail2(String path) {
        String MANUFACTURER = Build.MANUFACTURER;
        String name = new File(path).getName();
        if (!"LGE".equalsIgnoreCase(MANUFACTURER) || !name.startsWith("rt_")) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        }
        this.log.d("LocalThumbnailsFactory", "createVideoThumbnail()", new Object[0]);
        Bitmap createVideoThumbnail = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(path);
                // getFrameAtTime takes microseconds; the finally block releases the retriever even
                // when setDataSource throws.
                createVideoThumbnail = mediaMetadataRetriever.getFrameAtTime(4000000L);
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Exception exception) {
            this.log.d("LocalThumbnailsFactory", "%s caught when trying to retrieve thumbnail from mediaMetadataRetriever", exception.getClass().getSimpleName());
        }
        return createVideoThumbnail;
    }
}
