/*
 * Callback pair for policy loading: one method receives the loaded DevicePolicyInfo, the other
 * signals failure without any detail.
 */
package com.garnenex.protection.provider;

import com.garnenex.protection.model.DevicePolicyInfo;

public interface PolicyInfoListener {
    void onPolicyInfoLoaded(DevicePolicyInfo policyInfo);
    void onPolicyInfoFailed();
}
