/*
 * Serves DevicePolicyInfo from the ModelCache and refreshes it from the PolicyInfoProvider when
 * the cached copy is stale for its carrier or was saved under another locale. fetch runs on a
 * parallel background task: it first hands any cached copy to the callback and then, if needed,
 * fetches, stamps, caches and delivers a new copy. As a result, one callback can get complete
 * twice, or complete and then fail. stamp sets the two values the staleness checks read,
 * lastUpdated from the Clock and locale from LocaleHelper. checkVerificationKey separately tracks
 * a first-check time in preferences.
 */
package com.garnenex.protection.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.garnenex.base.util.Clock;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.LocaleHelper;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.protection.provider.PolicyInfoProvider;
import com.garnenex.protection.remote.PolicyInfoApiProvider;

import java.util.concurrent.TimeUnit;

public class PolicyInfoController {

    /**
     * Fourteen days, which is 1,209,600,000 ms. Only checkVerificationKey reads it; policy-info
     * staleness uses the windows in isStale.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(14);

    private final PolicyInfoProvider provider;
    private final ModelCache cache;
    private final LocaleHelper monitor;
    private final Clock clock;
    private final PreferenceHelper preferences;

    public PolicyInfoController(
            PolicyInfoProvider provider, ModelCache cache,
            LocaleHelper monitor, Clock clock, PreferenceHelper preferences) {

        this.provider = provider;
        this.cache = cache;
        this.monitor = monitor;
        this.clock = clock;
        this.preferences = preferences;
    }

    public static PolicyInfoController create(Context context) {
        PolicyInfoProvider provider = new PolicyInfoApiProvider(context);
        ModelCache cache = ModelCache.getInstance(context);
        LocaleHelper monitor = new LocaleHelper();
        Clock clock = new Clock();
        PreferenceHelper preferences = new PreferenceHelper(context);
        return new PolicyInfoController(
                provider,
                cache,
                monitor,
                clock,
                preferences
        );
    }

    public AsyncTask<?,?,?> fetch(final Callback<DevicePolicyInfo> callback) {
        return new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                DevicePolicyInfo policyInfo = loadPolicyInfo();
                completeIfPresent(policyInfo, callback);
                if (needsRefresh(policyInfo)) {
                    refreshFromServer(callback);
                }
                return null;
            }
        }.executeInParallel();
    }

    public DevicePolicyInfo loadPolicyInfo() {
        return cache.load("device_policy_info", DevicePolicyInfo.class);
    }

    private void completeIfPresent(
            DevicePolicyInfo policyInfo,
            Callback<DevicePolicyInfo> callback) {

        if (policyInfo != null) {
            callback.complete(policyInfo);
        }
    }

    /**
     * Either condition is enough. A null policy trips both checks, so an empty cache always
     * triggers a refresh.
     */
    private boolean needsRefresh(DevicePolicyInfo policyInfo) {
        return isStale(policyInfo) || isLocaleChanged(policyInfo);
    }

    /**
     * Staleness is inclusive. For a known carrier saved at T, a now of T + 86,400,000 is already
     * stale; for an unknown carrier, T + 7,200,000 is.
     */
    private boolean isStale(DevicePolicyInfo policyInfo) {
        // Known carriers are refreshed daily, unknown ones every two hours
        return policyInfo == null || policyInfo.lastUpdated <= now() - (policyInfo.isCarrierKnown()
                ? TimeUnit.DAYS.toMillis(1)
                : TimeUnit.HOURS.toMillis(2));
    }

    /**
     * Compares the stored locale with the one LocaleHelper reports now, so a locale change forces
     * a refresh even inside the time window.
     */
    private boolean isLocaleChanged(DevicePolicyInfo policyInfo) {
        return policyInfo == null || !policyInfo.locale.equals(monitor.getLocale());
    }

    /**
     * Only PolicyInfoProvider.Exception is logged and passed to fail, and in that case the cache
     * keeps its old entry. Stamping before store lets later fetches judge this copy as fresh.
     */
    private void refreshFromServer(Callback<DevicePolicyInfo> callback) {
        try {
            DevicePolicyInfo result = provider.getPolicyInfo();
            result = stamp(result);
            cache.store("device_policy_info", result);
            callback.complete(result);
        } catch (PolicyInfoProvider.Exception e) {
            ErrorReporter2.getInstance().logError("Error getting device policy", e);
            callback.fail(e);
        }
    }

    private long now() {
        return clock.now();
    }

    /**
     * Stamps the caller's object in place, then hands it to storeAsync.
     */
    public void store(DevicePolicyInfo policyInfo) {
        policyInfo = stamp(policyInfo);
        cache.storeAsync("device_policy_info", policyInfo, null);
    }

    public void evict() {
        cache.evict("device_policy_info");
    }

    /**
     * Changes and returns the same instance; isStale and isLocaleChanged depend on both fields set
     * here.
     */
    private DevicePolicyInfo stamp(DevicePolicyInfo policyInfo) {
        policyInfo.lastUpdated = now();
        policyInfo.locale = monitor.getLocale();
        return policyInfo;
    }

    /**
     * Records the time of the first check and returns whether no more than
     * 14 days have passed since then.
     */
    public boolean checkVerificationKey() {
        long now = now();
        long lastTime = preferences.getLong("verification_key", 0L);
        // Zero means no time has been recorded yet. If the first check stores T, a check at T + 14
        // days returns true and one at T + 15 days returns false.
        if (lastTime != 0L) {
            return now - lastTime <= CACHE_DURATION;
        } else {
            preferences.setLong("verification_key", now);
            return true;
        }
    }
}
