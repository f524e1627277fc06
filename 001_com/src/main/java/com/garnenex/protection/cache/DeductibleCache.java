/*
 * Keeps one ClaimDeductibles object in the ModelCache under a single fixed key, so load, save and
 * clear all act on the same entry, and each save replaces whatever was stored before.
 */
package com.garnenex.protection.cache;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.protection.cache.store.DeductibleStore;
import com.garnenex.protection.model.ClaimDeductibles;

public class DeductibleCache implements DeductibleStore {

    private final ModelCache cache;

    /**
     * Protected so that a different ModelCache can be passed in; create gets its cache from
     * ModelCache.getInstance.
     */
    protected DeductibleCache(ModelCache cache) {
        this.cache = cache;
    }

    public static DeductibleCache create(Context context) {
        return new DeductibleCache(ModelCache.getInstance(context));
    }

    @Nullable
    @Override
    public ClaimDeductibles load() {
        return cache.load("individual_deductibles", ClaimDeductibles.class);
    }

    @Override
    public void save(ClaimDeductibles deductibles) {
        cache.store("individual_deductibles", deductibles);
    }

    @Override
    public void clear() {
        cache.evict("individual_deductibles");
    }
}
