/*
 * Decides when to ask for an app rating and stores the user's answers in a RatingStateProvider.
 * Each public Async method runs its store write in a ParallelAsyncTask, while the package-private
 * synchronous versions stay open to direct calls. checkPromptDueAsync runs the due check through a
 * ControllerAction and passes the result to a callback. The class also builds the store and share
 * intents and forwards feedback text to a FeedbackProvider.
 */
package com.garnenex.lean.feedback;

import android.content.Intent;
import android.net.Uri;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ControllerAction;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.lean.data.provider.FeedbackProvider;
import com.garnenex.lean.data.provider.MixpanelFeedbackProvider;
import com.garnenex.lean.data.provider.RatingStateProvider;

import java.util.concurrent.Callable;

public class RatingPromptController {
  /**
   * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
   */
  private final long shortIntervalMillis = 7L * 24 * 60 * 60 * 1000;
  /**
   * Fourteen days in milliseconds: 1,209,600,000.
   */
  private final long longIntervalMillis = 14L * 24 * 60 * 60 * 1000;

  private RatingStateProvider ratingStore;
  private FeedbackProvider feedbackProvider;

  public RatingPromptController(RatingStateProvider store, FeedbackProvider provider) {
    ratingStore = store;
    feedbackProvider = provider;
  }

  public void resetAsync() {
    new ParallelAsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        reset();
        return null;
      }
    }.executeInParallel();
  }

  /**
   * Marks the app as rated, which makes isPromptDue false from then on.
   */
  void reset() {
    ratingStore.markAppRated();
  }

  /**
   * The boxed Long is unboxed inside the task, so a null timestamp throws there rather than in the
   * caller.
   */
  public void recordTimestampAsync(final Long timestamp) {
    new ParallelAsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        recordTimestamp(timestamp);
        return null;
      }
    }.executeInParallel();
  }

  void recordTimestamp(long timestamp) {
    // The stored request time is the last-prompt time that isPromptDue checks against the
    // fourteen-day interval.
    ratingStore.setRequestTime(timestamp);
  }

  public void recordPromptAsync(final long timestamp) {
    new ParallelAsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        recordPrompt(timestamp);
        return null;
      }
    }.executeInParallel();
  }

  /**
   * The timestamp is stored as the user registration time, the start of the seven-day wait in
   * isPromptDue.
   */
  void recordPrompt(long  timestamp) {
    ratingStore.setUserRegistrationTime(timestamp);
  }

  public void clearAsync() {
    new ParallelAsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        clear();
        return null;
      }
    }.executeInParallel();
  }

  /**
   * Opting out makes isPromptDue false for every later check.
   */
  void clear() {
    ratingStore.optOut();
  }

  public void checkPromptDueAsync(final long timestamp, Callback<Boolean> isDueCallback) {
    ControllerAction<Boolean> check =
        ControllerAction.create(Boolean.class, null, null, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        return isDue();
      }

      public Boolean isDue() throws Exception {
        return isPromptDue(timestamp);
      }
    });

    check.whenFinished(isDueCallback);
    check.execute();
  }

  /**
   * Example: registered at day 0, last prompt at day 0, now day 10. The seven-day check passes,
   * but 10 < 14 fails the prompt check, so the result is false. At day 14 both pass, and the
   * result is true unless the app is rated or opted out.
   */
  boolean isPromptDue(long currentTimestamp) {
    // Eligible for prompt if no positive interaction or response was recorded.
    boolean checkLastPositiveInteraction =
        !ratingStore.isOptedOut() && !ratingStore.isAppRated();

    // Eligible for prompt if at least seven days passed since the first start.
    boolean checkFirstStartTimestamp =
        currentTimestamp - ratingStore.getUserRegistrationTime() >= shortIntervalMillis;

    // Eligible for prompt if there was a long enough period since the last one.
    boolean checkLastPromptTimestamp =
        currentTimestamp - ratingStore.getRequestTime() >= longIntervalMillis;

    return checkLastPositiveInteraction && checkFirstStartTimestamp
        && checkLastPromptTimestamp;
  }

  /** Upgrading is a positive interaction: no rating prompt follows it. */
  public void recordUpgrade() {
    resetAsync();
  }

  /** Sharing the app is a positive interaction too. */
  public void recordShare() {
    resetAsync();
  }

  /** Shares the store listing as plain text, through the app the user picks. */
  public Intent getShareIntent() {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    // The shared text is the market URI as a string, taken from the intent built below.
    shareIntent.putExtra(Intent.EXTRA_TEXT, createMarketIntent().getDataString());
    // A null chooser title leaves the title to the system.
    return Intent.createChooser(shareIntent, null);
  }

  public Intent createMarketIntent() {
    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
    // Opens this app's store listing through the market: scheme.
    marketIntent.setData(Uri.parse("market://details?id=com.garvimex.android"));
    return marketIntent;
  }

  public void sendFeedbackAsync(final String message) {
    new ParallelAsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        // A FeedbackException is reported and dropped, so the caller never learns whether sending
        // succeeded.
        try {
          sendFeedback(message);
        } catch (MixpanelFeedbackProvider.FeedbackException e) {
          ErrorReporter2.getInstance().logException(e);
        }
        return null;
      }
    }.executeInParallel();
  }

  void sendFeedback(String message) throws MixpanelFeedbackProvider.FeedbackException {
    // Runs on the calling thread and lets FeedbackException reach the caller, unlike
    // sendFeedbackAsync.
    feedbackProvider.submitFeedback(message);
  }
}
