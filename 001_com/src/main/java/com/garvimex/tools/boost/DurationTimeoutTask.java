package com.garvimex.tools.boost;

import java.util.TimerTask;

/**
 * Fires once, as LatencyTimeoutTask does for the controller's host. If the page has not reported
 * download or upload progress by then, the test is cancelled with error code 3.
 */
final class DurationTimeoutTask extends TimerTask {
    final SpeedTestHost host;

    DurationTimeoutTask(SpeedTestHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.currentTestType.equalsIgnoreCase("latency")) {
            host.handler.sendEmptyMessage(4);
            host.errorCode = 3;
            host.errorMessage = "Speed test timeout!";
            host.handler.sendEmptyMessage(2);
        }
    }
}
