/*
 * Passed to a child media source as its caller. On each timeline refresh it forwards the child and
 * the new timeline to the owning CompositeMediaSource, together with the Integer it was built
 * with.
 */
package mediasource;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public final class SourceInfoRefreshListener implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource mediaSource;
    public final Integer windowIndex;
    public SourceInfoRefreshListener(CompositeMediaSource mediaSource, Integer windowIndex) {
        this.mediaSource = mediaSource;
        this.windowIndex = windowIndex;
    }

    /**
     * Nothing is cached here; every refresh goes straight to the owner's s method.
     */
    public void a(final BaseMediaSource mediaSource, final Timeline refreshedTimeline) {
        this.mediaSource.s(this.windowIndex, mediaSource, refreshedTimeline);
    }
}
