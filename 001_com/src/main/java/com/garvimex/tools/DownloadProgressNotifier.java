/*
 * Runnable that forwards one download progress value unchanged to the manager's callback when it
 * runs, and does nothing if no callback is set at that moment.
 */
package com.garvimex.tools;

import com.garvimex.tools.SpeedTestManager.SpeedTestListener;

/**
 * Posts new progress information to the UI
 */

public final class DownloadProgressNotifier implements Runnable {

    public final float progress;
    public final SpeedTestListener listener;

    public DownloadProgressNotifier(SpeedTestListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (listener.manager.callback.hasValue()) {
            listener.manager.callback.getValue().onDownloadProgress(progress);
        }
    }
}
