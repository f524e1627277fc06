/*
 * A worker thread that takes URL scan tasks off a queue until it is stopped. For each task it
 * first asks the owning service for a quick decision. Allowed URLs are skipped, and blocked ones
 * get a BLOCK result stored under their URL without any scan. Other URLs are checked through
 * MediaSessionCompat.q with the browser type, and the results are mapped to a scanned action. A
 * BLOCK is then either posted to the service handler, when the browser's controller is idle, or
 * stored for later. Callers add tasks to taskQueue.
 */
package com.avast.android.sdk.antivirus.shield.webshield.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;

import com.avast.android.sdk.antivirus.shield.webshield.AccessibilitySupportedBrowser;
import com.avast.android.sdk.antivirus.shield.webshield.ScanResultRunnable;
import com.avast.android.sdk.antivirus.shield.webshield.ScannedUrlAction;
import com.avast.android.sdk.antivirus.shield.webshield.UrlAction;
import com.avast.android.sdk.antivirus.shield.webshield.WebShieldAccessibilityService;
import com.avast.android.urlinfo.UrlCheckResultStructure;
import com.avast.android.urlinfo.obfuscated.Loggers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebShieldAccessibilityScanThread extends Thread {
    /**
     * Unbounded; take() waits while it is empty, so an idle thread sits blocked here.
     */
    public final LinkedBlockingQueue<ScanTask> taskQueue = new LinkedBlockingQueue<>();
    public final Context appContext;
    public final ScanResultCallback resultCallback;
    /**
     * To end a thread blocked on take(), set this to true first and then interrupt; if the
     * interrupt comes first, the loop just waits again.
     */
    public AtomicBoolean stopped = new AtomicBoolean(false);

    public WebShieldAccessibilityScanThread(Context appContext, ScanResultCallback callback) {
        if (callback == null)
            throw new IllegalArgumentException("Parameters must not be null");

        // A null context throws NullPointerException here, after the callback check has passed.
        this.appContext = appContext.getApplicationContext();
        this.resultCallback = callback;
    }

    /**
     * run reads browser.browserType and browser.controller, so browser must not be null.
     */
    public static class ScanTask {
        public final String url;
        public final AccessibilitySupportedBrowser browser;

        public ScanTask(String url, AccessibilitySupportedBrowser browser) {
            this.url = url;
            this.browser = browser;
        }
    }

    public interface ScanResultCallback {}


    @Override
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        while (!stopped.get()) {
            ScanTask task;
            try {
                task = taskQueue.take();
            } catch (InterruptedException e) {
                // An interrupt without the stop flag is ignored, and the loop returns to waiting.
                if (stopped.get())
                    return;

                else
                    continue;
            }

            // the callback is always the web shield service's own scan callback
            WebShieldAccessibilityService.ScanCallback callback = (WebShieldAccessibilityService.ScanCallback) resultCallback;
            UrlAction urlAction = callback.this$0.getUrlAction(task.url, task.browser);
            if (UrlAction.ALLOW.equals(urlAction)) {
                continue;

            } else if(UrlAction.BLOCK.equals(urlAction)) {
                // The results list is empty because no check was run for this URL.
                WebShieldScanResultHolder holder = new WebShieldScanResultHolder(task.url, ScannedUrlAction.BLOCK, Collections.<UrlCheckResultStructure>emptyList());
                callback.this$0.scanResults.put(task.url, holder);
                continue;
            }

            // The app context, URL and browser type go to MediaSessionCompat.q to produce the
            // check results.
            List<UrlCheckResultStructure> results = MediaSessionCompat.q(appContext, null, task.url, task.browser.browserType);
            ScannedUrlAction action = callback.this$0.getScannedUrlAction(task.url, results, task.browser);
            Loggers.webShield.log("Action to take: " + action);

            // DO_NOTHING needs no work. Any action other than DO_NOTHING or BLOCK is also dropped.
            switch(action) {
                case DO_NOTHING:
                    break;

                case BLOCK:
                    BrowserController controller = task.browser.controller;
                    // No current item and nothing pending means the browser is idle, so the block
                    // is handed to the handler at once; otherwise the result is stored under the
                    // URL for later.
                    if (controller.getCurrent() == null && !controller.isPending()) {
                        Handler handler = callback.this$0.handler;
                        // With no handler, this block is not acted on and not stored.
                        if (handler != null) {
                            handler.post(new ScanResultRunnable(callback, task.url, task.browser));
                        }
                    } else {
                        WebShieldScanResultHolder holder = new WebShieldScanResultHolder(task.url, action, results);
                        callback.this$0.scanResults.put(task.url, holder);
                    }
                    break;
            }
        }
    }
}
