/*
 * Runnable that passes a stored Map, together with the HelpCenterWebViewInterface instance it was
 * built with, to one of two static methods on that interface class.
 */
package app.helpcenter.web;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;

import java.util.Map;

public final class WebViewMapTask implements Runnable {
    public final int type;
    public final HelpCenterWebViewInterface webViewInterface;
    public final Map values;

    public WebViewMapTask(HelpCenterWebViewInterface helpCenterWebViewInterface, Map map, int type) {
        this.type = type;
        this.webViewInterface = helpCenterWebViewInterface;
        this.values = map;
    }

    @Override
    public final void run() {
        // Type 0 calls b, and any other type takes the default branch and calls a. The map is
        // passed as given.
        switch (this.type) {
            default: {
                Map map = this.values;
                HelpCenterWebViewInterface.a(this.webViewInterface, map);
                return;
            }
            case 0: 
        }
        Map map = this.values;
        HelpCenterWebViewInterface.b(this.webViewInterface, map);
    }
}
