/*
 * A PolicyInfoListener that ignores both the loaded result and the failure. It can be passed
 * wherever a listener is required but no reaction is wanted.
 */
package com.garnenex.protection.provider;

import com.garnenex.protection.model.DevicePolicyInfo;

public class NoopPolicyInfoListener implements PolicyInfoListener {
    @Override
    public void onPolicyInfoLoaded(DevicePolicyInfo policyInfo) {
        // noop
    }

    @Override
    public void onPolicyInfoFailed() {
        // noop
    }
}
