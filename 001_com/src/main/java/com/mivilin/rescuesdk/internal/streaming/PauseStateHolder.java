package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;

/**
 * Pause state holder:
 */
public class PauseStateHolder {

    /**
     * Starts unpaused. Only the paused and resumed events change it, so it must be registered with
     * the event dispatcher. Repeated pause events do not nest.
     */
    private boolean paused;

    /**
     * Check whether paused
     * @return paused state
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * On paused
     * @param event streaming paused event
     */
    @Subscribe
    public void onPaused(StreamingPausedEvent event) {
         paused = true;
    }

    /**
     * On resumed
     * @param event streaming resumed event
     */
    @Subscribe
    public void onResumed(StreamingResumedEvent event) {
         paused = false;
    }
}
