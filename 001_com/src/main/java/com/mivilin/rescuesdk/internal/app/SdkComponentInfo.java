package com.mivilin.rescuesdk.internal.app;

import com.google.inject.Singleton;
import com.mivilin.rescuesdk.api.RescueSDK;

/**
 * Provides a way to acquire {@link ComponentInfo} with a singleton behavior.
 */
@Singleton
@SuppressWarnings("serial")
public final class SdkComponentInfo implements ComponentInfo {

    /**
     * Provides a name for the sdk.
     *
     * @return the name of the sdk component
     */
    @Override
    public String getName() {
        // Fixed name; only the version varies, taken from RescueSDK.
        return "SDK";
    }

    /**
     * Provides a version for the sdk.
     *
     * @return the sdk version
     */
    @Override
    public String getVersion() {
        return RescueSDK.getSDKVersion();
    }
}
