/*
 * Runnable that forwards a dropped-frame count and an elapsed time in milliseconds to the listener
 * of an EventDispatcher, calling one of two listener methods. The variant is not passed in; it is
 * chosen by which constructor is used.
 */
package app.tasks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final int variant;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int droppedFrames;
    public final long elapsedMs;

    /**
     * The (int, long) parameter order selects variant 0, so run() calls n. For example, new
     * VideoEventRunnable(d, 5, 1200L) reports n(5, 1200).
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int droppedFrames, long elapsedMs) {
        this.variant = 0;
        this.dispatcher = dispatcher;
        this.droppedFrames = droppedFrames;
        this.elapsedMs = elapsedMs;
    }

    /**
     * The (long, int) parameter order selects variant 1, so run() calls l. Swapping the argument
     * order at a call site therefore changes which callback fires, even though both constructors
     * store the same two values.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long elapsedMs, int droppedFrames) {
        this.variant = 1;
        this.dispatcher = dispatcher;
        this.elapsedMs = elapsedMs;
        this.droppedFrames = droppedFrames;
    }

    @Override
    public final void run() {
        // Both branches pass the locals in the same order, droppedFrames then elapsedMs, whichever
        // constructor built the object.
        int droppedFrames = this.droppedFrames;
        long elapsedMs = this.elapsedMs;
        VideoRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        switch (this.variant) {
            case 0: {
                int utilValue = Util.a;
                dispatcher.b.n(droppedFrames, elapsedMs);
                return;
            }
            default: {
                int utilValue = Util.a;
                dispatcher.b.l(droppedFrames, elapsedMs);
                return;
            }
        }
    }
}
