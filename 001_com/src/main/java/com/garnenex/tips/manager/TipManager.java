/*
 * Coordinates tips between the remote provider, the local TipStore and analytics. Vote and
 * category methods check connectivity first, call the provider, and, for votes, write the returned
 * tip back to the store. Getting the current tip uses the stored tip when its locale matches the
 * device language. Otherwise it fetches directly, or, while DeviceTipService is running, polls the
 * store and waits for that service to save one. Each *InBackground/fetch* method wraps a blocking
 * method in a ParallelAsyncTask and reports through a Callback from inside doInBackground.
 */
package com.garnenex.tips.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.system.NetworkStatusChecker;
import com.garnenex.base.system.ServiceChecker;
import com.garnenex.base.util.LocaleHelper;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.api.DefaultTipApiClientProvider;
import com.garnenex.tips.api.TipApiClientProvider;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;
import com.garnenex.tips.data.store.TipStore;
import com.garnenex.tips.service.DeviceTipService;

import java.util.List;

public class TipManager {

    private final TipApiClientProvider tipProvider;
    private final TipStore tipRepository;
    private final TipAnalyticsTracker analytics;
    private final NetworkStatusChecker networkChecker;
    private final ServiceChecker activityChecker;
    private final LocaleHelper localeProvider;

    /**
     * Wires the default collaborators: the HTTP provider, the core database's device-tip DAO as
     * the store, and system connectivity and activity services.
     */
    public static TipManager create(Context context) {
        return new TipManager(context,
                new DefaultTipApiClientProvider(context),
                CoreDatabaseHelper.getInstance(context).getDeviceTipDao(),
                new NetworkStatusChecker((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)),
                new ServiceChecker((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)),
                new LocaleHelper());
    }

    /**
     * The provider, store and checkers are passed in, but the analytics tracker is always built
     * from the context.
     */
    public TipManager(Context context,
                      TipApiClientProvider provider,
                      TipStore repository,
                      NetworkStatusChecker networkChecker,
                      ServiceChecker activityChecker,
                      LocaleHelper localeProvider) {
        analytics = new TipAnalyticsTracker(context);

        tipRepository = repository;
        tipProvider = provider;
        this.networkChecker = networkChecker;
        this.activityChecker = activityChecker;
        this.localeProvider = localeProvider;
    }

    public DeviceTip getLatestTip() {
        return tipRepository.getLatestTip();
    }

    /**
     * Analytics is recorded before the background request starts, so a vote is tracked even when
     * the request later fails.
     */
    public void upvote(DeviceTip tip, Callback<DeviceTip> callback) {
        analytics.trackThumbsUp(tip.getTipId(), tip.getTitle());
        voteInBackground(tip, TipRating.UPVOTED, callback);
    }

    public void downvote(DeviceTip tip, Callback<DeviceTip> callback) {
        analytics.trackThumbsDown(tip.getTipId(), tip.getTitle());
        voteInBackground(tip, TipRating.DOWNVOTED, callback);
    }

    /**
     * Revoking is sent to the server as an UNRATED rating, while analytics receives the rating
     * that was in place before.
     */
    public void revokeVote(DeviceTip tip, TipRating previousRating, Callback<DeviceTip> callback) {
        analytics.trackVoteRevoked(tip.getTipId(), tip.getTitle(), previousRating);
        voteInBackground(tip, TipRating.UNRATED, callback);
    }

    /**
     * Blocking. It throws before any request when offline, and updates the store only after the
     * provider returns a tip, so a failed rating leaves the stored vote unchanged.
     */
    public DeviceTip voteOnTip(long tipId, TipRating rating) throws TipApiClientProvider.Exception {
        if (!networkChecker.isConnected()) {
            throw new TipApiClientProvider.Exception("Can't connect to data network to vote on tip");
        }
        DeviceTip tip = tipProvider.rateTip(rating, tipId);
        tipRepository.updateTipVote(tip);
        return tip;
    }

    /**
     * Exactly one of complete or fail is called, from inside doInBackground. Runtime exceptions
     * other than TipApiClientProvider.Exception are not caught.
     */
    private void voteInBackground(final DeviceTip tip, final TipRating rating, final Callback<DeviceTip> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    callback.complete(voteOnTip(tip.getTipId(), rating));
                } catch (TipApiClientProvider.Exception e) {
                    callback.fail(e);
                }
                return null;
            }
        }.executeInParallel();
    }

    /**
     * The category must be non-null, because equals is called on it. "liked" is a special name
     * that maps to the history of UPVOTED tips; every other name is treated as a server category.
     */
    public List<DeviceTip> getDeviceTips(final String category, final int page) throws TipApiClientProvider.Exception {
        if (!networkChecker.isConnected()) {
            throw new TipApiClientProvider.Exception("Failed to get device tips");
        }

        if (category.equals("liked")) {
            return tipProvider.getHistoryTips(TipRating.UPVOTED, page);
        } else {
            return tipProvider.getCategoryTips(category, page);
        }
    }

    public void fetchDeviceTips(final String category, final int page, final Callback<List<DeviceTip>> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    callback.complete(getDeviceTips(category, page));
                } catch (TipApiClientProvider.Exception e) {
                    callback.fail(e);
                }
                return null;
            }
        }.executeInParallel();
    }

    /**
     * A fetch happens when no tip is stored or when the stored tip's locale differs from the
     * current language. For example, a stored "en" tip with the device set to "de" triggers a
     * fetch.
     */
    public DeviceTip getTipOrFetch(final int fetchRetries) throws TipApiClientProvider.Exception {
        DeviceTip tip = getLatestTip();

        if (tip == null) {
            tip = fetchNewTip(fetchRetries);
        } else if (!isLocaleMatching(tip.getLocale())) {
            tip = fetchNewTip(fetchRetries);
        }

        return tip;
    }

    /**
     * A null locale is converted by convertNullToString before the comparison, so it does not
     * throw.
     */
    private boolean isLocaleMatching(String locale) {
        return StringUtils.convertNullToString(locale).equals(localeProvider.getLanguage());
    }

    public void fetchTipInBackground(final int fetchRetries, final Callback<DeviceTip> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    callback.complete(getTipOrFetch(fetchRetries));
                } catch (TipApiClientProvider.Exception e) {
                    callback.fail(e);
                }
                return null;
            }
        }.executeInParallel();
    }

    /**
     * When the service is not running, the tip is fetched and stored here. When it is running, the
     * method waits for the service to store one rather than sending its own request.
     */
    private DeviceTip fetchNewTip(int retries) throws TipApiClientProvider.Exception {
        if (!isServiceRunning()) {
            return fetchAndStoreTip();
        }
        return waitForTip(retries);
    }

    /**
     * Stores the tip only after getNextTip returns; a NoTipException leaves the store untouched.
     */
    public DeviceTip fetchAndStoreTip() throws TipApiClientProvider.Exception {
        DeviceTip tip = tipProvider.getNextTip();
        tipRepository.addTip(tip);
        return tip;
    }

    /**
     * Polls the store every 500 ms and returns as soon as a tip with the current locale is there.
     * The counter starts at 1 and rises after each poll, so retries = 3 gives at most two polls,
     * about one second, and retries of 1 or less still gives one poll because of the do-while. If
     * the service stops, polling ends early. The last tip read is returned even if it is null or
     * in another locale.
     */
    private DeviceTip waitForTip(int retries) throws TipApiClientProvider.Exception {
        // wait for the tip to get stored
        int fetchRetries = 1;
        DeviceTip tip;
        do {
            try {
                Thread.sleep(500L);
                tip = getLatestTip();
                fetchRetries++;
                if (tip != null && isLocaleMatching(tip.getLocale())) {
                    return tip;
                }
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the wait and is reported as a provider
                // exception instead of being swallowed.
                throw new TipApiClientProvider.Exception("Thread waiting on current tip was interrupted", e);
            }
        } while (isServiceRunning() && fetchRetries < retries);
        return tip;
    }

    /**
     * Checks by DeviceTipService's class name through the activity checker; this decides between
     * fetching directly and waiting in fetchNewTip.
     */
    public boolean isServiceRunning() {
        return activityChecker.isServiceRunning(DeviceTipService.class.getName());
    }

}
