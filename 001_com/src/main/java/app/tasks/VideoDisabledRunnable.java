/*
 * Runnable that hands a DecoderCounters object to the listener held by an EventDispatcher. It
 * picks one of two listener callbacks by an integer variant fixed at construction, and holds no
 * state beyond its three final fields.
 */
package app.tasks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoDisabledRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;
    public final int variant;

    /**
     * Variant 0 selects the callback y. Any other value, negative included, selects C after
     * briefly synchronizing on the counters.
     */
    public VideoDisabledRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int i) {
        this.variant = i;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                int utilValue = Util.a;
                this.dispatcher.b.y(this.counters);
                return;
            }
            default: {
                VideoRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                // takes the counters' lock once so their latest values are visible here
                synchronized (decoderCounters) {}
                VideoRendererEventListener listener = dispatcher.b;
                int utilValue = Util.a;
                listener.C(decoderCounters);
                return;
            }
        }
    }
}
