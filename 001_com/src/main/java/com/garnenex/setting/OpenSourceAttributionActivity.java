/*
 * Shows the bundled legal HTML page from the app's assets in a full-screen web view with
 * JavaScript enabled.
 */
package com.garnenex.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import com.garnenex.base.ui.activity.ThemedActionBarActivity;
import com.garnenex.base.ui.control.MDWebView;

public class OpenSourceAttributionActivity extends ThemedActionBarActivity {
    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MDWebView webview = new MDWebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        // Opaque white in ARGB.
        webview.setBackgroundColor(0xFFFFFFFF);
        webview.setLayoutParams(createLayoutParams());
        webview.loadUrl("file:///android_asset/legal/legal.html");
        this.setContentView(webview);
    }

    private ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
