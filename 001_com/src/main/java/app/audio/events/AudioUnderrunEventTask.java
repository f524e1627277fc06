/*
 * Forwards the three numbers stored at construction to onAudioUnderrun on a dispatcher's listener,
 * for either the media3 or the exoplayer2 dispatcher class.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioUnderrunEventTask implements Runnable {
    public final int type;
    /**
     * Cast in run by type: 0 expects a media3 EventDispatcher and other values an exoplayer2 one,
     * and passing the other class throws ClassCastException.
     */
    public final Object payload;
    public final int index;
    public final long positionUs;
    public final long elapsedMs;

    public AudioUnderrunEventTask(Object payload, int index, long positionUs, long elapsedMs, int type) {
        this.type = type;
        this.payload = payload;
        this.index = index;
        this.positionUs = positionUs;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        // Both branches pass index, positionUs and elapsedMs in that order and differ only in the
        // dispatcher class the payload is cast to.
        switch (this.type) {
            default: {
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher dispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) payload;
                int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
                dispatcher.listener.onAudioUnderrun(this.index, this.positionUs, this.elapsedMs);
                return;
            }
            case 0: 
        }
        AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) payload;
        int sdkInt = Util.SDK_INT;
        dispatcher.listener.onAudioUnderrun(this.index, this.positionUs, this.elapsedMs);
    }
}
