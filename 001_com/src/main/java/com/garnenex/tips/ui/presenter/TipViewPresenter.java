/*
 * Drives a TipsCardLayout for one tip: it either shows a tip handed over in a Bundle or fetches
 * one from TipManager, and it wires the like, dislike and share buttons. Votes go through
 * TipManager, with the buttons disabled until the reply arrives. Each reply redraws the buttons
 * and is passed to the callback set with setCallback, which is how the hosting screen learns the
 * latest rating. Screen views, thumbs-up changes and shares are reported to the trackers.
 */
package com.garnenex.tips.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.ToastHelper;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.UICallback;
import com.garnenex.lean.LeanServices;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;
import com.garnenex.tips.manager.TipManager;
import com.garnenex.tips.ui.TipsCardLayout;
import com.garvimex.android.R;

import java.util.Locale;

/**
 * Presenter for displaying tips<br>
 * <br>
 * Responsible for providing the necessary functionality to fetch and update tips.
 */
public class TipViewPresenter {
    private final TipsCardLayout cardLayout;
    private final TipManager tipRepository;
    private final ToastHelper toaster;
    private final Resources resources;
    private final TipAnalyticsTracker analytics;
    @Nullable
    private final Context context;
    private ScreenTracker tracker;
    private DeviceTip currentTip;

    /**
     * Collaborators are passed in rather than built here; create wires up the default ones from a
     * Context.
     */
    protected TipViewPresenter(TipsCardLayout cardLayout,
                               TipAnalyticsTracker analytics,
                               TipManager tipRepository,
                               ScreenTracker tracker,
                               ToastHelper toaster,
                               Resources resources,
                               @Nullable Context context) {
        this.cardLayout = cardLayout;
        this.analytics = analytics;
        this.tipRepository = tipRepository;
        this.toaster = toaster;
        this.resources = resources;
        this.tracker = tracker;
        this.context = context;
    }

    public static TipViewPresenter create(Context context, TipsCardLayout cardLayout) {
        TipManager repository = TipManager.create(context);
        TipAnalyticsTracker analyticsTracker = new TipAnalyticsTracker(context);
        ToastHelper toaster = new ToastHelper(context);
        Resources resources = context.getResources();
        ScreenTracker tracker = LeanServices.getChat(context);
        return new TipViewPresenter(cardLayout, analyticsTracker, repository, tracker, toaster, resources, context);
    }

    public void start() {
        bindTip((Bundle) null);
    }

    /**
     * A Bundle means the tip was handed over, so the header is hidden and the tip is restored.
     * Null shows the header and fetches only when no tip is held yet.
     */
    public void bindTip(@Nullable Bundle args) {
        if (args != null) {
            cardLayout.setTipHeaderVisible(false);
            restoreTip(args);
        } else {
            cardLayout.setTipHeaderVisible(true);
            loadIfNeeded();
        }
    }

    private Callback<DeviceTip> tipCallback;

    public void setCallback(Callback<DeviceTip> tipCallback) {
        this.tipCallback = tipCallback;
    }

    /**
     * Does nothing until setCallback has been called, so a callback set after bindTip misses the
     * restored tip.
     */
    private void notifyComplete(DeviceTip tip) {
        if (tipCallback != null) {
            tipCallback.complete(tip);
        }
    }

    public void restoreTip(Bundle extras) {
        // Without the key, currentTip keeps its previous value and the layout state is left as it
        // was. The screen is still tracked either way.
        if (extras.containsKey("extra_category_tip")) {
            currentTip = (DeviceTip) extras.getSerializable("extra_category_tip");
            cardLayout.setTipLayoutState(TipsCardLayout.SUCCESS_STATE);
            showTip(currentTip);
            notifyComplete(currentTip);
        }

        trackScreen(currentTip);
    }

    private void trackScreen(DeviceTip tip) {
        if (tip != null && tip.title != null) {
            // Locale.US keeps the lowercased name independent of the device language; for example,
            // a title of "Quick Start" is tracked as tip_details_quick start.
            tracker.trackScreen("tip_details_" + tip.title.toLowerCase(Locale.US));
        } else {
            tracker.trackScreen("tip_details");
        }
    }

    public void stop() {
        cardLayout.refreshAnimation();
    }

    public void loadIfNeeded() {
        // fetchTips never assigns currentTip, so on a presenter without a restored tip every call
        // here starts a new fetch.
        if (currentTip == null) {
            fetchTips(20);
        }
    }

    public void fetchTips(int count) {
        cardLayout.setTipLayoutState(TipsCardLayout.LOADING_STATE);
        tipRepository.fetchTipInBackground(count, new UICallback<DeviceTip>() {
            @Override
            protected void onComplete(DeviceTip tip) {
                handleTip(tip);
            }

            protected void handleTip(DeviceTip tip) {
                showTip(tip);
                cardLayout.setTipLayoutState(TipsCardLayout.SUCCESS_STATE);
            }

            @Override
            public void onFailure(Exception error) {
                // On failure the refresh button is pointed at loadIfNeeded, so a retry runs the
                // same check and fetch again.
                cardLayout.setTipLayoutState(TipsCardLayout.FAILED_STATE);
                cardLayout.setTipRefreshButtonListener(retryListener());
            }
        });
    }

    public void shareTip() {
        // Uses the restored tip if there is one, and otherwise the repository's latest tip. With
        // neither, nothing is shown.
        DeviceTip tip = resolveTip();
        if (tip != null) {
            cardLayout.showAnimationContent(tip.mediaUrl);
        }
    }

    private void showTip(DeviceTip tip) {
        if (tip != null) {
            cardLayout.setTipContent(tip);
            bindButtons(tip);
        } else {
            // A null tip leaves the card in its loading state instead of drawing empty content.
            cardLayout.setTipLayoutState(TipsCardLayout.LOADING_STATE);
        }
    }

    /**
     * The listeners close over the tip they were built with, so after each vote they are rebuilt
     * around the returned tip. Without this, the next click would still see the old rating.
     */
    private void updateButtons(DeviceTip tip) {
        if (tip != null) {
            cardLayout.setTipButtonsState(tip.rating);
            bindButtons(tip);
        }
    }

    private void bindButtons(DeviceTip tip) {
        cardLayout.setTipLikeButtonListener(likeListener(tip));
        cardLayout.setTipDislikeButtonListener(dislikeListener(tip));
        cardLayout.setTipShareButtonListener(shareListener);
    }

    private View.OnClickListener likeListener(final DeviceTip tip) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons stay disabled until ratingCallback re-enables them, which blocks a
                // second vote while one is in flight. The new button state is shown before the
                // reply arrives.
                cardLayout.setTipButtonEnabledState(false);

                // Tapping like on an upvoted tip withdraws the vote. From any other rating,
                // including downvoted, it upvotes directly, and the thumbs-up counter moves by -1
                // or +1 to match.
                if (tip.rating == TipRating.UPVOTED) {
                    cardLayout.setTipButtonsState(TipRating.UNRATED);
                    tipRepository.revokeVote(tip, TipRating.UPVOTED, ratingCallback(tip));
                    analytics.countThumbsUp(-1);
                } else {
                    cardLayout.setTipButtonsState(TipRating.UPVOTED);
                    tipRepository.upvote(tip, ratingCallback(tip));
                    analytics.countThumbsUp(1);
                }
            }
        };
    }

    private View.OnClickListener dislikeListener(final DeviceTip tip) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardLayout.setTipButtonEnabledState(false);

                // This mirrors the like button: a second dislike withdraws the downvote, and
                // otherwise the tip is downvoted.
                if (tip.rating == TipRating.DOWNVOTED) {
                    cardLayout.setTipButtonsState(TipRating.UNRATED);
                    tipRepository.revokeVote(tip, TipRating.DOWNVOTED, ratingCallback(tip));
                } else {
                    // Switching from an upvote to a downvote removes a thumbs-up from the
                    // analytics count.
                    if (tip.rating == TipRating.UPVOTED) {
                        analytics.countThumbsUp(-1);
                    }
                    cardLayout.setTipButtonsState(TipRating.DOWNVOTED);
                    tipRepository.downvote(tip, ratingCallback(tip));
                }
            }
        };
    }

    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shares the same tip that resolveTip picks, formatted as the title, a blank line and
            // the body.
            DeviceTip tip = resolveTip();
            String tipText = formatShareText(tip);
            share(tipText);
            analytics.trackTipShared(tip.getTipId(), tip.getTitle());
            analytics.countTipShare();
        }
    };

    private View.OnClickListener retryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadIfNeeded();
            }
        };
    }

    private Callback<DeviceTip> ratingCallback(final DeviceTip tip) {
        return new UICallback<DeviceTip>() {
            @Override
            protected void onComplete(DeviceTip tip) {
                handleTip(tip);
            }

            // Here tip is the reply's tip, which shadows the one captured when the vote was sent.
            protected void handleTip(DeviceTip tip) {
                updateButtons(tip);
                cardLayout.setTipButtonEnabledState(true);
                notifyComplete(tip);
            }

            @Override
            public void onFailure(Exception error) {
                // The failure path has no new tip, so the buttons are reset from the captured tip,
                // undoing the state shown on click. The hosting callback is not notified.
                cardLayout.setTipButtonEnabledState(true);
                updateButtons(tip);
                showVoteError();
                ErrorReporter2.getInstance().logError("Failed to update rating", error);
            }
        };
    }

    private void showVoteError() {
        toaster.showToast(resources.getString(R.string.tips_vote_connection_error),
                Gravity.CENTER);
    }

    private DeviceTip resolveTip() {
        // currentTip is set only by restoreTip; in every other case the repository's latest tip is
        // used.
        return currentTip != null ? currentTip : tipRepository.getLatestTip();
    }

    private String formatShareText(DeviceTip tip) {
        return String.format("%s\n\n%s", tip.title, tip.getFormattedBody(0));
    }

    private void share(String shareText) {
        // With no Context nothing is sent, although shareListener still records the share in
        // analytics.
        if (context != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.tips_share_subject));
            // The send intent is wrapped in a chooser titled from resources, so the user picks the
            // receiving app each time.
            context.startActivity(Intent.createChooser(shareIntent, resources.
                    getString(R.string.tips_share_dialog)));
        }
    }
}
