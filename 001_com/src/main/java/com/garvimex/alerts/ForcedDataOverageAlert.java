/*
 * Data overage controller that alerts exactly when isOverSecondaryThreshold() is false, unlike the
 * other forced controllers, which always return true. With FakeDataUsageLimitProvider's roughly
 * 97.5 percent usage, whether it fires depends on that inherited check.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.provider.DataLimitCalculator;

final public class ForcedDataOverageAlert extends com.garvimex.alerts.alert.DataOverageAlertController {
    public ForcedDataOverageAlert(Context context, DataLimitCalculator dataLimitCalculator, MobileNetworkInfoProvider mobileNetworkProvider, DataModelProvider dataModelProvider) {
        super(context, dataLimitCalculator, mobileNetworkProvider, dataModelProvider);
    }

    public boolean shouldAlert() {
        return !isOverSecondaryThreshold();
    }
}
