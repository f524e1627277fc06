/*
 * Sends tip-related user actions to three places: analytics events through AnalyticsTracker, a
 * user attribute through UserMetricsTracker, and running counters in the core database's key-value
 * store. Every track method builds a single Analytic with a fixed event type plus tip id, title,
 * category or frequency properties, and hands it to the tracker right away. Voting events share
 * one event type and differ only in the VOTE property string. No call order is required and no
 * state is kept besides the three collaborators resolved in the constructor.
 */
package com.garnenex.tips.analytics;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.UserMetricsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.tips.data.model.TipRating;

public class TipAnalyticsTracker {

    private AnalyticsTracker analytics;
    private UserMetricsTracker logger;
    /**
     * Key-value store from the core database; the count methods accumulate numbers here under
     * fixed keys instead of sending events.
     */
    private FileKeyValueDao tipDao;

    /**
     * Resolves all three collaborators from the given context when constructed; none are injected,
     * so each instance uses whatever LeanServices and CoreDatabaseHelper return for that context.
     */
    public TipAnalyticsTracker(Context context) {
        analytics = LeanServices.getAnalytics(context);
        logger = LeanServices.getUserMetrics(context);

        CoreDatabaseHelper dbHelper = CoreDatabaseHelper.getInstance(context);
        tipDao = dbHelper.getKeyValueDao();
    }

    public void trackNotificationTapped(long tipId, String title) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_NOTIFICATION_TAPPED)
                .withProperty(Analytic.Property.TIP_ID, tipId)
                .withProperty(Analytic.Property.TITLE, title)
                .build());
    }

    public void trackNotificationDismissed(long tipId, String title) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_NOTIFICATION_DISMISSED)
                .withProperty(Analytic.Property.TIP_ID, tipId)
                .withProperty(Analytic.Property.TITLE, title)
                .build());
    }

    public void trackCategoryTapped(String categoryName) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_CATEGORY_TAPPED)
                .withProperty(Analytic.Property.CATEGORY_NAME, categoryName)
                .build());
    }

    public void trackTipTappedFromCategory(long tipId, String categoryName, String title) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_TAPPED_FROM_CATEGORY)
                .withProperty(Analytic.Property.TIP_ID, tipId)
                .withProperty(Analytic.Property.CATEGORY_NAME, categoryName)
                .withProperty(Analytic.Property.TITLE, title)
                .build());
    }

    /**
     * Thumbs up and thumbs down both emit TIP_VOTED_ON, so dashboards tell them apart only by the
     * VOTE string set here.
     */
    public void trackThumbsUp(long tipId, String title) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_VOTED_ON)
                .withProperty(Analytic.Property.TIP_ID, tipId)
                .withProperty(Analytic.Property.VOTE, "Thumbs up")
                .withProperty(Analytic.Property.TITLE, title)
                .build());
    }

    public void trackThumbsDown(long tipId, String title) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_VOTED_ON)
                .withProperty(Analytic.Property.TIP_ID, tipId)
                .withProperty(Analytic.Property.VOTE, "Thumbs down")
                .withProperty(Analytic.Property.TITLE, title)
                .build());
    }

    /**
     * Only UPVOTED maps to "Thumbs up"; any other previous rating, including DOWNVOTED, UNRATED or
     * null, is reported as "Thumbs down".
     */
    public void trackVoteRevoked(long tipId, String title, TipRating previousRating) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_VOTE_REVOKED)
                .withProperty(Analytic.Property.TIP_ID, tipId)
                .withProperty(Analytic.Property.TITLE, title)
                .withProperty(Analytic.Property.VOTE, previousRating == TipRating.UPVOTED ? "Thumbs up" : "Thumbs down")
                .build());
    }

    public void trackTipShared(long tipId, String title) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_SHARED)
                .withProperty(Analytic.Property.TIP_ID, tipId)
                .withProperty(Analytic.Property.TITLE, title)
                .build());
    }

    /**
     * A frequency of 0 is sent as "never", any other value as its decimal text, e.g. 7 becomes
     * "7"; the Settings variant below differs only in its FROM value.
     */
    public void trackScheduledFromNotification(int xDays) {
        String freqString = xDays == 0 ? "never" : String.valueOf(xDays);
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_NOTIFICATIONS_SCHEDULED)
                .withProperty(Analytic.Property.EVERY_X_DAYS, freqString)
                .withProperty(Analytic.Property.FROM, "Notification")
                .build());
    }

    public void trackScheduledFromSettings(int xDays) {
        String freqString = xDays == 0 ? "never" : String.valueOf(xDays);
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TIP_NOTIFICATIONS_SCHEDULED)
                .withProperty(Analytic.Property.EVERY_X_DAYS, freqString)
                .withProperty(Analytic.Property.FROM, "Settings")
                .build());
    }

    /**
     * Records the frequency as a user attribute on the metrics tracker rather than as an event,
     * with the same "never" encoding for 0.
     */
    public void logNotificationsScheduled(int xDays) {
        String freqString = xDays == 0 ? "never" : String.valueOf(xDays);
        logger.setAttribute("Tips notifications scheduled for", freqString);
    }

    /**
     * Adds the caller-chosen amount to the "tip_thumbs_up" counter, while countTipShare always
     * adds exactly 1 to "tip_share".
     */
    public void countThumbsUp(int num) {
        tipDao.incrementInt("tip_thumbs_up", num);
    }

    public void countTipShare() {
        tipDao.incrementInt("tip_share", 1);
    }
}
