/*
 * Shows the sharing-tool web page inside a blurred overlay. The overlay view holds a spinner and a
 * hidden WebView, which is revealed once a page finishes loading. When the overlay animation ends,
 * a URL is built from the API host and the stored API key and loaded once per activity instance.
 * If there is no API key, the activity finishes instead.
 */
package com.garnenex.tabbedmore.ui.activity;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnenex.base.analytics.LeanFunnelEvents;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.ui.activity.AbstractBlurredOverlayActivity;
import com.garnenex.base.ui.control.VerticallyDraggableWebView;
import com.garnenex.base.ui.util.BlurOverlayRenderer.OverlayType;
import com.garnenex.home.ui.control.DashedSpinner;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

/**
 * Activity to display the sharing tool web page in a blurred overlay
 *
 */
public class SharingToolActivity extends AbstractBlurredOverlayActivity {

    private VerticallyDraggableWebView webView;
    private DashedSpinner loadingSpinner;
    /**
     * Set after the first load, so a second animation-end event does not reload the page.
     */
    private boolean urlLoaded;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        urlLoaded = false;
        LeanFunnelEvents.sharingToolEvent(this);
    }

    @Override protected View createOverlayView() {
        View v = View.inflate(this, R.layout.sharing_tool_overlay, null);
        v.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        loadingSpinner = (DashedSpinner) v.findViewById(R.id.sharing_tool_loading_spinner);
        loadingSpinner.setVisibility(View.VISIBLE);
        webView = (VerticallyDraggableWebView) v.findViewById(R.id.sharing_tool_webview);
        // Kept hidden behind the spinner until onPageFinished swaps their visibility.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingSpinner.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The WebView cannot open file URLs from the device.
        settings.setAllowFileAccess(false);

        return v;
    }

    private String buildSharingUrl() {
        String apiKey = CoreMetadata.getInstance(this).getApiKey();

        if (apiKey == null) {
            // A null result tells the animation listener to close the activity instead of loading.
            return null;
        }

        // Builds "<api host with port>/sharing-tool?api_key=<key>"; appendQueryParameter encodes
        // the key, while the host and path are taken as already encoded.
        return new Uri.Builder()
                .encodedPath(AppConfig.getApiHostWithPort())
                .appendEncodedPath("sharing-tool")
                .appendQueryParameter("api_key", apiKey)
                .build().toString();
    }

    @Override protected OverlayType getOverlayType() {
        return OverlayType.SHARING;
    }

    @Override
    public void startLoadingAfterAnimation(long durationMs) {
        super.startLoadingAfterAnimation(durationMs);

        // Loading is tied to the animator's end, so the page request starts only after the overlay
        // has finished animating.
        overlayAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The API key is read at this moment, not when the activity was created.
                String sharingUrl = buildSharingUrl();

                if (sharingUrl == null) {
                    finish();
                } else if (!urlLoaded) {
                    webView.loadUrl(sharingUrl);
                    urlLoaded = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
