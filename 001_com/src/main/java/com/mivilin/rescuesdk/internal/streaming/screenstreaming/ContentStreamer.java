/*
 * Contract for a content source that can be started with options, paused, resumed and stopped, and
 * that reports an interruption through a listener.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;

import java.util.Set;

public interface ContentStreamer {
    boolean isAvailable();

    void setInterruptedListener(OnInterruptedListener onInterruptedListener);

    void pause();

    void resume();

    void start(Set<RcOption> set);

    void stop();

    public interface OnInterruptedListener {
        void onInterrupted();
    }
}
