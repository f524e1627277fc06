package com.garnenex.home.ui.presenter;

import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;

import java.util.List;

/**
 * The home scan tab as its presenter drives it: the dial, the categories, the overlays and the
 * rating prompts.
 */
public interface HomeView {
    void showScanStarted(List<String> scanItemLabels);

    void showItemScanned(boolean scanResult);

    void showScanInactive();

    void setCategoryVisibility(DiagnosticItem.Section section, boolean visible);

    void setCategoryStatus(DiagnosticItem.Section section, DiagnosticItem.Section.SectionStatus status);

    void showOk();

    void showOkInactive();

    void showAlert(int alertCount);

    void showAlertInactive();

    void openAllGoodOverlay();

    void openAlertOverlay();

    void openFeedback();

    void showEnjoymentPrompt();

    void showAskLaterMessage();

    void showWontAskMessage();

    void showThanksMessage();

    void replaceWithWontAskMessage();

    void replaceWithRatingPrompt();

    void replaceWithAskLaterMessage();

    void hideSlideOver();
}
