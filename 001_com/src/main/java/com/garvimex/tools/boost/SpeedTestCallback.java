/*
 * Receives the latency phase from SpeedTestRunner and drives SpeedTestHost: each interim average
 * goes out as a progress message, and the final one is stored as averageSpeed and starts the
 * page's JavaScript test under a duration timer. A failure posts cancel and then failure through
 * the host's handler.
 */
package com.garvimex.tools.boost;

import com.garnenex.common.util.UICallback;
import com.garvimex.tools.data.TimedFlag;

import java.util.Date;
import java.util.Timer;

final class SpeedTestCallback extends UICallback<TimedFlag> {
    final SpeedTestHost host;

    SpeedTestCallback(SpeedTestHost speedTestHost) {
        this.host = speedTestHost;
    }

    @Override
    protected final void onComplete(TimedFlag result) {
        this.host.currentTestType = "latency";
        SpeedTestHost.logger.info("currentAverage: " + String.valueOf(result.timeMillis));
        this.host.currentSpeed = result.timeMillis;
        if (!this.host.cancelled) {
            this.host.handler.sendEmptyMessage(1);
        }
        // active is true only on the runner's final result; the duration timeout is 10 s on mobile
        // networks and 5 s otherwise.
        if (result.active && !this.host.cancelled) {
            this.host.averageSpeed = (double) this.host.currentSpeed;
            this.host.webView.loadUrl("javascript:startTest()");
            this.host.durationTimer = new Timer();
            this.host.durationTimer.schedule(new DurationTimeoutTask(this.host),
                    new Date(System.currentTimeMillis() + (this.host.networkInfoProvider.isMobileNetworkEnabled() ? 10000 : 5000)));
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // The handler delivers its messages in order, so cancel (4) stops the runner, page and
        // timers before failure (2) reaches the listener.
        this.host.handler.sendEmptyMessage(4);
        this.host.errorCode = 1;
        this.host.errorMessage = "Ping test failed";
        this.host.handler.sendEmptyMessage(2);
    }
}
