/*
 * Abstract entry point for policy-state lookups. create returns a PolicyInfoProviderImpl built
 * from a PolicyInfoController and the ModelCache obtained from the context. Callers use the result
 * to clear cached policy data and to turn a DevicePolicyInfo into a status.
 */
package com.garnenex.tmobile.policy.provider;

import android.content.Context;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.tmobile.policy.ui.state.PolicyViewState;

public abstract class PolicyInfoProvider2 {

    public static PolicyInfoProvider2 create(Context context) {
        ModelCache modelCache = ModelCache.getInstance(context);
        PolicyInfoController controller = PolicyInfoController.create(context);
        return new PolicyInfoProviderImpl(controller, modelCache);
    }

    public abstract void clearCache();

    public abstract PolicyViewState.PolicyStatus resolveState(DevicePolicyInfo policyInfo);
}
