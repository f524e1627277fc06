/*
 * Provides the Wi-Fi security check as a protection-section diagnostic item on AlertCheck, tied to
 * the INSECURE_WIFI alert code and gated by the INSECURE_WIFI pref key. createIfEnabled returns
 * the item when that flag is on and an empty Maybe otherwise. The private constructor makes the
 * factory the only entry point.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.alerts.AlertCode;

public class WifiSecurityFeature extends AlertCheck {
    private WifiSecurityFeature(Context context) {
        super(context, DiagnosticItem.DiagnosticKind.WIFI_SECURITY,
                DiagnosticItem.Section.PROTECTION, AlertCode.INSECURE_WIFI);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context,
                                                                  ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new WifiSecurityFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.INSECURE_WIFI.prefKey);
    }

}
