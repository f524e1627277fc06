package com.garvimex.tools.boost;

import com.garnenex.common.util.UICallback;
import com.garvimex.tools.data.TimedFlag;

import java.util.Date;
import java.util.Timer;

/**
 * Receives each running latency average from SpeedTestRunner. flag true marks the final average,
 * once enough pings have succeeded.
 */
final class SpeedTestCallback extends UICallback<TimedFlag> {
    final SpeedTestHost host;

    SpeedTestCallback(SpeedTestHost speedTestHost) {
        this.host = speedTestHost;
    }

    @Override
    protected final void onComplete(TimedFlag result) {
        TimedFlag result2 = result;
        this.host.currentTestType = "latency";
        SpeedTestHost.logger.info("currentAverage: " + String.valueOf(result2.timeMillis));
        this.host.currentSpeed = result2.timeMillis;
        if (!this.host.cancelled) {
            this.host.handler.sendEmptyMessage(1);
        }
        if (result2.active && !this.host.cancelled) {
            SpeedTestHost speedTestHost = this.host;
            // The final latency average is kept as averageSpeed before the page test starts. The
            // duration timer runs 10 s on mobile data, 5 s otherwise.
            speedTestHost.averageSpeed = (double) speedTestHost.currentSpeed;
            this.host.webView.loadUrl("javascript:startTest()");
            SpeedTestHost speedTestHost2 = this.host;
            speedTestHost2.durationTimer = new Timer();
            SpeedTestHost speedTestHost3 = this.host;
            speedTestHost3.durationTimer.schedule(new DurationTimeoutTask(speedTestHost3),
                    new Date(System.currentTimeMillis() + (speedTestHost3.networkInfoProvider.isMobileNetworkEnabled() ? 10000 : 5000)));
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Same order as the other failure paths: cancel first, then report failure.
        this.host.handler.sendEmptyMessage(4);
        this.host.errorCode = 1;
        this.host.errorMessage = "Ping test failed";
        this.host.handler.sendEmptyMessage(2);
    }
}
