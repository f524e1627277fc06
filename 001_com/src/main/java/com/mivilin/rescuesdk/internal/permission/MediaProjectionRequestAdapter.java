/*
 * Turns each media projection request event on the bus into a MediaProjectionRequest and puts it
 * in the shared dialog queue. The queue is also given as the finished listener, so it moves on
 * when the capture prompt completes.
 */
package com.mivilin.rescuesdk.internal.permission;

import android.media.projection.MediaProjectionManager;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionRequestEvent;

public class MediaProjectionRequestAdapter {

    private final DialogRequestQueue requestQueue;
    private final EventDispatcher dispatcher;
    private final MediaProjectionManager projectionManager;

    @Inject
    public MediaProjectionRequestAdapter(DialogRequestQueue requestQueue,
                                         EventDispatcher dispatcher,
                                         MediaProjectionManager projectionManager) {

        this.requestQueue = requestQueue;
        this.dispatcher = dispatcher;
        this.projectionManager = projectionManager;

        // Subscribes itself while being constructed, so events are handled as soon as the injector
        // builds it.
        this.dispatcher.add(this);
    }

    @Subscribe
    public void onMediaProjectionRequest(MediaProjectionRequestEvent event) {
        // The event's callback is handed straight on, so the original asker hears of the
        // projection or the failure.
        MediaProjectionRequest request = new MediaProjectionRequest(dispatcher, event.getCallback(), requestQueue, projectionManager);
        requestQueue.enqueue(request);
    }

}
