package com.garnenex.storage.manager.junkcleaner.cleaner.ui.presenter;

/**
 * Actions the cleaner view forwards to its presenter from click, back-press and activity-result
 * callbacks.
 */
public interface CleanerPresenter {

  /**
   *  Called when an activity started during cleaning returns. Cleaning is reported
   *  as completed once a result arrived for every unused app.
   * @param hasUsageAccess true if the activity returned RESULT_OK, false otherwise.
   */
  void onUsageAccessResult(boolean hasUsageAccess);

  /**
   * Handle back press action. Should be called from view.
   */
  void handleBackPress();

  /**
   * Set dont show me this again on each cleaning.
   * @param dontShow set or remove the dont show again option.
   */
  void setDontShowAgain(boolean dontShow);

  /**
   * Start cleaning. Should be called from view.
   */
  void startClean();

}
