/*
 * One step of the screen sending loop. Each run asks the packetizer to capture a frame from the
 * provider. If the frame changed, the packets go out on the video and control senders; otherwise
 * the task sleeps 200 ms through the Waiter. The task also relays the provider's stop event to an
 * optional interrupted listener, and on release it destroys the provider and the packetizer.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;


import com.mivilin.rescuesdk.internal.comm.Waiter;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;

public class ScreenContentSenderTask implements Runnable {
    private static final int RETRY_DELAY_MS = 200;
    private final ScreenshotPacketizer packetizer;
    private final RcPacketSender videoSender;
    private final RcPacketSender controlSender;
    private final ScreenshotProvider provider;
    private final Waiter waiter;
    private ContentStreamer.OnInterruptedListener interruptedListener;

    public ScreenContentSenderTask(ScreenshotPacketizer packetizer, ScreenshotProvider screenshotProcessor,
                                   RcPacketSender videoSender, RcPacketSender controlSender, Waiter waiter) {
        this.packetizer = packetizer;
        this.provider = screenshotProcessor;
        this.videoSender = videoSender;
        this.controlSender = controlSender;
        this.waiter = waiter;
        // The stop listener is registered at construction, so it can fire before
        // setInterruptedListener is called; until a listener is set, fireInterrupted does nothing.
        screenshotProcessor.addOnStopListener(() -> notifyInterrupted(this));
    }

    public static void notifyInterrupted(ScreenContentSenderTask task) {
        task.fireInterrupted();
    }

    private void fireInterrupted() {
        // Reading the field into a local once means a listener cleared after the null check is
        // still called safely rather than dereferenced as null.
        ContentStreamer.OnInterruptedListener listener = this.interruptedListener;
        if (listener != null) {
            listener.onInterrupted();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.packetizer.updateScreenshot(this.provider)) {
            this.packetizer.packetize(this.videoSender, this.controlSender);
        } else {
            // Sleeping only when nothing changed keeps an unchanged screen from being captured
            // again in a tight loop.
            this.waiter.sleep((long) RETRY_DELAY_MS);
        }
    }

    public void release() {
        // The provider is destroyed first, then the packetizer's native state.
        this.provider.destroy();
        this.packetizer.destroy();
    }

    public void setInterruptedListener(ContentStreamer.OnInterruptedListener listener) {
        this.interruptedListener = listener;
    }
}
