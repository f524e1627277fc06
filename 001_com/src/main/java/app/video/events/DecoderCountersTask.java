/*
 * Runnable that hands a DecoderCounters object to the listener of an ExoPlayer video dispatcher.
 * Kind 0 first synchronizes on the counters, then calls v. Any other kind calls y directly, with
 * no lock.
 */
package app.video.events;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class DecoderCountersTask implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderCountersTask(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                // Null-checks the dispatcher before the lock and the listener call.
                eventDispatcher.getClass();
                // The empty block takes and releases the counters' monitor. Under the Java memory
                // model, writes another thread made while holding that lock are therefore visible
                // before v reads them.
                synchronized (decoderCounters) {
                }
                VideoRendererEventListener videoRendererEventListener = eventDispatcher.b;
                int ignored = Util.a;
                videoRendererEventListener.v(decoderCounters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
                dispatcher.getClass();
                int alsoIgnored = Util.a;
                dispatcher.b.y(this.counters);
                return;
        }
    }
}
