/*
 * Returns a fixed policy description built fresh on each call, with no lookup. It sets a display
 * name, a carrier constant and four covered-event keys: mechanical, accidental, lost and theft.
 */
package com.garnenex.protection.provider;

import com.garnenex.protection.model.Carrier;
import com.garnenex.protection.model.DevicePolicyInfo;

public class UsccPolicyInfoProvider implements PolicyInfoProvider {

    @Override
    public DevicePolicyInfo getPolicyInfo() throws Exception {
        DevicePolicyInfo policyInfo = new DevicePolicyInfo();
        policyInfo.name = "Device Protection+";
        policyInfo.carrier = Carrier.USCC;
        policyInfo.coveredEvents = new String[]{"mechanical", "accidental", "lost", "theft"};
        return policyInfo;
    }
}
