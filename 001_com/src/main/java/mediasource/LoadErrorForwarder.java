/*
 * Holds one load-error event and delivers it to a media listener when run, so the call can be
 * posted to another thread. Kind 0 treats the stored objects as exoplayer2 types, and any other
 * kind treats them as media3 types. Both paths call onLoadError with the dispatcher's window index
 * and period id, the IOException and the canceled flag.
 */
package mediasource;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorForwarder implements Runnable {
    public final int kind;
    /**
     * Typed as Object so one class can carry either library's dispatcher, listener, load info and
     * media data; run casts them according to kind.
     */
    public final Object dispatcher;
    public final Object listener;
    public final Object loadInfo;
    public final Object mediaData;
    public final IOException error;
    public final boolean wasCanceled;
    public LoadErrorForwarder(final Object dispatcher, final Object listener, final Object loadInfo, final Object mediaData, final IOException error, final boolean wasCanceled, final int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    public void run() {
        switch (this.kind) {
            // If kind and the stored objects come from different libraries, run throws
            // ClassCastException.
            case 0:
                ((MediaSourceEventListener) this.listener).onLoadError(((MediaSourceEventListener.EventDispatcher) this.dispatcher).windowIndex, ((MediaSourceEventListener.EventDispatcher) this.dispatcher).mediaPeriodId, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, this.error, this.wasCanceled);
                break;
            // Every kind other than 0 takes this media3 path.
            default:
                ((androidx.media3.exoplayer.source.MediaSourceEventListener) this.listener).onLoadError(((androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) this.dispatcher).windowIndex, ((androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) this.dispatcher).mediaPeriodId, (androidx.media3.exoplayer.source.LoadEventInfo) this.loadInfo, (androidx.media3.exoplayer.source.MediaLoadData) this.mediaData, this.error, this.wasCanceled);
                break;
        }
    }
}
