/*
 * Shows the knowledgebase web page in a home tab. The page address is built once from the stored
 * API key, and the first load waits for the first layout pass. A WebViewClient decides after each
 * load whether to show the page, reload it or switch to the error view, using the loadFailed flag
 * and retryCount. The web view, error view and loading view take turns being visible. A background
 * task also hands one shared timestamp to four device-state collectors when the tab is set up.
 */
package com.garnenex.troubleshooting.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.ui.control.MDWebView;
import com.garnenex.diagnostic.data.collector.BluetoothStateSnapshot;
import com.garnenex.diagnostic.data.collector.DeviceStateCollector;
import com.garnenex.diagnostic.data.collector.PowerProfileCollector;
import com.garnenex.diagnostic.data.collector.RingerVolumeRecorder;
import com.garnenex.home.ui.control.LoadingLayout;
import com.garnenex.home.ui.view.TabbedView;
import com.garnenex.setting.AppConfig;
import com.garnenex.troubleshooting.ui.control.NoConnectionResultView;
import com.garvimex.android.R;

import java.util.Date;

public class TabbedKnowledgebaseView extends TabbedView {

    private MDWebView webView;
    private NoConnectionResultView errorView;

    private LoadingLayout loadingView;

    /**
     * Built once in initUrl. An empty string means no API key was found, and loadPage then goes
     * straight to the error view instead of loading.
     */
    private String apiKeyUrl;
    /**
     * Set by onReceivedError and cleared at the start of each loadPage, so it describes only the
     * most recent load when onPageFinished reads it.
     */
    private boolean loadFailed = false;
    /**
     * Counts automatic reloads after bad finishes. It is reset to 0 by a good finish, by onShown
     * and by the refresh button.
     */
    private int retryCount = 0;

    private View webContainer;
    /**
     * Stays false until the first global layout has set up the web view and started the first
     * load. onShown only reloads after that point.
     */
    private boolean layoutReady = false;

    public TabbedKnowledgebaseView(Context context) {
        super(context);
    }

    public TabbedKnowledgebaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedKnowledgebaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initPresenter() {
        // initUrl must run before any loadPage. initViews binds the three child views and puts the
        // tab into the loading state before the web view is configured.
        initUrl();
        initViews();
        CookieManager.getInstance().setAcceptCookie(true);

        // The four collectors run once on a separate thread, keeping that work off the UI thread.
        // The task checks attached itself.
        new Thread(refreshTimestampsTask).start();

        layoutReady = false;
        webContainer = findViewById(R.id.web_container_layout);
        // Setup and the first load wait for a layout pass because resizeWebView copies the
        // container's measured height, which is still zero before layout.
        webContainer.getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener());
    }

    private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // to make setup and the first load happen only once.
                webContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupWebView();
                loadPage();
                layoutReady = true;
            }
        };
    }

    @Override
    public void onShown() {
        super.onShown();
        if (layoutReady) {
            // when returning to this tab, load knowledgebase
            retryCount = 0;
            loadPage();
        }
    }

    private class KnowledgebaseWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Load callbacks can still arrive after the view is detached, and the views are left
            // alone then.
            if (!attached) {
                return;
            }

            // A good finish shows the page and resets the count, so a later failure gets the full
            // set of retries again.
            if (isPageDisplayable()) {
                showWebView();
                retryCount = 0;
            } else {
                retryOrFail();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error is only recorded here. The retry decision is made in onPageFinished, which
            // reads this flag.
            loadFailed = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto links are parsed into a send intent with recipient, body, subject and an
            // optional CC, typed as a mail message, rather than being loaded in the page.
            if (url.startsWith("mailto:")) {
                MailTo mailTo = MailTo.parse(url);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                emailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                if (mailTo.getCc() != null) {
                    emailIntent.putExtra(Intent.EXTRA_CC, new String[]{mailTo.getCc()});
                }
                emailIntent.setType("message/rfc822");

                getContext().startActivity(emailIntent);
            } else if (url.startsWith("market:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can open this link, so it is ignored.
                }
            } else {
                // Every other link loads inside this same web view rather than in an outside
                // browser.
                view.loadUrl(url);
            }
            // Returning true tells WebView the URL was handled here, in all three branches.
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Each loaded resource may change the page's height, so the scroll view measures again.
            scrollView.requestLayout();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tabbed_knowledgebase_fragment;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_action_troubleshooting;
    }

    @Override
    public int getTitleResId() {
        return R.string.home_item_knowledgebase_title;
    }

    @Override
    public String getTabName() {
        return "knowledgebase";
    }


    private void initUrl() {
        String apiKey = CoreMetadata.getInstance(getContext()).getApiKey();

        apiKeyUrl = apiKey != null ? AppConfig.getKnowledgeBaseUrl(apiKey) : "";
    }

    private void initViews() {
        webView = (MDWebView) findViewById(R.id.web_view);
        errorView = (NoConnectionResultView) findViewById(R.id.troubleshooting_load_error_layout);
        errorView.setOnRefreshClicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        loadingView = (LoadingLayout) findViewById(R.id.troubleshooting_loading_layout);

        showLoading();
    }

    /**
     * Each of the three show methods makes exactly one of the web view, error view and loading
     * view visible. The swipe refresh spinner runs only in the loading state.
     */
    private void showLoading() {
        webView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
    }

    private void showError() {
        webView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showWebView() {
        webView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The error view spins for 1250 ms. The same delay then restores its title and starts a fresh
     * load with a reset count, so the animation and the reload line up.
     */
    private void retryLoad() {
        errorView.setTitleText(getResources().getString(R.string.refreshing));
        errorView.spinFastThenSlow(1250);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorView.setTitleText(getResources().getString(R.string.troubleshooting_search_error_title));
                retryCount = 0;
                loadPage();
            }
        }, 1250);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new KnowledgebaseWebViewClient());
    }

    private void loadPage() {
        // Without a URL there is nothing to retry, so the error view shows at once.
        if (!apiKeyUrl.equals("")) {
            loadFailed = false;
            // The height is reset from the container before every load. isPageDisplayable later
            // rejects a page whose height is still zero or less.
            resizeWebView();
            webView.loadUrl(apiKeyUrl);
        } else {
            showError();
        }
    }

    // the page loaded without error into a sized web view and retries are not used up
    private boolean isPageDisplayable() {
        return !loadFailed
                && webView.getLayoutParams().height > 0
                && !retriesExhausted();
    }

    private void resizeWebView() {
        webView.getLayoutParams().height = getContainerHeight();
    }

    private int getContainerHeight() {
        return webContainer.getHeight();
    }

    private boolean retriesExhausted() {
        // Reloads happen while the count is 0 to 3, so a failing page is loaded at most five
        // times: the first load plus four retries. When the count is 4, isPageDisplayable returns
        // false for any finish, and retryOrFail shows the error view.
        return retryCount > 3;
    }

    private void retryOrFail() {
        if (retriesExhausted()) {
            showError();
        } else {
            retryCount++;
            loadPage();
        }
    }

    /**
     * Runs once on the thread started in initPresenter. It passes one Date to all four collectors
     * so their records share the same time.
     */
    private Runnable refreshTimestampsTask = new Runnable() {

        @Override
        public void run() {
            if (attached) {
                Date now = new Date(System.currentTimeMillis());
                DeviceStateCollector.getInstance(getContext()).collect(now);
                PowerProfileCollector.getInstance(getContext()).update(now);
                new RingerVolumeRecorder(getContext()).recordVolumes(now);
                new BluetoothStateSnapshot(getContext()).recordBluetooth(now);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the web view's own history, staying on this tab while there
            // are earlier pages.
            if (webView.canGoBack()) {
                webView.goBack();
                handled = true;
            } else {
                // Returning false leaves the back key unhandled, so it passes on to the next
                // handler.
                handled = false;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
