package com.avast.android.sdk.antivirus.internal.holders;

import com.avast.android.sdk.antivirus.VpsInformation;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * General purpose holder of all currently loaded VPS information details.
 */
@Singleton
public class VpsInformationHolder {
    /**
     * Starts null. The holder is a singleton, so every injected user sees the same field.
     */
    public VpsInformation vpsInformation;

    @Inject
    public VpsInformationHolder() {
    }
}
