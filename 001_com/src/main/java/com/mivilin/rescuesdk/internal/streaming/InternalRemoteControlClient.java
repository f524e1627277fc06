/*
 * Internal view of a streaming client that can also be started, disconnected, and told when the
 * app moves to the foreground or background.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.internal.app.LifecycleListener;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;

public interface InternalRemoteControlClient extends StreamingClient, Disconnectable, LifecycleListener {

    void start();

    @Override
    void onForeground();

    @Override
    void onBackground();
}
