/*
 * Delivers one stored load event to an exoplayer2 MediaSourceEventListener when run. It calls K
 * for kind 0, p for kind 1 and r for any other kind. Each call passes the dispatcher's window
 * index and period id with the stored load info and media data.
 */
package mediasource;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadEventForwarder implements Runnable {
    public final int kind;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    /**
     * Stored as Object even though the constructor only accepts a MediaSourceEventListener, so the
     * casts in run hold for any instance built through that constructor.
     */
    public final Object listener;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;
    public LoadEventForwarder(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo loadInfo, MediaLoadData mediaData, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                ((MediaSourceEventListener) this.listener).K(this.dispatcher.windowIndex, ((MediaSourceEventListener.EventDispatcher) this.dispatcher).mediaPeriodId, this.loadInfo, this.mediaData);
                break;
            case 1:
                ((MediaSourceEventListener) this.listener).p(this.dispatcher.windowIndex, ((MediaSourceEventListener.EventDispatcher) this.dispatcher).mediaPeriodId, this.loadInfo, this.mediaData);
                break;
            // Any kind other than 0 or 1, including negative values, calls r.
            default:
                ((MediaSourceEventListener) this.listener).r(this.dispatcher.windowIndex, ((MediaSourceEventListener.EventDispatcher) this.dispatcher).mediaPeriodId, this.loadInfo, this.mediaData);
                break;
        }
    }
}
