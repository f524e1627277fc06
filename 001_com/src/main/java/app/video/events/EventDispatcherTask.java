/*
 * Runnable that passes one object and one long timestamp to method p on a dispatcher's listener.
 * Kind 0 expects an ExoPlayer video dispatcher; every other kind expects the media3 one. All three
 * fields are copied to locals first, and only the dispatcher's class differs between the branches.
 */
package app.video.events;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class EventDispatcherTask implements Runnable {
    public final int kind;
    public final Object value;
    public final long timestamp;
    public final Object dispatcherRef;

    public EventDispatcherTask(Object dispatcherRef, Object value, long timestamp, int kind) {
        this.kind = kind;
        this.dispatcherRef = dispatcherRef;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        Object value = this.value;
        Object dispatcherRef = this.dispatcherRef;
        switch (this.kind) {
            case 0:
                // A dispatcher of the other library with kind 0, or the reverse, throws
                // ClassCastException here.
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) dispatcherRef;
                // getClass throws NullPointerException for a null dispatcher before p is reached.
                eventDispatcher.getClass();
                int ignored = Util.a;
                eventDispatcher.b.p(value, timestamp);
                return;
            default:
                androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher media3Dispatcher = (androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) dispatcherRef;
                media3Dispatcher.getClass();
                int alsoIgnored = androidx.media3.common.util.Util.a;
                media3Dispatcher.b.p(value, timestamp);
                return;
        }
    }
}
