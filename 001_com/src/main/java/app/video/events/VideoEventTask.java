/*
 * Runnable that reports an int and a long to an ExoPlayer video listener. The constructor used
 * fixes which listener method runs. Only the parameter order separates the two constructors.
 */
package app.video.events;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoEventTask implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int frameCount;
    public final long timeMs;

    /**
     * For example, new VideoEventTask(d, 100L, 5) sets kind 1 and later calls l(5, 100), while new
     * VideoEventTask(d, 5, 100L) sets kind 0 and calls n(5, 100).
     */
    public VideoEventTask(VideoRendererEventListener.EventDispatcher dispatcher, long timeMs, int frameCount) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.timeMs = timeMs;
        this.frameCount = frameCount;
    }

    public VideoEventTask(VideoRendererEventListener.EventDispatcher dispatcher, int frameCount, long timeMs) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.frameCount = frameCount;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        int frameCount = this.frameCount;
        long timeMs = this.timeMs;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        int kind = this.kind;
        // The null check runs before the switch, so a null dispatcher fails the same way for both
        // kinds.
        eventDispatcher.getClass();
        switch (kind) {
            case 0:
                int ignored = Util.a;
                eventDispatcher.b.n(frameCount, timeMs);
                return;
            default:
                int alsoIgnored = Util.a;
                eventDispatcher.b.l(frameCount, timeMs);
                return;
        }
    }
}
