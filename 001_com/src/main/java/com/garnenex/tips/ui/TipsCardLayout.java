/*
 * Shows one daily tip card: a title, a formatted body, vote buttons, share and refresh controls,
 * and an embedded animation. While it is being built, it inflates its layout, creates a
 * TipsAnimationLayout in code and keeps it as a TipsAnimationHost. The card forwards animation
 * calls to that host, so it never touches the web view itself. Callers choose which panel shows
 * through setTipLayoutState, fill the content with setTipContent, and attach click handlers
 * through the listener setters.
 */
package com.garnenex.tips.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.base.ui.control.SmallButton;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;
import com.garnenex.tips.ui.animation.TipsAnimationHost;
import com.garvimex.android.R;

public class TipsCardLayout extends LinearLayout {

    public enum LayoutState {
        LOADING,
        FAILED,
        SUCCESS
    }

    /**
     * Constant aliases for the enum values, so callers can write FAILED_STATE instead of
     * LayoutState.FAILED.
     */
    public static final LayoutState LOADING_STATE = LayoutState.LOADING;
    public static final LayoutState FAILED_STATE = LayoutState.FAILED;
    public static final LayoutState SUCCESS_STATE = LayoutState.SUCCESS;

    View dailyTipsView;
    View loadErrorView;
    Button refreshButton;

    FrameLayout animationContainer;
    TextView headerView;
    TextView titleView;
    TextView bodyView;

    TipVoteButton likeButton;
    TipVoteButton dislikeButton;
    SmallButton settingsButton;
    SmallButton shareButton;

    public ProgressBar loadingProgress;

    private TipsAnimationHost animationListener;

    public TipsCardLayout(Context context) {
        this(context, null);
    }

    public TipsCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TipsCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Every constructor leads here; the finds depend on the ids in home_tips_card_layout, and the
     * cast fields fail with a ClassCastException if a view has a different type.
     */
    private void initViews(Context context) {

        View v = inflate(context, R.layout.home_tips_card_layout, this);

        dailyTipsView = v.findViewById(R.id.daily_tips);
        loadErrorView = v.findViewById(R.id.tips_load_error_layout);
        refreshButton = (Button) v.findViewById(R.id.tip_refresh_button);

        animationContainer = (FrameLayout) v.findViewById(R.id.tip_animation_layout);

        headerView = (TextView) v.findViewById(R.id.tips_card_layout_header);
        titleView = (TextView) v.findViewById(R.id.tip_title);
        bodyView = (TextView) v.findViewById(R.id.tip_body);

        likeButton = (TipVoteButton) v.findViewById(R.id.device_tip_like);
        dislikeButton = (TipVoteButton) v.findViewById(R.id.device_tip_dislike);
        settingsButton = (SmallButton) v.findViewById(R.id.device_tip_settings);
        shareButton = (SmallButton) v.findViewById(R.id.device_tip_share);

        loadingProgress = (ProgressBar) v.findViewById(R.id.home_tips_loading_progress);

        setupAnimationLayout(context);
    }

    /**
     * Whatever the container held after inflation is removed first, so it holds only the new
     * animation layout, which fills its width and wraps its height.
     */
    private void setupAnimationLayout(Context context) {

        TipsAnimationLayout animationLayout = new TipsAnimationLayout(context);
        animationLayout.setLayoutParams(createLayoutParams());

        animationContainer.removeAllViews();
        animationContainer.addView(animationLayout);

        animationListener = animationLayout;
    }

    private LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setTipHeaderVisible(boolean visible) {
        headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the progress bar, error view and tip view is visible in each state; passing a
     * null state throws a NullPointerException from the enum switch.
     */
    public void setTipLayoutState(LayoutState state) {

        switch (state) {

            case LOADING:
                loadingProgress.setVisibility(View.VISIBLE);
                loadErrorView.setVisibility(View.GONE);
                dailyTipsView.setVisibility(View.GONE);
                break;

            case FAILED:
                loadingProgress.setVisibility(View.GONE);
                loadErrorView.setVisibility(View.VISIBLE);
                dailyTipsView.setVisibility(View.GONE);
                break;

            case SUCCESS:
                loadingProgress.setVisibility(View.GONE);
                loadErrorView.setVisibility(View.GONE);
                dailyTipsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * deviceTip must be non-null, and so must its rating, because setTipButtonsState switches on
     * it.
     */
    public void setTipContent(final DeviceTip deviceTip) {

        loadAnimation(deviceTip.mediaUrl);

        titleView.setText(deviceTip.title);
        // The body formatter receives the pixel size of one dp on this screen.
        bodyView.setText(deviceTip.getFormattedBody(ViewUtils.dpToPx(getResources(), 1)));

        setTipButtonsState(deviceTip.rating);
    }

    /**
     * The indicator listener is set before the URL, because setAnimationUrl can fail at once, for
     * example on a non-http URL, and hideIndicator reaches the indicator only once the listener is
     * set.
     */
    private void loadAnimation(String url) {

        if (animationListener != null) {
            animationListener.setAnimationIndicatorListener();
            animationListener.setAnimationUrl(url);
        }
    }

    public void refreshAnimation() {
        if (animationListener != null) {
            animationListener.refreshAnimation();
        }
    }

    /**
     * Like loadAnimation, but it also resets the host's loading flag and shows the content
     * container before loading.
     */
    public void showAnimationContent(String url) {

        if (animationListener != null) {
            animationListener.setAnimationIndicatorListener();
            animationListener.showAnimationContent(url);
        }
    }

    /**
     * Upvoting selects like and unselects dislike, downvoting does the reverse, and unrated puts
     * both back to their default state.
     */
    public void setTipButtonsState(TipRating currentRating) {

        switch (currentRating) {

            case UPVOTED:
                likeButton.setButtonState(TipVoteButton.selectedState);
                dislikeButton.setButtonState(TipVoteButton.unselectedState);
                break;

            case DOWNVOTED:
                likeButton.setButtonState(TipVoteButton.unselectedState);
                dislikeButton.setButtonState(TipVoteButton.selectedState);
                break;

            case UNRATED:
                likeButton.setButtonState(TipVoteButton.defaultState);
                dislikeButton.setButtonState(TipVoteButton.defaultState);
                break;
        }
    }

    // Event listener setters

    public void setTipRefreshButtonListener(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    public void setTipLikeButtonListener(View.OnClickListener listener) {
        likeButton.setOnClickListener(listener);
    }

    public void setTipDislikeButtonListener(View.OnClickListener listener) {
        dislikeButton.setOnClickListener(listener);
    }

    /**
     * Setting the share listener also hides the settings button and shows the share button in the
     * same place.
     */
    public void setTipShareButtonListener(View.OnClickListener listener) {

        settingsButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.VISIBLE);

        shareButton.setOnClickListener(listener);
    }

    /**
     * Affects only the like and dislike buttons; the share and refresh buttons keep their state.
     */
    public void setTipButtonEnabledState(boolean enabled) {
        likeButton.setEnabled(enabled);
        dislikeButton.setEnabled(enabled);
    }
}
