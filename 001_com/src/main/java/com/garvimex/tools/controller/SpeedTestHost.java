/*
 * Runs a network speed test inside a WebView. It loads a test page, measures ping natively through
 * SpeedTestRunner, then calls the page's startTest() and follows its progress through a JavaScript
 * bridge. Every outcome becomes a numbered message for HostMessageHandler: 1 is progress, 2 is
 * finished without a result, 3 is completed with JSON, 4 is cancel, and 5 resumes a pending start.
 * Timers guard each phase, and the flags and current-test fields are shared across the UI, timer
 * and bridge threads. The constructor leaves runner and networkInfo unset, so both must be
 * assigned before startTest.
 */
package com.garvimex.tools.controller;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteException;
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
import com.garvimex.tools.CompleteNotifier;
import com.garvimex.tools.DownloadProgressNotifier;
import com.garvimex.tools.PingProgressNotifier;
import com.garvimex.tools.SpeedTestManager;
import com.garvimex.tools.SpeedTestManager.SpeedTestListener;
import com.garvimex.tools.UploadProgressNotifier;
import com.garvimex.tools.data.SpeedTestComplete;
import com.garvimex.tools.data.SpeedTestResult;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public final class SpeedTestHost {
    public static final LogHelper LOG = new LogHelper("SpeedOfMeHost");
    public SpeedTestRunner runner;
    public Timer latencyTimer;
    public Timer progressTimer;
    public Timer readyTimer;
    /**
     * Holds the ping average copied from the final ping result. Case 3 stores it in the saved
     * result only when the page returned JSON.
     */
    public double pingMs;
    /**
     * Codes set in this code are 1 for ping, progress or page-ready failures, 2 for a stalled
     * speed and 3 for a latency timeout. onError stores the page's own code.
     */
    public int errorCode;
    public String errorMessage;
    public float currentSpeed;
    /**
     * Holds latency, download or upload. Case 1 picks the progress notifier from it, and
     * LatencyTimeoutTask aborts only while it is latency.
     */
    public String currentTest;
    /**
     * Set after a page load error, so the next startTest reloads the page first.
     */
    public boolean reloadPending;
    /**
     * True while a start waits for the page. onPageFinished and the ready timer resume it through
     * message 5.
     */
    public boolean started;
    /**
     * While this is true, bridge callbacks and the progress watchdog send no messages. Only
     * startTest clears it.
     */
    public boolean stopped = false;
    public boolean pageReady = false;
    public MobileNetworkInfoProvider networkInfo;
    public HostListener listener;
    public HostMessageHandler handler;
    public WebView webView;

    /**
     * Handles every numbered message on the looper of the thread that created it. It holds the
     * host only weakly, so a queued message does not keep the host alive, and messages that arrive
     * after the host is collected are dropped.
     */
    public static final class HostMessageHandler extends Handler {
        public WeakReference<SpeedTestHost> hostRef;

        public HostMessageHandler(SpeedTestHost host) {
            this.hostRef = new WeakReference<>(host);
        }

        public void handleMessage(Message msg) {
            SpeedTestHost host = this.hostRef.get();
            if (host != null) {
                switch (msg.what) {
                    case 1:
                        String testType = host.currentTest;
                        float speed = host.currentSpeed;
                        // The listener must be a SpeedTestListener. Progress is forwarded to the
                        // main thread only while its manager is running, and an unknown test type
                        // sends nothing.
                        SpeedTestListener progressListener = (SpeedTestListener) host.listener;
                        if (progressListener.manager.running) {
                            if (testType.equalsIgnoreCase("latency")) {
                                new Handler(Looper.getMainLooper()).post(new PingProgressNotifier(progressListener, speed));
                            } else if (testType.equalsIgnoreCase("download")) {
                                new Handler(Looper.getMainLooper()).post(new DownloadProgressNotifier(progressListener, speed));
                            } else if (testType.equalsIgnoreCase("upload")) {
                                new Handler(Looper.getMainLooper()).post(new UploadProgressNotifier(progressListener, speed));
                            }
                        }
                        break;
                    case 2:
                        ((SpeedTestListener) host.listener).onTestFinished();
                        break;
                    case 3:
                        Bundle data = msg.getData();
                        // Starts as zero download, zero upload and zero ping, which is what gets
                        // saved when the JSON is empty or cannot be parsed.
                        SpeedTestComplete result = new SpeedTestComplete(0.0d, 0.0d);
                        int pingMs;

                        try {
                            String json = data.getString("result");
                            if (StringUtils.notEmpty(json)) {
                                result = CustomObjectMapper.getDefault().readValue(json, SpeedTestComplete.class);
                                pingMs = (int) host.pingMs;
                            } else {
                                pingMs = 0;
                            }
                        } catch (IOException ex) {
                            BugTracker.report("Failed to read json response", ex);
                            pingMs = 0;
                        }

                        SpeedTestListener completeListener = (SpeedTestListener) host.listener;
                        completeListener.manager.currentResult.setCreatedAt(new Date());
                        completeListener.manager.currentResult.setPingMs(pingMs);
                        completeListener.manager.currentResult.setDownloadMbps((float) result.download);
                        completeListener.manager.currentResult.setUploadMbps((float) result.upload);
                        SpeedTestResult savedResult = completeListener.manager.currentResult;
                        savedResult.setCreatedAt(new Date(System.currentTimeMillis()));
                        try {
                            savedResult.insert();
                        } catch (SQLiteException ex) {
                            BugTracker.report(ex);
                            try {
                                // The table may not exist yet; create it and retry the insert
                                ModelAdapter<SpeedTestResult> adapter = FlowManager.getModelAdapter(SpeedTestResult.class);
                                DatabaseWrapper wrapper = FlowManager.getWritableDatabaseForTable(adapter.getModelClass());
                                String creationQuery = adapter.getCreationQuery();
                                wrapper.execSQL(creationQuery);
                                savedResult.insert();
                            } catch (SQLiteException retryEx) {
                                BugTracker.report(retryEx);
                            }
                        }
                        SpeedTestManager manager = completeListener.manager;
                        if (manager.currentResult != null && manager.snapshot != null) {
                            new SpeedTestManager.ResultsSaveTask(manager.context, manager.snapshot)
                                    .executeInParallel(new SpeedTestResult[]{manager.currentResult});
                        }
                        new Handler(Looper.getMainLooper()).post(new CompleteNotifier(completeListener, pingMs, result));
                        // Clearing running also stops case 1 from forwarding any progress that
                        // arrives later.
                        completeListener.manager.running = false;

                        break;
                    case 4:
                        // Every path that sends 4 sends it just before 2 from the same thread, so
                        // the test is cancelled before the listener hears that it finished.
                        host.cancelTest();
                        break;
                    case 5:
                        // Only a start still pending is resumed, so a second message 5 does not
                        // restart a running test.
                        if (host.started) {
                            host.startTest();
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }

    /**
     * Exposed to page JavaScript as the object Host. Its annotated methods run on a WebView
     * background thread rather than the main thread, and they read and write the enclosing host's
     * fields directly.
     */
    public final class JsBridge {
        public float lastSpeed = 0f;
        /**
         * Counts consecutive reports with an unchanged speed. constantSince and constantUntil
         * bound that run in wall-clock time.
         */
        public int constantCount = 0;
        /**
         * Records the wall-clock start of the simulated upload, from which UploadProgressTask
         * derives its progress.
         */
        public long transferStart = 0;
        public long constantSince;
        public long constantUntil;
        public Timer uploadTimer;
        /**
         * Set by onError and onTestCompleted, so a running UploadProgressTask cancels itself on
         * its next tick.
         */
        public boolean finished = false;

        public JsBridge() {
        }

        @JavascriptInterface
        public void onProgress(String testType, float progress, float speed) {
            this.finished = false;
            // Latency progress from the page is ignored, because ping is measured natively before
            // the page test starts.
            if (!testType.equalsIgnoreCase("latency")) {
                reportProgress(testType, progress, speed);

                if (testType.equalsIgnoreCase("download")) {
                    // Once the download finishes, upload progress is simulated by a timer task.
                    if (Float.floatToRawIntBits(progress) == Float.floatToRawIntBits(100.0f)) {
                        SpeedTestHost.LOG.info("Starting progress task:" + "\t" + testType + "\t" + String.valueOf(speed) + "\t" + String.valueOf(progress));
                        cancelUploadTimer();
                        this.uploadTimer = new Timer();
                        this.transferStart = System.currentTimeMillis();
                        // The first simulated tick comes after 4 s, then one per second, based on
                        // the final download speed.
                        this.uploadTimer.schedule(new UploadProgressTask(this, speed), 4000L, 1000L);
                    } else {
                        cancelUploadTimer();
                    }
                } else if (testType.equalsIgnoreCase("upload")) {
                    // Real upload progress from the page ends the simulation.
                    cancelUploadTimer();
                }
            }
        }

        /**
         * Records the phase and speed, watches for a stalled speed and re-arms a 10 s progress
         * watchdog. Both the page bridge and UploadProgressTask call it.
         */
        public void reportProgress(String testType, float progress, float speed) {
            currentTest = testType;
            currentSpeed = speed;
            float lastSpeed = this.lastSpeed;
            this.lastSpeed = speed;
            // A changed speed or any latency report resets the stall count. Equality is by raw
            // float bits.
            if (Float.floatToRawIntBits(lastSpeed) != Float.floatToRawIntBits(speed) || testType.equalsIgnoreCase("latency")) {
                this.constantCount = 0;
            } else {
                this.constantCount++;
                // Example: the same speed reported 7 times in a row gives counts 1 to 6. The first
                // repeat stamps constantSince and later repeats stamp constantUntil. The abort
                // needs a count above 5 and more than 8000 ms between those stamps.
                if (this.constantCount == 1) {
                    this.constantSince = System.currentTimeMillis();
                    this.constantUntil = 0;
                } else {
                    this.constantUntil = System.currentTimeMillis();
                }
                if (!stopped && ((long) this.constantCount) > 5 && this.constantUntil - this.constantSince > 8000) {
                    handler.sendEmptyMessage(4);
                    errorCode = 2;
                    errorMessage = "Constant speeds for more than 5 times for more than 5 seconds";
                    handler.sendEmptyMessage(2);
                }
            }
            // Uses the host lock, the same one as cancelProgressTimer, so arming here cannot
            // interleave with the cancel in onError, onTestCompleted or cancelTest.
            synchronized (SpeedTestHost.this) {
                if (!stopped) {
                    cancelProgressTimer();
                    SpeedTestHost.this.progressTimer = new Timer();
                    // Fires only if no further progress re-arms it within 10 s, then cancels and
                    // finishes with code 1.
                    SpeedTestHost.this.progressTimer.schedule(new TimerTask() {
                        public void run() {
                            if (!SpeedTestHost.this.stopped) {
                                SpeedTestHost.this.handler.sendEmptyMessage(4);
                                SpeedTestHost.this.errorCode = 1;
                                SpeedTestHost.this.errorMessage = "Progress timeout!";
                                SpeedTestHost.this.handler.sendEmptyMessage(2);
                            }
                        }
                    }, new Date(System.currentTimeMillis() + 10000));
                    // Message 1 makes the handler forward currentTest and currentSpeed to the UI.
                    handler.sendEmptyMessage(1);
                }
            }
        }

        @JavascriptInterface
        public String echo(String data) {
            SpeedTestHost.LOG.info("From JS:" + data);
            return data;
        }

        @JavascriptInterface
        public void onError(int type, String error) {
            this.finished = true;
            cancelUploadTimer();
            SpeedTestHost.this.cancelProgressTimer();
            errorCode = type;
            errorMessage = error;
            if (!stopped) {
                handler.sendEmptyMessage(2);
            }
        }

        @JavascriptInterface
        public void onTestCompleted(String json) {
            SpeedTestHost.LOG.info("onTestCompleted:" + json);
            this.finished = true;
            cancelUploadTimer();
            SpeedTestHost.this.cancelProgressTimer();
            if (!stopped) {
                Message msg = new Message();
                msg.what = 3;
                Bundle data = new Bundle();
                data.putString("result", json);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }

        public void cancelUploadTimer() {
            if (this.uploadTimer != null) {
                SpeedTestHost.LOG.info("Canceling progress task");
                this.uploadTimer.cancel();
                this.uploadTimer.purge();
            }
            this.uploadTimer = null;
        }
    }

    public synchronized void cancelProgressTimer() {
        if (this.progressTimer != null) {
            LOG.info("Canceling on progress timer task");
            this.progressTimer.cancel();
            this.progressTimer.purge();
        }
        this.progressTimer = null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public SpeedTestHost(WebView webView, HostListener listener) {
        this.listener = listener;
        this.handler = new HostMessageHandler(this);
        this.webView = webView;
        this.webView.setWebViewClient(createWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new JsBridge(), "Host");
        loadTestPage();
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                SpeedTestHost.this.pageReady = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // Nothing to run on the main thread when the page has loaded
                    }
                });
                SpeedTestHost.LOG.info("Finished loading " + url);
                if (SpeedTestHost.this.started) {
                    SpeedTestHost.this.handler.sendEmptyMessage(5);
                }
            }

            // A load error marks the page for reload on the next startTest, clears readiness and
            // tells the listener, on the main thread, that the test finished without a result.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                SpeedTestHost.this.reloadPending = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        ((SpeedTestListener) SpeedTestHost.this.listener).onTestFinished();
                    }
                });
                SpeedTestHost.this.pageReady = false;
                SpeedTestHost.LOG.error("Error loading\nurl:" + failingUrl + "\ncode:" + errorCode + "\nmessage:" + description);
            }
        };
    }

    public void loadTestPage() {
        pageReady = false;
        webView.loadUrl("https://speedtest-host.example/test.html");
    }

    /**
     * The handler casts this listener to SpeedTestListener, so any other implementation fails
     * those casts.
     */
    public interface HostListener {
        /**
         * The engine failed or stopped before a result.
         */
        void onTestFinished();
    }

    /**
     * Starts in two steps. If the page is not ready, it only arms a ready timer and returns with
     * started still true. The call resumed through message 5 then resets the run state and
     * launches 10 ping samples.
     */
    public void startTest() {
        this.started = true;
        this.stopped = false;
        // A page that failed to load is reloaded here, which clears pageReady, so this path always
        // waits on the ready timer.
        if (this.reloadPending) {
            this.reloadPending = false;
            loadTestPage();
        }
        if (!this.pageReady) {
            this.readyTimer = new Timer();
            // Waits 30 s on mobile networks and 5 s otherwise. A page that is still missing
            // cancels with code 1. A ready page resumes through message 5, which is ignored if
            // onPageFinished already started the test.
            this.readyTimer.schedule(new TimerTask() {
                public void run() {
                    if (!SpeedTestHost.this.pageReady) {
                        SpeedTestHost.this.handler.sendEmptyMessage(4);
                        SpeedTestHost.this.errorCode = 1;
                        SpeedTestHost.this.errorMessage = "Speed test not ready";
                        SpeedTestHost.this.handler.sendEmptyMessage(2);
                        return;
                    }
                    SpeedTestHost.this.handler.sendEmptyMessage(5);
                }
            }, new Date(System.currentTimeMillis() + (this.networkInfo.isMobileNetworkEnabled() ? 30000 : 5000)));
            return;
        }
        // Clearing started first makes any later message 5, from the ready timer or a page reload,
        // do nothing.
        this.started = false;
        this.errorCode = 0;
        this.currentSpeed = 0.0f;
        this.errorMessage = "";
        this.stopped = false;
        this.currentTest = "latency";
        SpeedTestRunner runner = this.runner;
        PingResultCallback callback = new PingResultCallback(this);
        // Setting running before the task starts lets the task's first check pass. cancelTest
        // clears it to stop the loop.
        runner.running = true;
        new SpeedTestRunner.SampleRunTask(runner, 10, callback).executeInParallel(new Void[0]);
    }

    /**
     * Stops ping sampling, the page load and all three timers, and drops a start still pending.
     */
    public void cancelTest() {
        // From here on, bridge callbacks and the progress watchdog stay silent.
        this.stopped = true;
        this.started = false;
        this.pingMs = 0;
        SpeedTestRunner runner = this.runner;
        // Only an active ping run is stopped, and its loop exits at its next running check.
        if (runner.running) {
            runner.running = false;
            runner.api.cancelAll();
        }
        this.webView.stopLoading();
        LOG.info("cancelTest(): After WebView.stopLoading():" + this.webView.getUrl());
        if (this.readyTimer != null) {
            this.readyTimer.cancel();
            this.readyTimer.purge();
        }
        if (this.latencyTimer != null) {
            this.latencyTimer.cancel();
            this.latencyTimer.purge();
        }
        this.readyTimer = null;
        this.latencyTimer = null;
        cancelProgressTimer();
    }
}
