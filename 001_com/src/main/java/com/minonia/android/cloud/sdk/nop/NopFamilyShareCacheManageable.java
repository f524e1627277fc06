/*
 * FamilyShareCacheManageable with an empty clearCache(), so a call leaves any cache as it was;
 * annotated @Singleton.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.familyshare.api.FamilyShareCacheManageable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NopFamilyShareCacheManageable implements FamilyShareCacheManageable {

    @Inject
    public NopFamilyShareCacheManageable() { }

    @Override
    public void clearCache() {

    }
}
