/*
 * Singleton that updates counters in the persisted params store by reading the whole map, changing
 * one entry and writing it back.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ParamsManager {
    public final ParamsStore store;

    @Inject
    public ParamsManager(SharedPreferencesBasedParamsStoreImpl paramsStore) {
        this.store = paramsStore;
    }

    public void incrementParam(String key, int incrementAmount) {
        Params p = ((SharedPreferencesBasedParamsStoreImpl) store).getParams();
        // A missing key counts as 0, so incrementParam("x", 3) on an empty store saves "3"; a
        // non-numeric value throws NumberFormatException.
        int currentValue = Integer.parseInt(p.containsKey(key) ? p.get(key) : "0");
        p.put(key, Integer.toString(currentValue + incrementAmount));
        ((SharedPreferencesBasedParamsStoreImpl) store).saveParams(p);
    }
}
