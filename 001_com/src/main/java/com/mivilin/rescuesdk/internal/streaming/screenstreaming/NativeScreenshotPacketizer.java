/*
 * Turns captured screenshots into screen packets: each frame goes to a native packetizer library,
 * and the changed-region data it computes is copied back. updateScreenshot captures a frame at the
 * current quality, pushes it to the native side and reports whether it changed. packetize then
 * sends init packets once and a compressed delta packet each call. Changing quality, calling
 * reset, or a change in frame size destroys the native state and clears initialized, so the next
 * packetize resends the info and init packets. The native side holds the frame state the delta
 * calls read, so a frame must be pushed before packetize.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import android.graphics.Rect;

import com.mivilin.rescuesdk.internal.streaming.Quality;
import com.mivilin.rescuesdk.internal.streaming.Screenshot;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ScreenDeltaPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ScreenInfoPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ScreenInitPacket;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.slf4j.Logger;

public class NativeScreenshotPacketizer implements ScreenshotPacketizer {
    private static Logger logger = ExternalLoggerFactory.getClassLogger(NativeScreenshotPacketizer.class);
    /**
     * False until the info and init packets have been sent for the current size and quality;
     * cleared whenever native state is destroyed.
     */
    private boolean initialized;
    private int width;
    private int height;
    /**
     * Holds the last capture and is replaced by whatever screenshot.copyTo returns.
     */
    private ByteBuffer screenBuffer;
    /**
     * Direct buffer that native code writes deltas into; deltaBytes mirrors it for the packet, and
     * both only ever grow.
     */
    private ByteBuffer deltaBuffer;
    private byte[] deltaBytes;
    /**
     * Bounding box of the changed area, filled in by nativeCopyDeltasIntoBuffer.
     */
    private Rect deltaRect = new Rect();
    private Quality quality = Quality.getDefault();

    static {
        // Runs when the class is first initialized; a missing library makes class loading fail
        // with UnsatisfiedLinkError.
        System.loadLibrary("yuv");
        System.loadLibrary("packetizer");
    }

    private native boolean nativeIsScreenChanged();

    private native void nativeOnNewScreenshot(ByteBuffer image, int width, int height, int stride, int format);

    private native void nativeOnNewScreenshotMedium(ByteBuffer image, int width, int height, int stride, int format);

    private native void nativeOnNewScreenshotLow(ByteBuffer image, int width, int height, int stride, int format);

    private native void nativeOnNewScreenshotMono(ByteBuffer image, int width, int height, int stride, int format);

    private native int nativeGetDeltaSize();

    private native int nativeCopyDeltasIntoBuffer(ByteBuffer dst, int offset, Rect deltaRect);

    private native void nativeDestroy();

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
    public synchronized void packetize(RcPacketSender videoSenderChannel, RcPacketSender controlSenderChannel) {
        if (!this.initialized) {
            // The video channel gets ScreenInfoPacket and the control channel gets
            // ScreenInitPacket, both before any delta.
            sendInitPackets(controlSenderChannel, videoSenderChannel);
            this.initialized = true;
        }
        // Returns how many delta bytes are valid in deltaBytes; the array may be longer, so the
        // packet uses only that prefix.
        int deltaCount = copyDeltas();
        // Rectangle values go in left, right, top, bottom order, not Rect's usual left, top,
        // right, bottom.
        controlSenderChannel.send(ScreenDeltaPacket.createCompressed(this.deltaBytes, deltaCount, this.deltaRect.left, this.deltaRect.right, this.deltaRect.top, this.deltaRect.bottom));
    }

    private void sendInitPackets(RcPacketSender controlSenderChannel, RcPacketSender videoSenderChannel) {
        videoSenderChannel.send(new ScreenInfoPacket(this.width, this.height, this.quality));
        controlSenderChannel.send(new ScreenInitPacket(this.width, this.height, this.quality, true));
    }

    private int copyDeltas() {
        // The size is read first so the buffers can be grown before native code writes into them.
        int deltaSize = nativeGetDeltaSize();
        ensureDeltaCapacity(deltaSize);
        nativeCopyDeltasIntoBuffer(this.deltaBuffer, 0, this.deltaRect);
        ((Buffer) this.deltaBuffer).position(0);
        this.deltaBuffer.get(this.deltaBytes, 0, deltaSize);
        return deltaSize;
    }

    private void pushScreenshot() {
        // Each quality has its own native entry point; the stride is width*4, taking rows as
        // packed 4-byte pixels, so a width of 720 gives 2880.
        switch (this.quality) {
            case MONO:
                nativeOnNewScreenshotMono(this.screenBuffer, this.width, this.height, this.width * 4, 0);
                return;
            case LOW:
                nativeOnNewScreenshotLow(this.screenBuffer, this.width, this.height, this.width * 4, 0);
                return;
            case MED:
                nativeOnNewScreenshotMedium(this.screenBuffer, this.width, this.height, this.width * 4, 0);
                return;
            case HIGH:
                nativeOnNewScreenshot(this.screenBuffer, this.width, this.height, this.width * 4, 0);
                return;
            default:
                return;
        }
    }

    private void ensureDeltaCapacity(int capacity) {
        ByteBuffer byteBuffer = this.deltaBuffer;
        // Reallocates only when the buffer is too small, so a smaller delta reuses the larger
        // buffers.
        if (byteBuffer == null || byteBuffer.capacity() < capacity) {
            this.deltaBuffer = ByteBuffer.allocateDirect(capacity);
            this.deltaBytes = new byte[capacity];
        }
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
    public void setQuality(Quality quality) {
        this.quality = quality;
        this.initialized = false;
        // Together with clearing initialized, this makes the next packetize resend the info and
        // init packets at the new quality.
        nativeDestroy();
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
    public void reset() {
        // Reapplies the current quality, which resets state the same way without changing the
        // quality.
        setQuality(this.quality);
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
    public boolean updateScreenshot(ScreenshotProvider screenshotProvider) {
        try {
            // Capture is scaled for the current quality; a null frame is reported as no change.
            Screenshot screenshot = screenshotProvider.captureScaled(this.quality);
            if (screenshot == null) {
                return false;
            }
            // A size change makes the native state and the already sent init packets stale for the
            // new dimensions.
            if (!(screenshot.width == this.width && screenshot.height == this.height)) {
                this.initialized = false;
                nativeDestroy();
            }
            this.width = screenshot.width;
            this.height = screenshot.height;
            // The old buffer is passed in, and the returned buffer becomes the one pushed next.
            this.screenBuffer = screenshot.copyTo(this.screenBuffer);
            pushScreenshot();
            return nativeIsScreenChanged();
        } catch (Exception e) {
            logger.error("Unable to capture screen for packetizing.");
            return false;
        }
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
    public void destroy() {
        // Afterwards ensureDeltaCapacity sees a null buffer and reallocates if the object is used
        // again.
        nativeDestroy();
        this.deltaBuffer = null;
        this.deltaBytes = null;
        this.screenBuffer = null;
    }
}
