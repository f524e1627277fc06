/*
 * Declares the build and OS queries read about the device; the nested Factory's create() returns a
 * new Android-backed implementation on each call, and its private constructor keeps Factory itself
 * from being instantiated.
 */
package com.garnenex.common.provider;

import com.garnenex.common.util.Maybe;

public interface BuildProvider
{
    String getBootloaderVersion();

    String getBrand();

    String getFingerprint();

    String getId();

    String getModel();

    Maybe<String> getRadioVersion();

    String getReleaseVersion();

    int getSdkVersion();

    Maybe<String> getSecurityPatchLevel();

    class Factory
    {
        public static BuildProvider create()
        {
            return new AndroidBuildProvider();
        }

        @SuppressWarnings({"WeakerAccess", "unused"})
        private Factory()
        {
        }
    }
}
