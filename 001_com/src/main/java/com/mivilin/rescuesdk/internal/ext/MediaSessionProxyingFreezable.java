/*
 * Implements Freezeable by passing freeze and unfreeze on to the MediaSessionMediator that the
 * injected LazyObjectHolder supplies through obtain2 callbacks.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.streaming.freeze.Freezeable;
import com.mivilin.rescuesdk.internal.streaming.media.LazyObjectHolder;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;

public class MediaSessionProxyingFreezable implements Freezeable {
    private final LazyObjectHolder<MediaSessionMediator> mediaSessionHolder;

    @Inject
    public MediaSessionProxyingFreezable(LazyObjectHolder<MediaSessionMediator> mediaSessionHolder) {
        this.mediaSessionHolder = mediaSessionHolder;
    }

    @Override
    public void unfreeze() {
        mediaSessionHolder.obtain2(new LazyObjectHolder.ObjectCallback<MediaSessionMediator>() {
            @Override
            public void onReady(MediaSessionMediator object) {
                // Each operation releases the holder right after calling the mediator, pairing
                // every obtain2 with one release.
                object.unfreeze();
                mediaSessionHolder.release();
            }
        });
    }

    @Override
    public void freeze() {
        mediaSessionHolder.obtain2(new LazyObjectHolder.ObjectCallback<MediaSessionMediator>() {
            @Override
            public void onReady(MediaSessionMediator object) {
                // As with unfreeze, the mediator call happens inside onReady rather than directly
                // in this method.
                object.freeze();
                mediaSessionHolder.release();
            }
        });
    }
}
