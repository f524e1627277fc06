/*
 * Builds a media session mediator only after the shared media client library is available, and
 * tears it down together with that library. create() asks the holder through obtain2; when the
 * library arrives it makes the mediator through the factory, calls its create() and hands it to
 * the callback. destroy() destroys the mediator before releasing the library hold.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.MediaClientLib;

public class MediaSessionMediatorLifecycleStrategy implements LazyObjectHolderImpl.LifecycleStrategy<MediaSessionMediator> {
    private final LazyObjectHolder<MediaClientLib> mediaClientHolder;
    private final MediaSessionMediatorFactory mediatorFactory;

    public MediaSessionMediatorLifecycleStrategy(LazyObjectHolder<MediaClientLib> mediaClientHolder, MediaSessionMediatorFactory mediatorFactory) {
        this.mediaClientHolder = mediaClientHolder;
        this.mediatorFactory = mediatorFactory;
    }

    /**
     * Static bridge into the private creation step.
     */
    static void onLibReady(MediaSessionMediatorLifecycleStrategy strategy, LazyObjectHolder.ObjectCallback callback, MediaClientLib mediaClientLib) {
        strategy.createMediator(callback, mediaClientLib);
    }

    /**
     * create() runs before onReady, so the callback receives a mediator whose capture is already
     * set up.
     */
    private void createMediator(LazyObjectHolder.ObjectCallback callback, MediaClientLib mediaClientLib) {
        MediaSessionMediator mediator = mediatorFactory.create(mediaClientLib);
        mediator.create();
        callback.onReady(mediator);
    }

    @Override
    public void create(final LazyObjectHolder.ObjectCallback<MediaSessionMediator> callback) {
        this.mediaClientHolder.obtain2(mediaClientLib -> createMediator(callback, mediaClientLib));
    }

    @Override
    public void destroy(MediaSessionMediator mediator) {
        // The mediator goes first because it still uses the library while it shuts down.
        mediator.destroy();
        this.mediaClientHolder.release();
    }
}
