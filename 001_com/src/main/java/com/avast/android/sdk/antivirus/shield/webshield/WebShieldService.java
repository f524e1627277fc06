package com.avast.android.sdk.antivirus.shield.webshield;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.avast.android.sdk.urlinfo.partner.browser.UrlResult;
import com.avast.android.sdk.urlinfo.partner.browser.UrlScanner;
import com.avast.android.urlinfo.UrlCheckResultStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * Web shield over the browsers' history: each address a supported browser adds to its history is
 * handed to the subclass, which allows it, blocks it, or has it checked by the URL-info scanner
 * and then decides on the results. A blocked address sends the browser to the page the subclass
 * names, or to the home screen. Observing and scanning run on the service's own thread.
 */
public abstract class WebShieldService extends Service {

    private HandlerThread thread;
    private Handler handler;
    private final List<HistoryObserver> observers = new ArrayList<>();

    /** Follows one browser's history and hands each new address on. */
    class HistoryObserver extends ContentObserver {
        final SupportedBrowser browser;
        String lastUrl;

        HistoryObserver(SupportedBrowser browser) {
            super(handler);
            this.browser = browser;
        }

        @Override
        public void onChange(boolean selfChange) {
            String url = latestUrl(browser);
            if (url != null && !url.equals(lastUrl)) {
                lastUrl = url;
                checkUrl(url, browser);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread("WebShield");
        thread.start();
        handler = new Handler(thread.getLooper());
        for (SupportedBrowser browser : SupportedBrowser.values()) {
            HistoryObserver observer = new HistoryObserver(browser);
            try {
                getContentResolver().registerContentObserver(browser.historyUri, true, observer);
                observers.add(observer);
            } catch (SecurityException e) {
                // The browser is not installed or does not share its history.
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        for (HistoryObserver observer : observers) {
            getContentResolver().unregisterContentObserver(observer);
        }
        observers.clear();
        thread.quitSafely();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The address the browser visited last, or null when its history cannot be read. */
    String latestUrl(SupportedBrowser browser) {
        try (Cursor cursor = getContentResolver().query(browser.historyUri, new String[]{"url"},
                null, null, "date DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No readable history.
        }
        return null;
    }

    /** Allows, blocks or scans the address as the subclass decides. */
    public final void checkUrl(String url, SupportedBrowser browser) {
        UrlAction action = getUrlAction(url, browser);
        if (action == UrlAction.BLOCK) {
            block(browser);
        } else if (action == UrlAction.SCAN
                && getScannedUrlAction(url, scanUrl(url, browser), browser) == ScannedUrlAction.BLOCK) {
            block(browser);
        }
    }

    /**
     * Checks the address with the URL-info scanner. A check that failed gives an entry without a
     * result.
     */
    List<UrlCheckResultStructure> scanUrl(String url, SupportedBrowser browser) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        List<UrlCheckResultStructure> results = new ArrayList<>();
        for (UrlResult urlResult : UrlScanner.INSTANCE.scan(browser.packageName, urls)) {
            for (UrlResult.ThreatType threat : urlResult.getThreats()) {
                UrlCheckResultStructure.UrlCheckResult result = null;
                switch (threat) {
                    case CLEAN:
                        result = UrlCheckResultStructure.UrlCheckResult.RESULT_OK;
                        break;
                    case MALICIOUS:
                        result = UrlCheckResultStructure.UrlCheckResult.RESULT_MALWARE;
                        break;
                    case PHISHING:
                        result = UrlCheckResultStructure.UrlCheckResult.RESULT_PHISHING;
                        break;
                    default:
                        break;
                }
                results.add(new UrlCheckResultStructure(result));
            }
        }
        return results;
    }

    /** Leaves the blocked address: opens the subclass's page in the browser, or the home screen. */
    void block(SupportedBrowser browser) {
        Uri page = getBlockedPageUri();
        Intent intent;
        if (page != null) {
            intent = new Intent(Intent.ACTION_VIEW, page).setPackage(browser.packageName);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** The page a blocked address is replaced with; null sends the user to the home screen. */
    public abstract Uri getBlockedPageUri();

    /** What to do with an address before it is scanned. */
    public abstract UrlAction getUrlAction(String url, SupportedBrowser browser);

    /** What to do with a scanned address, given the scanner's results. */
    public abstract ScannedUrlAction getScannedUrlAction(String url, List<UrlCheckResultStructure> results,
                                                         SupportedBrowser browser);
}
