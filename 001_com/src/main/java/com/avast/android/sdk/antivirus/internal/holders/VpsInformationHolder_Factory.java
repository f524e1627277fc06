/*
 * Dependency injection provider that returns a new, empty VpsInformationHolder from each get call,
 * exposed as the static INSTANCE.
 */
package com.avast.android.sdk.antivirus.internal.holders;

import javax.inject.Provider;

public final class VpsInformationHolder_Factory implements Provider<VpsInformationHolder> {
    public static final VpsInformationHolder_Factory INSTANCE = new VpsInformationHolder_Factory();

    @Override
    public VpsInformationHolder get() {
        return new VpsInformationHolder();
    }
}
