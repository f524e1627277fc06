/*
 * Runnable that cancels the test on the manager's host; onTestFinished posts it to the main
 * looper, where host calls run.
 */
package com.garvimex.tools;

import com.garvimex.tools.SpeedTestManager.SpeedTestListener;

/**
 * Stops the running speed test
 */

public final class StopTestRunnable implements Runnable {

    public final SpeedTestListener listener;

    public StopTestRunnable(SpeedTestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.webController.cancelTest();
    }
}
