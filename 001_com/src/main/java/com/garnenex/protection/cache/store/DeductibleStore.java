/*
 * Contract for holding one cached ClaimDeductibles: load may return null, save replaces the held
 * value, and clear drops it.
 */
package com.garnenex.protection.cache.store;

import android.support.annotation.Nullable;

import com.garnenex.protection.model.ClaimDeductibles;

/**
 * Interface for cached deductible values
 */
public interface DeductibleStore {
    @Nullable
    ClaimDeductibles load();
    void save(ClaimDeductibles deductibles);
    void clear();
}
