/*
 * Supplies device build and OS details by reading the static fields of android.os.Build and
 * Build.VERSION on every call, with no caching, so each getter reflects the running device; the
 * radio version and security patch level come back wrapped in Maybe.
 */
package com.garnenex.common.provider;

import android.os.Build;

import com.garnenex.common.util.Maybe;

class AndroidBuildProvider
        implements BuildProvider
{
    public AndroidBuildProvider()
    {
    }

    @Override
    public final String getBootloaderVersion()
    {
        return Build.BOOTLOADER;
    }

    @Override
    public final String getBrand()
    {
        return Build.BRAND;
    }

    @Override
    public final String getFingerprint()
    {
        return Build.FINGERPRINT;
    }

    @Override
    public final String getId()
    {
        return Build.ID;
    }

    @Override
    public final String getModel()
    {
        return Build.MODEL;
    }

    @Override
    public final Maybe getRadioVersion()
    {
        // Build.getRadioVersion() returns null when the radio version is not known, and Maybe.just
        // keeps that null inside, so callers should test hasValue() rather than assume a string.
        return Maybe.just(Build.getRadioVersion());
    }

    @Override
    public final String getReleaseVersion()
    {
        return Build.VERSION.RELEASE;
    }

    @Override
    public final int getSdkVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public Maybe<String> getSecurityPatchLevel()
    {
        return Maybe.just(Build.VERSION.SECURITY_PATCH);
    }
}
