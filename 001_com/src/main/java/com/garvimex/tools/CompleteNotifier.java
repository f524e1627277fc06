/*
 * Runnable that passes a finished test's ping and the download and upload figures of a
 * SpeedTestComplete to the manager's callback, narrowing the figures to float. It does nothing
 * when no callback is set at the time it runs.
 */
package com.garvimex.tools;

import com.garvimex.tools.SpeedTestManager.SpeedTestListener;
import com.garvimex.tools.data.SpeedTestComplete;

/**
 * Notifies the UI that a test has completed
 */

public final class CompleteNotifier implements Runnable {

    public final SpeedTestComplete result;
    public final SpeedTestListener listener;
    public final int ping;

    public CompleteNotifier(SpeedTestListener listener, int ping, SpeedTestComplete result) {
        this.listener = listener;
        this.ping = ping;
        this.result = result;
    }

    @Override
    public void run() {
        if (listener.manager.callback.hasValue()) {
            listener.manager.callback.getValue().onComplete(ping, (float) result.download, (float) result.upload);
        }
    }
}
