package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.streaming.DeviceScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.Quality;
import com.mivilin.rescuesdk.internal.streaming.QualityBasedScaler;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.Screenshot;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.pixelformat.InputPixelFormat;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;

/**
 * A screenshot provider implementation that relies on media projection API for the actual work.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionScreenProvider extends DeviceScreenshotProvider implements ImageReader.OnImageAvailableListener {

    /** Name of the virtual display used for capturing */
    private static final String SCREEN_CAPTURE_NAME = "com.mivilin.rescuesdk.devicescreenstreaming.ScreenCapture";

    /** The maximum number of images held by the image reader */
    private static final int MAX_IMAGES = 3;

    /** Reader receiving the frames of the virtual display */
    private ImageReader imageReader;
    /** A lock for synchronizing image reading and writing */
    public final Lock lock = new ReentrantLock(true);
    /** The latest image received from the image reader */
    private Image image;
    /** Whether a new image arrived since the last screen request */
    private boolean hasNewImage = false;
    /** A pixel buffer filled with the image data of the latest screenshot */
    private int[] pixelBuffer;

    /** Projection wrapping the display the image is captured from. */
    private MediaProjection projection;
    /** Self hooked callback for projection stop */
    private MediaProjection.Callback projectionCallback;
    /** The registered stop listener */
    private ScreenshotProvider.OnStopListener stopListener;
    /** Virtual display mirroring the screen into the image reader */
    private VirtualDisplay virtualDisplay;


    /** The handler on the main thread receiving the image reader callbacks */
    private final Handler handler = new Handler(Looper.getMainLooper());



    /** Used for getting all infos about a screen */
    private final Display display;



    /** Width of the captured image */
    private int imageFormatVal;
    /** Height of the captured image */
    private int imageHeight;
    private final Logger logger = InternalLoggerFactory.getClassLogger(this.getClass());
    /** Display rotation at the time the capture was set up */
    private int rotation;

    /**
     * Taken from the real display metrics when the projection starts, and passed to the virtual
     * display.
     */
    private int densityDpi;

    /** Quality the capture was set up for */
    private Quality quality = Quality.getDefault();
    /** Scales the screen size according to the quality */
    private QualityBasedScaler scaler = new QualityBasedScaler();


    /**
     * Creates the user consent requestors
     */
    private final MediaProjectionUserConsentRequestor.Factory consentRequestorFactory;

    /** Constructor for injection */
    @Inject
    public MediaProjectionScreenProvider(WindowManager windowManager, MediaProjectionUserConsentRequestor.Factory consentRequestorFactory) {
        this.consentRequestorFactory = consentRequestorFactory;
        // The display is fetched once; its size and rotation are read again at each setup and
        // capture.
        this.display = windowManager.getDefaultDisplay();
    }

    /**
     * Builds an int[] from the latest image data
     * @return latest screen or null if there is no new image or building it failed
     */
    private Screenshot captureLatestScreenshot() {
        // The lock is held during the copy so onImageAvailable cannot close or replace the image
        // mid-read. That callback uses tryLock and drops frames instead of waiting.
        lock.lock();
        try {
            if (hasNewImage) {
                // Cleared before the copy, so a failed copy is not retried on the same frame;
                // later calls return null until a new frame arrives.
                hasNewImage = false;

                Image.Plane[] planes = image.getPlanes();
                ByteBuffer byteBuffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may be wider than the pixels they hold. For example width 1080, pixel
                // stride 4 and row stride 4352 give 4352 - 4320 = 32 padding bytes per row.
                int rowPadding = rowStride - pixelStride * imageFormatVal;

                // A new array is allocated per capture, so a later capture never writes into an
                // earlier screenshot's array.
                pixelBuffer = new int[imageFormatVal * imageHeight];
                // Reads four bytes per int, which relies on the 4-byte pixel stride of RGBA_8888.
                IntBuffer intBuffer = byteBuffer.asIntBuffer();
                for (int y = 0; y < imageHeight; ++y) {
                    intBuffer.get(pixelBuffer, y * imageFormatVal, imageFormatVal);
                    // Padding is in bytes; dividing by 4 converts it to ints, so 32 bytes skips 8
                    // ints.
                    int newPositionToSkipPadding = intBuffer.position() + rowPadding / 4;
                    // After the last row the buffer may end right after the pixels. The skip is
                    // only applied while it stays inside the buffer, because moving past the end
                    // would throw.
                    if (newPositionToSkipPadding < intBuffer.capacity()) {
                        ((Buffer) intBuffer).position(newPositionToSkipPadding);
                    }
                }
                return new Screenshot(imageFormatVal, imageHeight, pixelBuffer, 0);
            }
        } catch (Exception e) {
            // Any copy failure is only logged at debug level and returns null, just like the case
            // with no new frame.
            logger.debug("Exception in creating screnshot: {}", e.toString());
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * Sets up the ImageReader and the associated VirtualDisplay
     */
    @SuppressLint("WrongConstant") // setting the RGBA pixel format produces this warning
    private void setupCapture() {
        Point requestedScreenSize = new Point();
        display.getRealSize(requestedScreenSize);
        // The reader and virtual display use the scaled size, so downscaling happens when the
        // display renders rather than during the copy.
        Point actualScreenSize = scaler.scalePoint(requestedScreenSize);
        imageFormatVal = actualScreenSize.x;
        imageHeight = actualScreenSize.y;
        // Makes captureLatestScreenshot return null until the new reader has delivered a frame.
        hasNewImage = false;

        lock.lock();
        try {
            imageReader = ImageReader.newInstance(imageFormatVal, imageHeight, PixelFormat.RGBA_8888, MAX_IMAGES);
            // Callbacks are posted to the main looper, so onImageAvailable runs on the main thread
            // whichever thread calls setupCapture.
            imageReader.setOnImageAvailableListener(this, handler);
        } finally {
            lock.unlock();
        }

        // AUTO_MIRROR mirrors the default display into the reader's surface at the scaled size.
        // The projection must already be set.
        virtualDisplay = projection.createVirtualDisplay(SCREEN_CAPTURE_NAME,
                imageFormatVal, imageHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    /** Starts the screen capture once the projection is acquired */
    private void startWithProjection(MediaProjection mediaProjection) {
        // Assigned before setupCapture, which creates the virtual display from it.
        projection = mediaProjection;

        // When the projection stops, the current stop listener is notified. The listener is read
        // at stop time, so one set later still applies.
        projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();

                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        };
        projection.registerCallback(projectionCallback, null);

        DisplayMetrics metrics = new DisplayMetrics();
        // densityDpi must be known before setupCapture passes it to the virtual display.
        display.getRealMetrics(metrics);
        densityDpi = metrics.densityDpi;

        setupCapture();
    }

    /**
     * Releases all resources allocated at this point except the projection itself
     */
    private void releaseResources() {
        // The virtual display is released before the reader, so nothing keeps rendering into a
        // closed surface.
        if(virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        lock.lock();
        try {
            try {
                // An IllegalStateException from close is swallowed, so the reader still gets
                // closed below.
                if(image != null) {
                    image.close();
                    image = null;
                }
            } catch(IllegalStateException ese) {
                // NOP
            }
            if(imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } finally {
            lock.unlock();
        }
    }


    /** Pixel format used for capturing. */
    @Override
    public InputPixelFormat getPixelFormat() {
        return InputPixelFormat.RGBA32_LOWENDIAN;
    }

    /**
     * Synchronously captures and returns a screenshot
     * @return captured screenshot
     */
    @Override
    public Screenshot capture() {
        // Uses the default quality, so after captureScaled with a different quality this call
        // rebuilds the capture and returns null.
        return captureScaled(Quality.getDefault());
    }

    /**
     * Releases the system resources allocated during capture and stops the projection.
     */
    @Override
    public void destroy() {
        // The callback is unregistered before stop(), so a stop requested here does not reach the
        // stop listener.
        releaseResources();

        if(projection != null) {
            if(projectionCallback != null) {
                projection.unregisterCallback(projectionCallback);
            }
            projection.stop();
            projection = null;
        }
        pixelBuffer = null;
    }

    /** Sets the listener that will be informed if screen capture stops due to a system event. */
    @Override
    public void addOnStopListener(ScreenshotProvider.OnStopListener listener) {
        // Only one listener is kept; a new call replaces the previous one.
        stopListener = listener;
    }

    /**
     * Synchronously captures, scales and returns a screenshot
     * @param quality quality describing the target scale
     * @return captured screenshot
     */
    @Override
    public Screenshot captureScaled(Quality quality) {
        int curRotation = display.getRotation();
        // Quality is compared by reference, so an equal but distinct Quality object counts as a
        // change and rebuilds the capture.
        if(curRotation == rotation && quality == this.quality)
        {
            return captureLatestScreenshot();
        }

        // Settings changed - scaler or rotation
        rotation = curRotation;
        this.quality = quality;
        scaler.applyQuality(quality);

        // Rebuilds the reader and virtual display for the new size. This call returns null, and
        // frames arrive on later calls.
        releaseResources();
        setupCapture();
        return null;
    }

    /** Creates and returns the requestor asking the user for screen capture consent */
    public RcPermissionRequestor createPermissionRequestor() {
        // When the user grants consent, the requestor starts capture on this provider.
        return consentRequestorFactory.create(projection -> startWithProjection(projection));
    }

    @Override
    public QualityBasedScaler getScaler() {
        return scaler;
    }

    /**
     * Callback to be run when the ImageReader for this provider has a new image available
     * @param imageFormat   the ImageReader associated with this screenshot provider
     */
    @Override
    public void onImageAvailable(ImageReader imageFormat) {
        if(imageFormat != this.imageReader) {
            // Ignore images of a reader that was already replaced
            return;
        }

        // If a copy holds the lock, the frame is acquired and closed instead of waited for. The
        // main thread never blocks, and the reader keeps draining within its limit of 3 images.
        if(lock.tryLock()) {
            try {
                Image image = imageFormat.acquireLatestImage();
                if(image != null) {
                    // Only the newest image is kept; the previous one is closed first so held
                    // images stay within MAX_IMAGES.
                    if (this.image != null) {
                        this.image.close();
                        this.image = null;
                    }

                    hasNewImage = true;
                    this.image = image;
                }
            } catch(IllegalStateException e) {
                logger.error("acquireLatestImage() tried to acquire more than maxImages");
            } finally {
                lock.unlock();
            }
        } else {
            //noinspection EmptyCatchBlock
            try {
                Image image = imageFormat.acquireLatestImage();
                if(image != null) {
                    image.close();
                }
            } catch (RuntimeException e) {

            }
        }
    }
}
