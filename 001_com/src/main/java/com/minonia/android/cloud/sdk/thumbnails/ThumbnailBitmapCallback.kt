/*
 * Turns the outcome of a bitmap load into a Result<Drawable>. A non-null bitmap is wrapped in a
 * BitmapDrawable that uses the React context's resources. Otherwise the supplied exception, or a
 * generic one, is reported as an error.
 */
package com.minonia.android.cloud.sdk.thumbnails

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.facebook.react.bridge.ReactApplicationContext
import com.minonia.android.cloud.sdk.model.callback.Result

class ThumbnailBitmapCallback(private val thumbnailHelper: ThumbnailHelper,
                              private val result: Result<Drawable>,
                              private val reactContext: ReactApplicationContext) {

    fun onBitmapLoaded(bitmap: Bitmap?, e: Exception?) {
        thumbnailHelper.log.d("ThumbnailHelper", "onBitmapLoaded(%s, %s)", bitmap, e)
        // The bitmap is checked first, so a non-null bitmap goes to onSuccess even when an
        // exception is also passed.
        bitmap?.let {
            result.onSuccess(BitmapDrawable(reactContext.resources, it))
        } ?: e?.let {
            result.onError(it)
        } ?: run {
            result.onError(Exception("Unknown exception"))
        }
    }
}
