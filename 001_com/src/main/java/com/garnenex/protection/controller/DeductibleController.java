/*
 * Fetches claim deductibles on a background ControllerAction. It serves the copy in the
 * DeductibleStore while that copy is no older than 24 hours, and otherwise pulls a new one from
 * the DeductibleProvider. A new copy is stamped and saved back to the store before it is returned,
 * so later fetches reuse it. clearCache drops the stored copy, which sends the next fetch to the
 * provider.
 */
package com.garnenex.protection.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.garnenex.base.util.Clock;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ControllerAction;
import com.garnenex.protection.cache.DeductibleCache;
import com.garnenex.protection.cache.store.DeductibleStore;
import com.garnenex.protection.model.ClaimDeductibles;
import com.garnenex.protection.provider.DeductibleProvider;
import com.garnenex.protection.remote.DeductibleApiProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class DeductibleController {

    private static final long CACHE_DURATION = TimeUnit.HOURS.toMillis(24);

    private final DeductibleProvider provider;
    private final DeductibleStore store;
    private final Clock clock;

    protected DeductibleController(DeductibleProvider api, DeductibleStore store, Clock clock) {
        this.store = store;
        this.provider = api;
        this.clock = clock;
    }

    public static DeductibleController create(Context context) {
        return new DeductibleController(
                new DeductibleApiProvider(context),
                DeductibleCache.create(context),
                new Clock()
        );
    }

    /**
     * The returned AsyncTask has already been started with execute().
     */
    public AsyncTask<?, ?, ?> fetch(final Callback<ClaimDeductibles> callback) {
        return ControllerAction.create(ClaimDeductibles.class, new Callable<ClaimDeductibles>() {
            @Override
            public ClaimDeductibles call() throws java.lang.Exception {
                return fetchDeductibles();
            }

            public ClaimDeductibles fetchDeductibles() throws DeductibleProvider.Exception {
                ClaimDeductibles claimDeductibles = store.load();
                long now = clock.now();
                // Refreshes when nothing is cached or the copy is strictly older than the window.
                // With lastUpdated at 1,000 and a window of 86,400,000 ms, a now of 86,401,000
                // keeps the cache, while 86,401,001 refreshes it.
                if (claimDeductibles == null || now - CACHE_DURATION > claimDeductibles.lastUpdated) {
                    claimDeductibles = provider.getDeductible();
                    // Stamps the same now used in the check, so the saved copy counts as fresh for
                    // the next 24 hours. A provider exception is thrown before this point, so no
                    // save happens and the old entry is left in place.
                    claimDeductibles.lastUpdated = now;
                    store.save(claimDeductibles);
                }
                return claimDeductibles;
            }
        }).whenFinished(callback).execute();
    }

    /**
     * Removes the cached deductibles.
     */
    public void clearCache() {
        store.clear();
    }

    public static final class Exception extends java.lang.Exception {
    }
}
