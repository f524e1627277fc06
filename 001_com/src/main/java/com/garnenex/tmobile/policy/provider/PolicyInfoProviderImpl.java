/*
 * Decides which of three statuses a device policy is in, and clears the cached policy entry. The
 * status comes from two checks: whether the policy's carrier is known, and whether the
 * controller's verification-key check passes.
 */
package com.garnenex.tmobile.policy.provider;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.tmobile.policy.ui.state.PolicyViewState;

public class PolicyInfoProviderImpl extends PolicyInfoProvider2 {

    private final PolicyInfoController policyController;
    private final ModelCache cache;
    public PolicyInfoProviderImpl(PolicyInfoController policyController, ModelCache modelCache) {
        this.policyController = policyController;
        this.cache = modelCache;
    }

    @Override
    public void clearCache() {
        // Removes only the entry stored under "device_policy_info"; other cached models stay.
        cache.evict("device_policy_info");
    }

    @Override
    public PolicyViewState.PolicyStatus resolveState(DevicePolicyInfo policyInfo) {
        boolean hasPolicy = policyInfo.isCarrierKnown();
        // Runs on every call, even when the carrier is already known and its result is not used.
        boolean isFailed = !policyController.checkVerificationKey();
        // A known carrier wins. Known gives ENABLED. Unknown with a failing key check gives
        // FAILED. Unknown with a passing key check gives VERIFYING.
        return hasPolicy ? PolicyViewState.PolicyStatus.ENABLED
                : isFailed ? PolicyViewState.PolicyStatus.FAILED
                : PolicyViewState.PolicyStatus.VERIFYING;
    }
}
