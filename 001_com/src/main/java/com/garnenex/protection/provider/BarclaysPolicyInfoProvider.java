/*
 * Returns a fixed policy description built fresh on each call, with no lookup. It sets a display
 * name, a carrier constant and an empty covered-events array rather than null.
 */
package com.garnenex.protection.provider;

import com.garnenex.protection.model.Carrier;
import com.garnenex.protection.model.DevicePolicyInfo;

public class BarclaysPolicyInfoProvider implements PolicyInfoProvider {

    @Override
    public DevicePolicyInfo getPolicyInfo() throws Exception {
        DevicePolicyInfo policyInfo = new DevicePolicyInfo();
        policyInfo.name = "Example Bank Device Plan";
        policyInfo.carrier = Carrier.BARCLAYS;
        policyInfo.coveredEvents = new String[0];
        return policyInfo;
    }
}
