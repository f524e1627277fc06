/*
 * Delivers one Exception to the listener of a media3 audio EventDispatcher when run, and the int
 * type given at construction selects which listener method gets it.
 */
package app.audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorEventTask implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public AudioErrorEventTask(AudioRendererEventListener.EventDispatcher dispatcher, Exception exception, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public final void run() {
        Exception error = this.exception;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Type 0 falls out of the switch to call s, and every other type returns from the default
        // branch after calling g.
        switch (this.type) {
            default: {
                int sdkInt = Util.SDK_INT;
                eventDispatcher.listener.g(error);
                return;
            }
            case 0: 
        }
        int sdkInt = Util.SDK_INT;
        eventDispatcher.listener.s(error);
    }
}
