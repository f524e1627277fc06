package com.avast.android.sdk.antivirus.shield.webshield;

import android.net.Uri;

/**
 * Browsers whose visited addresses the web shield service reads from their history provider.
 */
public enum SupportedBrowser {
    STOCK("com.android.browser", "content://browser/bookmarks"),
    CHROME("com.android.chrome", "content://com.android.chrome.browser/bookmarks");

    public final String packageName;

    /** The browser's history table; each row holds a visited "url" and its "date". */
    public final Uri historyUri;

    SupportedBrowser(String packageName, String historyUri) {
        this.packageName = packageName;
        this.historyUri = Uri.parse(historyUri);
    }
}
