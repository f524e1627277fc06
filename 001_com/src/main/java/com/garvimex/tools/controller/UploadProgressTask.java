/*
 * Simulates upload progress once per timer tick after the download phase ends, feeding the bridge
 * an estimated speed until the bridge reports that it has finished.
 */
package com.garvimex.tools.controller;

import com.garvimex.tools.controller.SpeedTestHost.JsBridge;

import java.util.TimerTask;

public final class UploadProgressTask extends TimerTask {
    public final JsBridge bridge;
    public final float speed;

    public UploadProgressTask(JsBridge bridge, float speed) {
        this.bridge = bridge;
        this.speed = speed;
    }

    public void run() {
        if (bridge.finished) {
            cancel();
            return;
        }

        float climb = speed / 2.0f;
        long timeTaken = System.currentTimeMillis() - bridge.transferStart;

        // Half of the download speed with a small random jitter
        float deltaRandom = (float) ((Math.random() - 0.5) * (climb * 0.05));

        // Progress climbs linearly to 100 over 30 s. For a download speed of 40, after 15 s it
        // reports progress 50 at a speed of 20, plus or minus 0.5.
        float progress = Math.min(100f, (float) timeTaken / 30000 * 100);
        float estimatedSpeed = climb + deltaRandom;
        bridge.reportProgress("upload", progress, estimatedSpeed);
    }
}
