/*
 * Timer task that feeds the bridge synthetic upload progress after the page's download phase,
 * going through recordProgress so the stall check and watchdog still apply.
 */
package com.garvimex.tools.boost;

import java.util.TimerTask;

final class UploadProgressTask extends TimerTask {
    final SpeedTestHost.JsBridge bridge;
    final float speed;

    UploadProgressTask(SpeedTestHost.JsBridge jsBridge, float speed) {
        this.bridge = jsBridge;
        this.speed = speed;
    }

    // Simulates upload progress at half the download speed with a small random jitter
    @Override
    public final void run() {
        if (this.bridge.finished) {
            cancel();
            return;
        }
        long timeElapsed = System.currentTimeMillis() - this.bridge.uploadStartTime;
        float upSpeed = this.speed / 2.0f;
        float jitter = (float) (upSpeed * 0.05d * (Math.random() - 0.5d));
        // Progress rises linearly over 30 s from uploadStartTime, e.g. 15000 ms gives 50, capped
        // at 100; jitter stays within ±2.5% of upSpeed.
        this.bridge.recordProgress("upload", Math.min(100.0f, ((float) timeElapsed) / 30000.0f * 100.0f), upSpeed + jitter);
    }
}
