/*
 * Configures Glide for the app by plugging in custom loaders and picking a default bitmap decode
 * format. registerComponents ties each model type to its loader factory, so GlideUrl, MediaImage,
 * CacheImage and ResourceImage requests go through this module's fetchers. applyOptions reads the
 * screen width and a low-memory flag that is computed once and cached on DeviceUtil. From those
 * two values it sets ARGB_8888 for large screens, RGB_565 for low-memory devices, or leaves
 * Glide's defaults alone.
 */
package com.minonia.syncdrive.android.image

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.minonia.syncdrive.android.image.media.GenericMediaImageModelLoader
import com.minonia.syncdrive.android.image.media.GenericResourceToBitmapModelLoader
import com.minonia.syncdrive.android.image.media.MediaImage
import com.minonia.syncdrive.android.image.media.PreviousCacheModelCheck
import com.minonia.syncdrive.android.image.media.ResourceImage
import com.minonia.syncdrive.android.image.network.GenericUrlLoader
import com.minonia.syncdrive.android.image.util.CacheImage
import com.minonia.syncdrive.android.image.util.DeviceUtil
import java.io.InputStream

@GlideModule
class CloudGlideModule: AppGlideModule() {

    /**
     * Using replace for GlideUrl removes Glide's built-in GlideUrl-to-InputStream loaders, so
     * every URL load goes through GenericUrlLoader. The append calls add their loaders after any
     * already registered for the same model and data types.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        /*
         * Register the URL fetcher for Glide media library.
         * */
        registry.replace(GlideUrl::class.java, InputStream::class.java, GenericUrlLoader.Factory(context))

        /*
         * Register the thumbnail manager and network media image fetcher for Glide media library.
         * */
        registry.append(MediaImage::class.java, InputStream::class.java, GenericMediaImageModelLoader.Factory<MediaImage<*>>(context))

        /*
         * Register the class used to check if the image exists in the previous cache, it not available
         * on the previous cache will proceed with the regular media library request
         * */
        registry.append(CacheImage::class.java, InputStream::class.java, PreviousCacheModelCheck.Factory())
        
        // ResourceImage models decode straight to Bitmap instead of to an InputStream like the
        // other models registered here.
        registry.append(ResourceImage::class.java, Bitmap::class.java, GenericResourceToBitmapModelLoader.Factory())
    }

    /**
     * Only the width from getSize is used, in pixels. Example: a 1080-pixel-wide screen on a
     * device that is not low on memory gets ARGB_8888.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        DeviceUtil()
        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The low memory flag is computed once and cached on DeviceUtil
        if (DeviceUtil.isLowMemoryDevice == null) {
            val memInfo = ActivityManager.MemoryInfo()
            val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            actManager.getMemoryInfo(memInfo)
            println(memInfo.availMem)
            // 1048576 is 1024 × 1024, so this turns bytes into megabytes. For example, 805306368
            // bytes becomes 768, and 1024 > 768 marks the device as low memory.
            val availableMegs = memInfo.availMem / 1048576L
            println("CloudGlideModule, deviceMemory: $availableMegs")
            DeviceUtil.isLowMemoryDevice = 1024L > availableMegs
        }
        // If the cached flag is still null, the device is treated as not low on memory.
        val res = DeviceUtil.isLowMemoryDevice ?: false

        // When the width is 960 or less and the device is not low on memory, neither branch sets
        // options, so Glide keeps its default format.
        if (960 < size.x && !res) {
            builder.setDefaultRequestOptions(RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
        } else {
            if (res) {
                builder.setDefaultRequestOptions(
                    RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565))
            }
        }
    }
}
