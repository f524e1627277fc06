/*
 * Scales, centre-crops and rotates a source bitmap into a thumbnail of the requested size.
 * createThumbnail turns the EXIF orientation into degrees with getExifRotation, takes a target
 * bitmap from the optional recycler or creates one, then draws the source onto it through a single
 * matrix on a Canvas kept per thread. The canvas is detached from the target afterwards, so the
 * per-thread canvas holds no bitmap between calls.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThumbnailUtil {

    /**
     * One Canvas per thread, reused across calls, so concurrent calls on different threads never
     * set each other's target bitmap.
     */
    public final ThreadLocal<Canvas> threadLocalCanvas = new ThreadLocal<Canvas>();

    @Inject
    public ThumbnailUtil() {
    }
    
    public Bitmap createThumbnail(Bitmap bitmap, int dstWidth, int dstHeight, int orientation,
            Bitmap.Config config, BitmapRecyclar bm) {
        final int exifOrientation = getExifRotation(orientation);
        
        boolean mustCopyBitmap = false;
        Bitmap thumbnail = null;
        // A bitmap handed out by bm is drawn into and returned as is; only a bitmap created here
        // is replaced at the end by an immutable copy.
        if (bm != null) {
            thumbnail = bm.obtain(dstWidth, dstHeight);
        }
        
        if (thumbnail == null) {
            mustCopyBitmap = true;
            thumbnail = Bitmap.createBitmap(dstWidth, dstHeight, config);
        }       
        
        Canvas canvas = threadLocalCanvas.get();
        if (canvas == null) {
        	canvas = new Canvas();
            threadLocalCanvas.set(canvas);
        }
           
        canvas.setBitmap(thumbnail);
        try {
            // Scale so the shorter source side covers the longer target side: a 400x300 source
            // into 100x100 gives 100/300, about 0.333, so the source is drawn at about 133x100 and
            // the overflow is cropped evenly around the centre.
            final float sx = (float) Math.max(dstWidth, dstHeight) /
                    (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
            final float sy = sx;

            // move source bitmap into center
            Matrix matrix = new Matrix();
            matrix.preTranslate(
                    -bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
            // scale to fill the square
            matrix.postScale(sx, sy);
            // rotate the content for exif tags
            matrix.postRotate(exifOrientation);
            // move into center of target bitmap
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);

            canvas.drawBitmap(bitmap, matrix, null);
            
            if (mustCopyBitmap) {
                thumbnail = thumbnail.copy(config, false);
            } 
        } finally {
            // Runs even if drawing throws, leaving the reused canvas detached from the thumbnail.
            canvas.setBitmap(null);
        }
        
        return thumbnail;
    }

    public int getExifRotation(int orientationOfImage) {
        int rotationOfImage = 0;

        switch (orientationOfImage) {
            case ExifInterface.ORIENTATION_UNDEFINED:
                rotationOfImage = 0;
                break;
            case ExifInterface.ORIENTATION_NORMAL:  
                rotationOfImage = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationOfImage = 90;
                break; 
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationOfImage = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationOfImage = 270;
                break;
            // Flipped and transposed orientations, and any other value, fall through to 0 degrees.
            default:
                break;
        }
        return rotationOfImage;
    }

}
