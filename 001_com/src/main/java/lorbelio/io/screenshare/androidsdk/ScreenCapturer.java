/*
 * Captures the device screen through MediaProjection. start turns the approved result code and
 * intent into a projection, sizes a virtual display to the real display size, renders it into a
 * two-image RGBA ImageReader, and watches rotation to rebuild both at the new size. captureBitmap
 * pulls the latest frame on demand and returns a cropped copy. Projection callbacks and teardown
 * run on one private HandlerThread: stop asks the projection to stop, and its onStop releases the
 * display, closes the reader, disables rotation detection and quits the thread.
 */
package lorbelio.io.screenshare.androidsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class ScreenCapturer {

    private MediaProjectionManager projectionManager;
    private HandlerThread handlerThread = null;
    private Bitmap bitmap = null;
    private boolean started = false;
    /**
     * Static, so every instance shares it and the latest start replaces it.
     */
    private static MediaProjection projection;
    private Image image = null;
    private Intent intent = null;
    private int resultCode, width, height;
    private Context context;
    private Handler handler;
    private VirtualDisplay virtualDisplay;
    private int densityDpi;
    private ImageReader imageReader;
    private Display display;
    private RotationListener canrotate;
    private int lastRotation;

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    ScreenCapturer(Context context, Intent intent, int resultCode) {
        this.intent = intent;
        this.resultCode = resultCode;
        this.context = context;

        projectionManager = (MediaProjectionManager) this.context.getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
        // The thread starts here, so each instance owns a looper thread until onStop quits it.
        handlerThread = new HandlerThread("fullDeviceScreenshotThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper);
    }

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    void releaseResources() {
        // These hold the last frame taken by captureBitmap; closing the image hands its buffer
        // back to the reader, which holds at most two.
        if (image != null) {
            image.close();
            image = null;
        }

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    // Synchronized with the reader's close, so a reader is not closed while a frame is copied out
    // of one of its images.
    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    synchronized Bitmap captureBitmap() {
        Rect crop = null;

        if (imageReader != null) {
            try {
                // Null when no new frame is ready; crop then stays null and the method returns
                // null.
                image = imageReader.acquireLatestImage();
                if (image != null) {
                    crop = image.getCropRect();
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Rows may be padded: width 1080, pixelStride 4 and rowStride 4352 give
                    // rowPadding 32 and bitmapWidth 1088, so the buffer fits the bitmap exactly.
                    int rowPadding = rowStride - pixelStride * this.width;

                    int bitmapWidth = this.width + rowPadding / pixelStride;
                    bitmap = Bitmap.createBitmap(bitmapWidth, this.height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
        } else {
            bitmap = null;
        }

        if (bitmap != null && crop != null) {
            // The crop rect trims the padding columns; the padded bitmap stays in the field until
            // releaseResources.
            return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        }
        return null;
    }

    boolean isStarted() {
        return started;
    }

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    void start() {
        String s = "Starting projection with screenShareResultCode: " + resultCode + " and approvedScreenShareData: " + intent;
        // If no projection comes back, nothing is set up, yet started still becomes true.
        projection = projectionManager.getMediaProjection(resultCode, intent);
        if (projection != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            densityDpi = metrics.densityDpi;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
            setupVirtualDisplay();
            canrotate = new RotationListener(context);
            // Without orientation detection, the virtual display keeps the size it had at start.
            if (canrotate.canDetectOrientation()) {
                canrotate.enable();
            }
            // Passing the handler delivers onStop on the capture thread.
            projection.registerCallback(new ProjectionStopCallback(), handler);
        }
        started = true;
    }

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    void stop() {
        // Only posts the stop request; the resources are freed in ProjectionStopCallback.onStop.
        if (handler != null) {
            handler.post(new Runnable() {
                @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
                public void run() {
                    if (projection != null) {
                        projection.stop();
                    }
                }
            });
        }
    }

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    private void setupVirtualDisplay() {
        Point displaySize = new Point();
        // Read on every setup, so width and height follow the current rotation.
        display.getRealSize(displaySize);
        width = displaySize.x;
        height = displaySize.y;

        // Four bytes per pixel, the layout copyPixelsFromBuffer fills into an ARGB_8888 bitmap.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        virtualDisplay = projection.createVirtualDisplay("screencap", width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                imageReader.getSurface(), null, handler);
        // Frames are pulled by captureBitmap, so the listener does nothing.
        imageReader.setOnImageAvailableListener(new NoOpImageListener(), this.handler);
    }

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    private class ProjectionStopCallback extends MediaProjection.Callback {
        public void onStop() {
            if (handler != null) {
                handler.post(new Runnable() {
                    public void run() {
                        if (virtualDisplay != null) virtualDisplay.release();
                        if (imageReader != null) imageReader.setOnImageAvailableListener(null, null);
                        // Closing under the capturer's lock waits for any captureBitmap in
                        // progress.
                        if (imageReader != null) synchronized (ScreenCapturer.this) { imageReader.close(); }
                        if (canrotate != null) canrotate.disable();
                        projection.unregisterCallback(ProjectionStopCallback.this);
                        // Once the thread quits, later posts to handler are not run.
                        handlerThread.quit();
                    }
                });
            }
        }
    }

    private class RotationListener extends OrientationEventListener {

        RotationListener(Context context) {
            super(context);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onOrientationChanged(int arg0) {
            // Sensor angles change often; only a change in display rotation rebuilds. lastRotation
            // starts at 0, so the first event in natural rotation is ignored.
            int rotation = display.getRotation();
            if (rotation == lastRotation) return;
            lastRotation = rotation;

            // Rebuild the virtual display for the new orientation
            try {
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                if (imageReader != null) {
                    imageReader.setOnImageAvailableListener(null, null);
                    // Closed under the same lock as in onStop; setupVirtualDisplay then makes a
                    // reader at the rotated size, e.g. 1080 x 2340 becomes 2340 x 1080.
                    synchronized (ScreenCapturer.this) { imageReader.close(); }
                }
                setupVirtualDisplay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    private class NoOpImageListener implements ImageReader.OnImageAvailableListener {
        @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
        public void onImageAvailable(ImageReader imageReader) {

        }
    }
}
