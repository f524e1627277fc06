/*
 * Family-share configuration that extends BasicSaltConfigurationModule and implements
 * FamilyShareConfigurable, overriding only getIdentifier; annotated @Singleton.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.familyshare.api.FamilyShareConfigurable;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public final class NopFamilyShareConfiguration extends BasicSaltConfigurationModule implements FamilyShareConfigurable {

    @Inject
    public NopFamilyShareConfiguration() { }

    @NotNull
    @Override
    public String getIdentifier() {
        // Returns an empty string rather than null, keeping the @NotNull contract.
        return "";
    }
}
