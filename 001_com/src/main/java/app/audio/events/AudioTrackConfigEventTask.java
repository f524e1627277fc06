/*
 * Hands an AudioSink.AudioTrackConfig to the listener of a media3 audio EventDispatcher when run,
 * and the constructor's int type decides which of the listener's two config callbacks is used.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackConfigEventTask implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioTrackConfigEventTask(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.config = audioTrackConfig;
    }

    @Override
    public final void run() {
        AudioSink.AudioTrackConfig audioTrackConfig = this.config;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // With type 0, control drops out of the switch and calls w, while all other types run the
        // default branch, which calls v and returns.
        switch (this.type) {
            default: {
                int sdkInt = Util.SDK_INT;
                eventDispatcher.listener.v(audioTrackConfig);
                return;
            }
            case 0: 
        }
        int sdkInt = Util.SDK_INT;
        eventDispatcher.listener.w(audioTrackConfig);
    }
}
