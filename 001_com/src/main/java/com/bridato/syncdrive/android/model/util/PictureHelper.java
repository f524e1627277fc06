/*
 * Decodes an image from a content URI at a reduced sample size suited to a target view.
 * decodeScaledBitmap runs two passes through a fresh BufferedBitmapDecoder. A bounds-only pass
 * fills outWidth and outHeight, then a full decode uses the inSampleSize worked out from those
 * bounds. clearCache empties the stream pool that the decoders draw on.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PictureHelper {

    private static final String TAG = "PictureHelper";

    public final Log log;

    @Inject
    public PictureHelper(Log log) {
        this.log = log;
    }

    public void clearCache() {
        // The stream pool is static, so this clears it for every BufferedBitmapDecoder.
        BufferedBitmapDecoder.bitmapStreamPool.clear();
    }

    /**
     * Decodes a scaled bitmap from the given path/uri.
     */
    public Bitmap decodeScaledBitmap(ContentResolver cr, Uri uri, int viewWidth, int viewHeight, byte[] inTempStorage) {
        // A new decoder is made on each call. Only the pool cleared by clearCache outlives it.
        final BufferedBitmapDecoder bitmapDecoder = new BufferedBitmapDecoder(log);
        final long timeStamp = System.currentTimeMillis();

        // One Options object serves both passes, so the flags set for the bounds pass must be
        // reset before the real decode.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The caller's buffer is handed to BitmapFactory as scratch space for both passes.
        options.inTempStorage = inTempStorage;
        if (TextUtils.isEmpty(null)) {
            bitmapDecoder.decodeUri(cr, uri, null, options);
        } else {
            bitmapDecoder.decodeFile(null, options, true);
        }

        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        log.d(TAG, "bitmap width: %d, bitmap height: %d", Integer.valueOf(bitmapWidth), Integer.valueOf(bitmapHeight));
        log.d(TAG, "view width: %d, view height: %d", Integer.valueOf(viewWidth), Integer.valueOf(viewHeight));
        // Empty or non-positive view sizes, or an image smaller than the view in either dimension,
        // decode at full size.
        if (viewWidth <= 0 || viewHeight <= 0 || bitmapWidth < viewWidth || bitmapHeight < viewHeight) {
            options.inSampleSize = 1;
        } else {

            // candidate = minimum ratio if need resize
            int target = Math.min(viewWidth, viewHeight);
            log.d(TAG, "size calculating..target= %d", Integer.valueOf(target));
            bitmapWidth =  options.outWidth;
            bitmapHeight =  options.outHeight;
            int bitmapWidthResizeRatio = bitmapWidth / target;
            int bitmapHeightResizeRatio = bitmapHeight / target;
            log.d(TAG, "bitmapWidth/target: %d", Integer.valueOf(bitmapWidthResizeRatio));
            log.d(TAG, "bitmapHeight/target: %d", Integer.valueOf(bitmapHeightResizeRatio));
            
            // Example: a 4000x3000 image in a 1080x1920 view gives target 1080, ratios 3 and 2,
            // and candidate 2. Width 4000/2 = 2000 and height 3000/2 = 1500 both stay at or above
            // 1080, so 2 is kept.
            int candidate = Math.min(bitmapWidthResizeRatio,bitmapHeightResizeRatio);
            if(candidate == 0){
                candidate = 1;
            }else{
                //if calculated candidate > 1, then check if we really need the candidate
                //if dividing by the candidate gives a size below the target, reduce the candidate
                if( (1 < candidate) && (bitmapWidth > target) && (bitmapWidth / candidate < target) ){
                    candidate--;
                }
                if( (1 < candidate) && (bitmapHeight > target) && (bitmapHeight / candidate < target) ){
                    candidate--;
                }
                log.d(TAG, "after calculation...candidate= %d", Integer.valueOf(candidate));
            }
            // BitmapFactory rounds a sample size that is not a power of two down to the nearest
            // one, so a candidate of 3 decodes at 2.
            options.inSampleSize = candidate;
        }

        log.d(TAG, "sample size: %s", Integer.toString(options.inSampleSize));

        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // This must be cleared; otherwise BitmapFactory again fills only the bounds and returns no
        // bitmap.
        options.inJustDecodeBounds = false;
        options.inScaled = true;

        Bitmap bitmap = null;
        if (TextUtils.isEmpty(null)) {
            bitmap = bitmapDecoder.decodeUri(cr, uri, null, options);
        } else {
            bitmap = bitmapDecoder.decodeFile(null, options, true);
        }
        // The logged time covers both decode passes.
        log.d(TAG, "decode scaled file, took: %dms", Long.valueOf(System.currentTimeMillis() - timeStamp));
        return bitmap;
    }
}
