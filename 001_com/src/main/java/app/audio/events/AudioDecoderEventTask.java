/*
 * Runs on a handler to pass a media3 DecoderCounters object to the listener of an audio
 * EventDispatcher. An int type, fixed at construction, picks which of two listener callbacks
 * receives it.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioDecoderEventTask implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioDecoderEventTask(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters decoderCounters, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        // Type 0 leaves the switch and calls x, while any other value takes the default branch and
        // calls A. Both paths read dispatcher.listener without a null check, so it must be set
        // before the task runs.
        switch (this.type) {
            default: {
                DecoderCounters decoderCounters = this.counters;
                // Makes sure the counters are up to date before they are reported.
                synchronized (decoderCounters) {}
                AudioRendererEventListener listener = this.dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                listener.A(decoderCounters);
                return;
            }
            case 0: 
        }
        int sdkInt = Util.SDK_INT;
        this.dispatcher.listener.x(this.counters);
    }
}
