/*
 * Declares nothing beyond an injectable constructor, so it carries only what
 * FamilyShareByContentOwnerFilterable itself defines; marked @Singleton.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NopFamilyShareByContentOwnerFilterable implements FamilyShareByContentOwnerFilterable {

    @Inject
    public NopFamilyShareByContentOwnerFilterable() {}
}
