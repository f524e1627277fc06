/*
 * Shows a web page that plays tip animations, with native next and previous buttons and a position
 * indicator kept in step with it. A URL from setAnimationUrl or showAnimationContent is held in
 * pendingUrl and loaded once the layout has a nonzero size, either at once or from onLayout. Each
 * load replaces the web view, exposes a bridge object to the page, and then shows either the
 * started page or a failure view. The page reports item counts and positions through the bridge;
 * these run on the UI thread and pass through dispatch to onTipsAction, which updates the
 * indicator only after setAnimationIndicatorListener has been called.
 */
package com.garnenex.tips.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.base.ui.control.MDWebView;
import com.garnenex.common.util.StringUtils;
import com.garnenex.tips.ui.animation.TipsAnimationHost;
import com.garvimex.android.R;

import java.lang.ref.WeakReference;

/**
 * Serves as the host the card talks to, and also as its own indicator listener once
 * setAnimationIndicatorListener runs.
 */
public class TipsAnimationLayout extends LinearLayout
                                 implements View.OnClickListener, TipsAnimationListener, TipsAnimationHost {

    /**
     * Static, so it is shared by every instance and overwritten by each init; the bridge returns
     * it to the page from getBrandColor.
     */
    static String blackColorHex;

    private Context context;

    private ProgressBar loadingProgress;
    private ContentContainerView contentContainer;
    private TipsAnimationFailedView failureView;
    private MDWebView webView;

    private Button nextButton;
    private Button previousButton;

    private TipsContentIndicator contentIndicator;

    // Set to this layout instance when indicatorListener is set
    private TipsAnimationListener listener;

    private String pendingUrl = null;
    /**
     * Set by setItemCount to the count the page reports, and passed on as itemCount by selectNext,
     * selectPrevious and setCurrentItem.
     */
    private int currentIndex = 0;

    /**
     * Updated on each layout pass; setAnimationUrl loads at once only when this is true, and
     * otherwise leaves the load to onLayout.
     */
    private boolean hasSize = false;
    /**
     * Keeps onLayout from restarting a load already under way. It stays true after success or
     * failure, so later layout passes don't reload.
     */
    private boolean urlLoading = false;
    /**
     * Reset just before each load and set by onReceivedError, so a page that finishes after an
     * error is still treated as failed.
     */
    private boolean errorOccurred;

    public TipsAnimationLayout(Context context) {
        super(context);
        init(context);
    }

    public TipsAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TipsAnimationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the layout into this view and caches its children; this must run before any other
     * method, because they all use these fields.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(Context context) {

        View v = inflate(context, R.layout.tips_animation_layout, this);
        this.context = context;

        loadingProgress = (ProgressBar) v.findViewById(R.id.loading_progress);

        contentContainer = (ContentContainerView) v.findViewById(R.id.tips_container_view);
        failureView = (TipsAnimationFailedView) v.findViewById(R.id.tip_animation_failure);

        webView = (MDWebView) v.findViewById(R.id.content_webview);
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.first_zebra_stripe));

        nextButton = (Button) v.findViewById(R.id.web_view_next);
        nextButton.setOnClickListener(this);

        previousButton = (Button) v.findViewById(R.id.web_view_previous);
        previousButton.setOnClickListener(this);

        contentIndicator = (TipsContentIndicator) v.findViewById(R.id.tips_content_indicator);

        // Integer.toHexString gives the ARGB value as lowercase hex with no leading '#' and no
        // leading zeros.
        blackColorHex = Integer.toHexString(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * setIndicatorCount only stores the count, so the indicator text changes on the next
     * setCurrentIndicator, showNext or showPrevious.
     */
    private void updateIndicatorCount(int itemCount) {

        contentIndicator.setIndicatorCount(itemCount);

        // A count of 1 hides the indicator, since there is nothing to step through; 3, or even 0,
        // shows it with a fade-in.
        if (itemCount == 1) {
            setIndicatorVisible(false);
        } else {
            setIndicatorVisible(true);
        }
    }

    private void setIndicatorVisible(boolean visible) {

        int visibility = visible ? View.VISIBLE : View.INVISIBLE;

        contentIndicator.setVisibility(visibility);
        setFadeAnimation(contentIndicator, visibility);
    }

    /**
     * Attaches a fade-in when the view becomes visible and clears any animation otherwise.
     */
    private void setFadeAnimation(View view, int visibility) {

        if (visibility == View.VISIBLE) {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        } else {
            view.setAnimation(null);
        }
    }

    // Implements TipsAnimationListener in order to manage indicator UI

    @Override
    public void onTipsAction(AnimationAction action, int currentIndex, int itemCount) {

        // NONE moves the indicator to the given index; NEXT and PREVIOUS ignore both numbers,
        // because the indicator wraps its own position; SHOW uses only the count.
        switch (action) {

            case NONE:
                contentIndicator.setCurrentIndicator(currentIndex);
                break;

            case HIDE:
                contentIndicator.setVisibility(View.INVISIBLE);
                break;

            case SHOW:
                updateIndicatorCount(itemCount);
                break;

            case NEXT:
                contentIndicator.showNext();
                break;

            case PREVIOUS:
                contentIndicator.showPrevious();
                break;
        }
    }

    // Implements TipsAnimationHost interface

    @Override
    public void setAnimationUrl(String url) {

        // The URL is always saved first, so onLayout can pick it up if the layout has no size yet.
        pendingUrl = url;
        if (hasSize) {
            // Clearing the flag here lets a new URL replace a load that is still running.
            urlLoading = false;
            loadTips(url);
        }
    }

    @Override
    public void refreshAnimation() {
        // Blanks the page and hides the controls; pendingUrl and urlLoading are left as they are,
        // so a later layout pass does not reload.
        showBlank();
    }

    @Override
    public void showAnimationContent(String url) {
        // The flag is cleared before setAnimationUrl, because setAnimationUrl clears it only when
        // the layout already has a size; without this, an unsized layout whose last load failed
        // would never retry from onLayout.
        urlLoading = false;
        failureView.setVisibility(View.GONE);
        setContentContainerVisibility(View.VISIBLE);
        setAnimationUrl(url);
    }

    @Override
    public void setAnimationIndicatorListener() {
        // Must be called before a load, so that the hideIndicator and count updates sent through
        // dispatch reach the indicator instead of being dropped.
        listener = this;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Loading waits for a real size, because startTips passes getWidth to the page.
        hasSize = isLaidOut(left, top, right, bottom);
        if (hasSize) {
            if (pendingUrl != null) {
                // Layout passes keep happening during and after a load; this check stops each of
                // them from restarting it.
                if (!urlLoading) {
                    loadTips(pendingUrl);
                }
            }
        }
    }

    private boolean isLaidOut(int left, int top, int right, int bottom) {
        // A zero width or height, for example 0 to 0 vertically, counts as not laid out.
        return bottom - top > 0 && right - left > 0;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The buttons only call the page's goNext and goPrevious functions; the indicator moves
        // when the page answers through selectNextItem or selectPreviousItem.
        if (id == R.id.web_view_next) {
            webView.loadUrl("javascript:goNext()");
        }

        if (id == R.id.web_view_previous) {
            webView.loadUrl("javascript:goPrevious()");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void loadTips(String url) {

        failureView.setVisibility(View.GONE);
        // Runs before the settings below, because those apply to the new view that resetWebView
        // installs.
        resetWebView();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The view is new on every load, so the suffix is added once to its agent string and does
        // not pile up over repeated loads.
        settings.setUserAgentString(settings.getUserAgentString() + "TipsWebView/1.0");

        if (StringUtils.notEmpty(url) && isHttpUrl(url)) {

            setLoading(true);
            // The page can reach this bridge as the TipsContent object; the custom client judges
            // whether the load succeeded.
            webView.addJavascriptInterface(new TipsJsBridge(this), "TipsContent");
            webView.setWebViewClient(createWebViewClient());

            errorOccurred = false;
            webView.clearCache(true);
            webView.loadUrl(url);
            // Set after loadUrl; from here onLayout no longer starts this URL again.
            urlLoading = true;

        } else {
            // Marked as loading, even though nothing loads, so that later layout passes don't
            // retry a URL that can never load.
            urlLoading = true;
            showFailure();
        }
    }

    public void setContentContainerVisibility(int visibility) {
        contentContainer.setVisibility(visibility);
        setNavFadeAnimation(contentContainer, visibility);
    }

    /**
     * Replaces the web view rather than reusing it; the old one is stopped and destroyed, and its
     * late callbacks are filtered out by the view != webView checks.
     */
    private void resetWebView() {
        MDWebView oldWebView = webView;
        // Removes every child of the container, not just the web view, before the replacement is
        // added.
        contentContainer.removeAllViews();
        oldWebView.stopLoading();
        oldWebView.destroy();
        MDWebView newWebview = new MDWebView(context);
        newWebview.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        newWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        newWebview.setFocusable(false);
        newWebview.setBackgroundColor(getResources().getColor(R.color.first_zebra_stripe));
        // Stays hidden until startTips makes it visible after a successful load.
        newWebview.setVisibility(View.GONE);
        contentContainer.addView(newWebview);
        webView = newWebview;
    }

    /**
     * While loading, the container is INVISIBLE, which keeps its space in the layout, while the
     * progress bar is GONE once loading ends.
     */
    private void setLoading(boolean loading) {

        if (loading) {
            loadingProgress.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.INVISIBLE);
        } else {
            loadingProgress.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHttpUrl(String url) {
        return StringUtils.toLower(url).startsWith("http");
    }

    private WebViewClient createWebViewClient() {

        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url){

                super.onPageFinished(view, url);
                // Ignores events from a web view that resetWebView has already replaced.
                if (view != webView) {
                    return;
                }

                // Success needs the finished URL to equal pendingUrl exactly, so a URL that
                // differs even by a trailing slash or a redirect, or an earlier error, leads to
                // showFailure.
                if (url.equals(pendingUrl) && !errorOccurred) {
                    setLoading(false);
                    startTips();
                } else {
                    showFailure();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                if (view != webView) {
                    return;
                }

                // Setting the flag makes the onPageFinished that follows the error take the
                // failure branch as well.
                showFailure();
                errorOccurred = true;
            }
        };
    }

    /**
     * Hides the progress bar, content, buttons and indicator, and shows only the failure view; the
     * indicator is hidden only if the listener is set.
     */
    private void showFailure() {
        setLoading(false);
        setContentContainerVisibility(View.INVISIBLE);
        failureView.setVisibility(View.VISIBLE);
        setNavButtonsVisible(false);
        hideIndicator();
    }

    private void setNavButtonsVisible(boolean visible) {

        int visibility = visible ? View.VISIBLE : View.INVISIBLE;

        nextButton.setVisibility(visibility);
        setNavFadeAnimation(nextButton, visibility);

        previousButton.setVisibility(visibility);
        setNavFadeAnimation(previousButton, visibility);
    }

    /**
     * A single item hides both buttons; any other count, zero included, shows them.
     */
    private void updateNavButtons(int itemCount) {

        if (itemCount == 1) {
            setNavButtonsVisible(false);
        } else {
            setNavButtonsVisible(true);
        }
    }

    private void setNavFadeAnimation(View view, int visibility) {

        if (visibility == View.VISIBLE) {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        } else {
            view.setAnimation(null);
        }
    }

    /**
     * Only the page is blanked; the container and the failure view keep their current visibility.
     */
    private void showBlank() {
        webView.loadUrl("about:blank");
        hideIndicator();
        setNavButtonsVisible(false);
    }

    //
    // Launch web content
    //

    public void startTips() {

        webView.setVisibility(View.VISIBLE);
        // Replacing the custom client means later page events no longer run the success and
        // failure checks above.
        webView.setWebViewClient(new WebViewClient());

        // The buttons and indicator stay hidden until the page calls setItemCount through the
        // bridge.
        setNavButtonsVisible(false);
        hideIndicator();

        setContentContainerVisibility(View.VISIBLE);
        webView.loadUrl(buildStartScript());
    }

    /**
     * For example, if pxToDp returns 360 for the current width, the script becomes
     * "javascript:start(360)".
     */
    private String buildStartScript() {

        String script = "javascript:start(WIDTH)";

        script = script.replaceAll("WIDTH", String.valueOf(ViewUtils.pxToDp(context.getResources(), getWidth())));

        return script;
    }

    //
    // Callbacks from the web content arrive on a background thread, so any changes to views must
    // happen on the main thread
    //

    private static class TipsJsBridge {

        /**
         * A weak reference, so the bridge does not keep the layout alive; once the layout is
         * collected, commands from the page are dropped.
         */
        WeakReference<TipsAnimationLayout> layoutRef;

        TipsJsBridge(TipsAnimationLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @JavascriptInterface
        public void logData(String data) {
            // Intentionally ignored
        }

        @JavascriptInterface
        public void showTipsContent() {
            dispatchCommand(JsCommand.SHOW_TIP_CONTENT, 0);
        }

        @JavascriptInterface
        public void hideTipsContent() {
            dispatchCommand(JsCommand.HIDE_TIP_CONTENT, 0);
        }

        @JavascriptInterface
        public void selectNextItem() {
            dispatchCommand(JsCommand.SELECT_NEXT_ITEM, 0);
        }

        @JavascriptInterface
        public void selectPreviousItem() {
            dispatchCommand(JsCommand.SELECT_PREVIOUS_ITEM, 0);
        }

        @JavascriptInterface
        public void setItemCount(int count) {
            dispatchCommand(JsCommand.SET_ITEM_COUNT, count);
        }

        @JavascriptInterface
        public void setCurrentItem(int index) {
            dispatchCommand(JsCommand.SET_CURRENT_ITEM, index);
        }

        /**
         * Returns the color saved by init; the page gets a hex string with no '#'.
         */
        @JavascriptInterface
        public String getBrandColor() {
            return TipsAnimationLayout.blackColorHex;
        }

        // Dispatch web content commands to the main thread

        private void dispatchCommand(final JsCommand command, final int value) {

            // The layout's context must be an Activity, because the cast below needs one to run
            // the command on the UI thread.
            final TipsAnimationLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }

            ((Activity) layout.context).runOnUiThread(new Runnable() {
                // The switch runs on the UI thread; value is used only by SET_ITEM_COUNT and
                // SET_CURRENT_ITEM, and the other commands pass 0.
                @Override
                public void run() {
                    switch (command) {

                        case SHOW_TIP_CONTENT:
                            layout.setContentContainerVisibility(View.VISIBLE);
                            break;

                        case HIDE_TIP_CONTENT:
                            layout.setContentContainerVisibility(View.INVISIBLE);
                            break;

                        case SELECT_NEXT_ITEM:
                            layout.selectNext();
                            break;

                        case SELECT_PREVIOUS_ITEM:
                            layout.selectPrevious();
                            break;

                        case SET_ITEM_COUNT:
                            layout.setItemCount(value);
                            break;

                        case SET_CURRENT_ITEM:
                            layout.setCurrentItem(value);
                            break;
                    }
                }
            });
        }

        /**
         * Each command matches one bridge method that the page can call.
         */
        private enum JsCommand {
            SHOW_TIP_CONTENT,
            HIDE_TIP_CONTENT,
            SELECT_NEXT_ITEM,
            SELECT_PREVIOUS_ITEM,
            SET_ITEM_COUNT,
            SET_CURRENT_ITEM,
        }
    }

    /**
     * Passes -1 for the index, since the NEXT action ignores both numbers.
     */
    private void selectNext() {
        dispatch(AnimationAction.NEXT, -1, currentIndex);
    }

    /**
     * Does nothing while the listener is unset, so the indicator then stays as it is.
     */
    private void hideIndicator() {
        dispatch(AnimationAction.HIDE, -1, -1);
    }

    private void selectPrevious() {
        dispatch(AnimationAction.PREVIOUS, -1, currentIndex);
    }

    /**
     * SHOW sets the indicator count and visibility; the buttons are shown or hidden from the same
     * count.
     */
    private void setItemCount(int itemCount) {
        currentIndex = itemCount;
        dispatch(AnimationAction.SHOW, 0, itemCount);
        updateNavButtons(itemCount);
    }

    /**
     * Sends the page's index as NONE, which moves the indicator to that position.
     */
    private void setCurrentItem(int index) {
        dispatch(AnimationAction.NONE, index, currentIndex);
    }

    /**
     * All indicator changes go through here; until the listener is set, they are dropped without
     * effect.
     */
    private void dispatch(AnimationAction action, int itemIndex, int itemCount) {
        if (listener != null) {
            listener.onTipsAction(action, itemIndex, itemCount);
        }
    }
}
