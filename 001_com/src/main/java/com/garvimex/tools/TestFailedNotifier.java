package com.garvimex.tools;

import com.garvimex.tools.SpeedTestManager.SpeedTestListener;

/**
 * Notifies the UI that the speed test failed to run
 */

public final class TestFailedNotifier implements Runnable {

    public final SpeedTestListener listener;

    public TestFailedNotifier(SpeedTestListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the main thread. It reports TEST_FAILED for every run that ends through
     * onTestFinished.
     */
    @Override
    public void run() {
        if (listener.manager.callback.hasValue())
            listener.manager.callback.getValue().onError(SpeedTestApi.Error.TEST_FAILED);
    }
}
