/*
 * Receives the ping results that startTest's sampling task produces and moves the speed test from
 * its latency phase into the web page's test. Each result updates the host's current speed and,
 * unless stopped, the UI. A final result starts the page test and arms a latency timeout. A
 * failure cancels the run and finishes with error code 1.
 */
package com.garvimex.tools.controller;

import com.garnenex.common.util.UICallback;
import com.garvimex.tools.data.TimedFlag;

import java.util.Date;
import java.util.Timer;

public final class PingResultCallback extends UICallback<TimedFlag> {
    public final SpeedTestHost host;

    public PingResultCallback(SpeedTestHost host) {
        this.host = host;
    }

    public void onFailure(Exception exception) {
        host.handler.sendEmptyMessage(4);
        host.errorCode = 1;
        host.errorMessage = "Ping test failed";
        host.handler.sendEmptyMessage(2);
    }

    public void onComplete(TimedFlag result) {
        host.currentTest = "latency";
        SpeedTestHost.LOG.info("currentAverage: " + String.valueOf(result.timeMillis));
        host.currentSpeed = result.timeMillis;
        if (!host.stopped) {
            host.handler.sendEmptyMessage(1);
        }
        if (result.active && !host.stopped) {
            host.pingMs = host.currentSpeed;
            host.webView.loadUrl("javascript:startTest()");
            host.latencyTimer = new Timer();
            // The timeout is 10 s on mobile networks and 5 s otherwise, counted from now.
            host.latencyTimer.schedule(new LatencyTimeoutTask(host), new Date(System.currentTimeMillis() + (host.networkInfo.isMobileNetworkEnabled() ? 10000 : 5000)));
        }
    }
}
