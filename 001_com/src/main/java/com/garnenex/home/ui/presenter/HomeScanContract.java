package com.garnenex.home.ui.presenter;

import com.garnenex.common.util.Maybe;

/**
 * The home scan tab's presenter: the scan, and the user's answers to the prompts it shows.
 */
public interface HomeScanContract {
    /**
     * What came back from a screen the tab opened.
     */
    enum Action {
        ACTION_TAKEN,
        ALL_ALERTS_RESOLVED,
        FEEDBACK_ASK_LATER,
        FEEDBACK_OPT_OUT,
        FEEDBACK_THANKS,
        UNHANDLED
    }

    void onFeedbackResult(Maybe<Action> result);

    void onDialPulled();

    void startScan();

    void completeCallback();

    void onPause();

    void onResultTapped();

    void onCloseTapped();

    void onSkipTapped();

    void onUpgradeTapped();

    void onNotNowTapped();

    void onDetailsTapped();

    void onOptOutTapped();

    void onDismissTapped();

    void onRateTapped();

    void onShareTapped();

    void onHelpTapped();

    void onCancelTapped();

    void onLaterTapped();
}
