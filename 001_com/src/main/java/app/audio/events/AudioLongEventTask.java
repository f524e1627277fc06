/*
 * Reports a timestamp in microseconds to onAudioPositionAdvancing on a dispatcher's listener,
 * using one task class for both the media3 and the exoplayer2 dispatcher classes.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioLongEventTask implements Runnable {
    public final int type;
    /**
     * Kept as Object because its class depends on type: 0 needs the media3 dispatcher and any
     * other value the exoplayer2 one. A mismatch throws ClassCastException in run.
     */
    public final Object payload;
    public final long timestampUs;

    public AudioLongEventTask(int type, long timestampUs, Object payload) {
        this.type = type;
        this.payload = payload;
        this.timestampUs = timestampUs;
    }

    @Override
    public final void run() {
        long timestampUs = this.timestampUs;
        Object payload = this.payload;
        // Both branches pass the same timestamp and differ only in the dispatcher class the
        // payload is cast to.
        switch (this.type) {
            default: {
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher dispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) payload;
                int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
                dispatcher.listener.onAudioPositionAdvancing(timestampUs);
                return;
            }
            case 0: 
        }
        AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) payload;
        int sdkInt = Util.SDK_INT;
        dispatcher.listener.onAudioPositionAdvancing(timestampUs);
    }
}
