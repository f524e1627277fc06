/*
 * Coordinates a two-phase network speed test whose state lives in package-private fields shared
 * with SpeedTestCallback, UploadProgressTask and the inner JsBridge. Construction loads the test
 * page; startTest2 waits for it, runs the latency phase, and the page's callbacks then feed back
 * progress, completion or errors. Timers watch for a page that never loads, a stalled or
 * unchanging progress stream and an overlong phase, each ending in a cancel message followed by a
 * failure message. ResultHandler turns message codes into listener calls or into start and cancel
 * re-entries on its own thread, holding the host only weakly.
 */
package com.garvimex.tools.boost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnenex.common.api.CustomObjectMapper;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.tools.data.SpeedTestComplete;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a speed test in two phases. SpeedTestRunner measures latency first. Then the page in
 * webView runs the download and upload tests and reports back through the "Host" JavaScript
 * interface. Everything for the listener goes through handler messages.
 */
public final class SpeedTestHost {
    static final LogHelper logger = new LogHelper("SpeedOfMeHost");
    /**
     * Phase name passed to onProgress2: "latency" while pinging, then the type the page or the
     * upload simulation reports.
     */
    String currentTestType;
    /**
     * Set to -1 at the start of a run, before any progress has been reported.
     */
    float currentProgress;
    /**
     * Holds the latency average during the first phase, then the page's latest reported speed;
     * ResultHandler reads it when message 1 arrives.
     */
    float currentSpeed;
    /**
     * 1 for ping failures and timeouts, 2 for the constant-speed stall, or whatever code the page
     * passes to onError.
     */
    int errorCode;
    String errorMessage;
    WebView webView;
    Timer durationTimer;
    /**
     * Final latency average, truncated to int as the second argument of onComplete; cancelTest2
     * resets it to 0.
     */
    double averageSpeed;
    /**
     * Checked before the timers and the bridge send messages so a cancelled run stops reporting;
     * startTest2 clears it again.
     */
    boolean cancelled = false;
    MobileNetworkInfoProvider networkInfoProvider;
    /**
     * Either loadFailed or needsReload makes the next startTest2 reload the page before waiting
     * for it.
     */
    public boolean loadFailed;
    /**
     * Host-level 10 s progress watchdog, re-armed on each progress report and replaced only while
     * holding the host's monitor.
     */
    private Timer progressTimer;
    /**
     * One-shot check that fires once the page has had time to load.
     */
    private Timer readyTimer;
    private boolean pageLoaded = false;
    public boolean needsReload = false;
    SpeedTestListener listener;
    Handler handler;
    private SpeedTestRunner speedTestRunner;
    /**
     * Set while a start is waiting on the page load, so onPageFinished can resume it with message
     * 5.
     */
    private boolean testRequested;
    Context context;

    /**
     * Attaches a WebViewClient that tracks pageLoaded and loadFailed, enables JavaScript, exposes
     * JsBridge to the page as Host, and starts loading the page at once.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private SpeedTestHost(WebView webView, SpeedTestListener listener) {
        this.listener = listener;
        this.handler = new ResultHandler(this);
        this.webView = webView;
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(final WebView webView, final int code, final String description, final String failingUrl) {
                super.onReceivedError(webView, code, description, failingUrl);
                SpeedTestHost.this.loadFailed = true;
                // The listener is reached on the main looper, not from inside this callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        SpeedTestHost.this.listener.onFailure();
                    }
                });
                SpeedTestHost.this.pageLoaded = false;
                SpeedTestHost.logger.error("Error loading\nurl:" + failingUrl + "\ncode:" + code + "\nmessage:" + description);
            }

            @Override
            public final void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);
                SpeedTestHost.this.pageLoaded = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        SpeedTestListener currentListener = SpeedTestHost.this.listener;
                    }
                });
                SpeedTestHost.logger.info("Finished loading " + url);
                // Message 5 re-enters startTest2 on the handler thread, which then cancels the
                // pending ready timer before starting.
                if (SpeedTestHost.this.testRequested) {
                    SpeedTestHost.this.handler.sendEmptyMessage(5);
                }
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new JsBridge(), "Host");
        isNetworkAvailable();
    }

    /**
     * The private constructor runs first, so the page load begins before networkInfoProvider and
     * speedTestRunner exist; neither is used until startTest2 runs.
     */
    public SpeedTestHost(Context context, SpeedTestListener listener) {
        this(new WebView(context), listener);
        this.context = context;
        this.networkInfoProvider = MobileNetworkInfoProvider.Factory.create(context);
        this.speedTestRunner = new SpeedTestRunner();
        this.testRequested = false;
    }

    /**
     * Clears pageLoaded and loads the test page into the WebView; onPageFinished sets pageLoaded
     * again once it arrives.
     */
    public final void isNetworkAvailable() {
        this.pageLoaded = false;
        this.webView.loadUrl("https://speedtest.example/test.html");
    }

    /**
     * Entry point for a run, also re-entered through message 5. If the page isn't loaded it arms
     * readyTimer (30 s on mobile networks, 5 s otherwise) and returns; otherwise it resets run
     * state and starts 10 latency measurements, whose callback later starts the page test.
     */
    public final void startTest2() {
        this.testRequested = true;
        this.cancelled = false;
        // Reloading clears pageLoaded, so the wait branch below is always taken after it.
        if (this.needsReload || this.loadFailed) {
            this.needsReload = false;
            this.loadFailed = false;
            isNetworkAvailable();
        }
        // Keeps at most one pending ready check, e.g. when a message 5 from onPageFinished arrives
        // before an earlier timer fires.
        if (this.readyTimer != null) {
            this.readyTimer.cancel();
            this.readyTimer = null;
        }
        if (!this.pageLoaded) {
            // Wait for the test page to load, then retry or give up
            this.readyTimer = new Timer();
            this.readyTimer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // Runs on the Timer thread, so it only sets fields and posts messages; cancel
                    // (4) is sent before failure (2).
                    if (!SpeedTestHost.this.pageLoaded) {
                        SpeedTestHost.this.handler.sendEmptyMessage(4);
                        SpeedTestHost.this.errorCode = 1;
                        SpeedTestHost.this.errorMessage = "Speed test not ready";
                        SpeedTestHost.this.handler.sendEmptyMessage(2);
                        return;
                    }
                    SpeedTestHost.this.handler.sendEmptyMessage(5);
                }
            }, new Date(System.currentTimeMillis() + (this.networkInfoProvider.isMobileNetworkEnabled() ? 30000 : 5000)));
            return;
        }
        // Cleared here so a later page load doesn't restart a run that is already under way.
        this.testRequested = false;
        this.currentTestType = null;
        this.currentProgress = -1.0f;
        this.currentSpeed = 0.0f;
        this.errorCode = 0;
        this.errorMessage = "";
        this.cancelled = false;
        this.currentTestType = "latency";
        this.speedTestRunner.runTest(10, new SpeedTestCallback(this));
    }

    /**
     * Stops the latency loop, the page load, the ready and duration timers and the host watchdog;
     * every timeout's message 4 lands here on the handler thread.
     */
    public final void cancelTest2() {
        this.cancelled = true;
        this.testRequested = false;
        this.averageSpeed = 0.0d;
        SpeedTestRunner speedTestRunner2 = this.speedTestRunner;
        // measure() checks active before each ping and returns quietly once it is false.
        if (speedTestRunner2.active) {
            speedTestRunner2.active = false;
            speedTestRunner2.provider.cancelAll();
        }
        this.webView.stopLoading();
        logger.info("cancelTest(): After WebView.stopLoading():" + this.webView.getUrl());
        if (this.readyTimer != null) {
            this.readyTimer.cancel();
            this.readyTimer.purge();
        }
        if (this.durationTimer != null) {
            this.durationTimer.cancel();
            this.durationTimer.purge();
        }
        this.readyTimer = null;
        this.durationTimer = null;
        cancelProgressTimer();
    }

    /**
     * Synchronized on the host because recordProgress swaps progressTimer inside
     * synchronized(SpeedTestHost.this) on the bridge or timer thread, while this also runs from
     * the handler thread.
     */
    private synchronized void cancelProgressTimer() {
        if (this.progressTimer != null) {
            logger.info("Canceling on progress timer task");
            this.progressTimer.cancel();
            this.progressTimer.purge();
        }
        this.progressTimer = null;
    }

    /**
     * onComplete gets the parsed page result and the truncated latency average; onProgress2 gets
     * the current phase name and speed.
     */
    public interface SpeedTestListener {
        void onComplete(SpeedTestComplete result, int averageSpeed);

        void onFailure();

        void onProgress2(String testType, float speed);
    }

    /**
     * Built with the constructing thread's looper, so every listener call and every message-driven
     * start or cancel runs there; if the host has been collected, queued messages are dropped.
     */
    static final class ResultHandler extends Handler {
        private WeakReference<SpeedTestHost> hostRef;

        ResultHandler(SpeedTestHost host) {
            this.hostRef = new WeakReference<>(host);
        }

        // 1: progress, 2: failure, 3: completed, 4: cancel, 5: start
        @Override
        public final void handleMessage(Message msg) {
            SpeedTestComplete result;
            int speed = 0;
            SpeedTestHost host = this.hostRef.get();
            if (host != null) {
                switch (msg.what) {
                    case 1:
                        host.listener.onProgress2(host.currentTestType, host.currentSpeed);
                        return;
                    case 2:
                        host.listener.onFailure();
                        return;
                    // A parsed result pairs with the truncated latency average, e.g. 23.7 becomes
                    // 23; an empty or unparsable string gives a zero SpeedTestComplete and a speed
                    // of 0.
                    case 3:
                        Bundle bundle = msg.getData();
                        result = new SpeedTestComplete(0.0d, 0.0d);
                        try {
                            String resultString = bundle.getString("result");
                            if (StringUtils.notEmpty(resultString)) {
                                result = CustomObjectMapper.getDefault().readValue(resultString, SpeedTestComplete.class);
                                speed = (int) host.averageSpeed;
                            }
                        } catch (IOException e) {
                            BugTracker.report("Failed to read json response", e);
                        }
                        host.listener.onComplete(result, speed);
                        return;
                    case 4:
                        host.cancelTest2();
                        return;
                    case 5:
                        host.startTest2();
                        return;
                    default:
                        super.handleMessage(msg);
                        return;
                }
            }
        }
    }

    /**
     * The page calls these methods on a WebView background thread, not the UI thread. They reach
     * the listener only by posting to handler.
     */
    public final class JsBridge {
        /**
         * constantStartTime, currentTime and constantCount track a run of identical speed reports
         * for the stall check in recordProgress.
         */
        long constantStartTime;
        long currentTime;
        private Timer progressTimer;
        /**
         * Set by completion or error; UploadProgressTask stops itself when it sees it.
         */
        boolean finished = false;
        float lastSpeed = 0.0f;
        float previousSpeed = 0.0f;
        int constantCount = 0;
        long uploadStartTime = 0;

        @JavascriptInterface
        public final String echo(String data) {
            SpeedTestHost.logger.info("From JS:" + data);
            return data;
        }

        /**
         * Stops both progress timers before forwarding the raw result string in message 3, unless
         * the run was cancelled.
         */
        @JavascriptInterface
        public final void onTestCompleted(String value) {
            SpeedTestHost.logger.info("onTestCompleted:" + value);
            this.finished = true;
            cancelProgressTask();
            SpeedTestHost.this.cancelProgressTimer();
            if (!SpeedTestHost.this.cancelled) {
                Handler handler = SpeedTestHost.this.handler;
                Message speedMessage = new Message();
                speedMessage.what = 3;
                Bundle data = new Bundle();
                data.putString("result", value);
                speedMessage.setData(data);
                handler.sendMessage(speedMessage);
            }
        }

        /**
         * The page's code and message replace the host's before failure message 2; no cancel
         * message is sent from here.
         */
        @JavascriptInterface
        public final void onError(int error, String value) {
            this.finished = true;
            cancelProgressTask();
            SpeedTestHost.this.cancelProgressTimer();
            SpeedTestHost.this.errorCode = error;
            SpeedTestHost.this.errorMessage = value;
            if (!SpeedTestHost.this.cancelled) {
                SpeedTestHost.this.handler.sendEmptyMessage(2);
            }
        }

        /**
         * Latency reports from the page are ignored because the host measures latency itself. A
         * download at exactly 100 starts UploadProgressTask (first tick after 4 s, then every
         * second); any other download or upload report stops it. The task feeds recordProgress
         * directly, so it never stops itself through this method.
         */
        @JavascriptInterface
        public final void onProgress(String type, float progress, float speed) {
            this.finished = false;
            if (!type.equalsIgnoreCase("latency")) {
                recordProgress(type, progress, speed);
                if (type.equalsIgnoreCase("download")) {
                    // Comparing raw bits means only a progress of exactly 100.0 matches.
                    if (Float.floatToRawIntBits(progress) == Float.floatToRawIntBits(100.0f)) {
                        SpeedTestHost.logger.info("Starting progress task:\t" + type + "\t" + speed + "\t" + progress);
                        cancelProgressTask();
                        this.progressTimer = new Timer();
                        this.uploadStartTime = System.currentTimeMillis();
                        this.progressTimer.schedule(new UploadProgressTask(this, speed), 4000, 1000);
                        return;
                    }
                    cancelProgressTask();
                } else if (type.equalsIgnoreCase("upload")) {
                    cancelProgressTask();
                }
            }
        }

        /**
         * Called from the page thread through onProgress and from the UploadProgressTask timer
         * thread; it publishes type, progress and speed on the host for message 1.
         */
        final void recordProgress(String type, float progress, float speed) {
            SpeedTestHost.this.currentTestType = type;
            SpeedTestHost.this.currentProgress = progress;
            SpeedTestHost.this.currentSpeed = speed;
            this.previousSpeed = this.lastSpeed;
            this.lastSpeed = speed;
            // Fail the test when the reported speed stays unchanged for too long
            if (Float.floatToRawIntBits(this.previousSpeed) != Float.floatToRawIntBits(this.lastSpeed) || type.equalsIgnoreCase("latency")) {
                this.constantCount = 0;
            } else {
                // With identical reports one second apart, the first repeat sets count 1 and
                // starts the clock; cancel and failure are first sent at count 10, 9 s later,
                // since both count > 5 and more than 8000 ms are needed.
                this.constantCount++;
                if (this.constantCount == 1) {
                    this.constantStartTime = System.currentTimeMillis();
                    this.currentTime = 0;
                } else {
                    this.currentTime = System.currentTimeMillis();
                }
                if (!SpeedTestHost.this.cancelled && ((long) this.constantCount) > 5 && this.currentTime - this.constantStartTime > 8000) {
                    SpeedTestHost.this.handler.sendEmptyMessage(4);
                    SpeedTestHost.this.errorCode = 2;
                    SpeedTestHost.this.errorMessage = "Constant speeds for more than 5 times for more than 5 seconds";
                    SpeedTestHost.this.handler.sendEmptyMessage(2);
                }
            }
            // Each accepted report re-arms a single 10 s watchdog; if no further report arrives in
            // time, it sends cancel and then failure with "Progress timeout!".
            if (!SpeedTestHost.this.cancelled) {
                synchronized (SpeedTestHost.this) {
                    SpeedTestHost.this.cancelProgressTimer();
                    SpeedTestHost.this.progressTimer = new Timer();
                    SpeedTestHost.this.progressTimer.schedule(new TimerTask() {
                        @Override
                        public final void run() {
                            if (!SpeedTestHost.this.cancelled) {
                                SpeedTestHost.this.handler.sendEmptyMessage(4);
                                SpeedTestHost.this.errorCode = 1;
                                SpeedTestHost.this.errorMessage = "Progress timeout!";
                                SpeedTestHost.this.handler.sendEmptyMessage(2);
                            }
                        }
                    }, new Date(System.currentTimeMillis() + 10000));
                }
                // The handler reads currentTestType and currentSpeed when it runs, not at send
                // time.
                SpeedTestHost.this.handler.sendEmptyMessage(1);
            }
        }

        /**
         * Stops only the bridge's upload simulation timer, which is separate from the host's
         * watchdog.
         */
        private void cancelProgressTask() {
            if (this.progressTimer != null) {
                SpeedTestHost.logger.info("Canceling progress task");
                this.progressTimer.cancel();
                this.progressTimer.purge();
            }
            this.progressTimer = null;
        }
    }
}
