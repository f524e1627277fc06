/*
 * Holds one payload and a kind. As a Firebase ComponentFactory it returns that same payload from
 * every create call; as a media3 or exoplayer2 listener-set event it only checks the listener's
 * type.
 */
package app.metrics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantFactory implements ListenerSet.Event, ComponentFactory, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int kind;
    public final Object payload;

    public ConstantFactory(Object payload) {
        this.kind = 1;
        this.payload = payload;
    }

    /**
     * eventTime and ignoredTime are not stored; only kind and payload are kept.
     */
    public ConstantFactory(Object eventTime, Object payload, long ignoredTime, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return this.payload;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 casts to the media3 AnalyticsListener and any other kind to the exoplayer2 one. A
        // wrong type throws ClassCastException, and a null listener throws NullPointerException
        // from getClass.
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) obj).getClass();
                return;
        }
    }
}
