/*
 * Fires once after the ping phase and, if the test is still in its latency phase, cancels the run,
 * records error code 3 and reports the finish.
 */
package com.garvimex.tools.controller;

import java.util.TimerTask;

public final class LatencyTimeoutTask extends TimerTask {
    public final SpeedTestHost host;

    public LatencyTimeoutTask(SpeedTestHost host) {
        this.host = host;
    }

    public void run() {
        if (host.currentTest.equalsIgnoreCase("latency")) {
            host.handler.sendEmptyMessage(4);
            host.errorCode = 3;
            host.errorMessage = "Speed test timeout!";
            host.handler.sendEmptyMessage(2);
        }
    }
}
