/*
 * Provides the remaining-battery check as a health-section diagnostic item on AlertCheck, tied to
 * the BATTERY_LOW alert code and gated by the BATTERY_LOW pref key. createIfEnabled returns the
 * item only while that flag is on, otherwise an empty Maybe, and the private constructor makes it
 * the only way to build one.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.alerts.AlertCode;

public class BatteryRemainingFeature extends AlertCheck {
    private BatteryRemainingFeature(Context context) {
        super(context, DiagnosticItem.DiagnosticKind.BATTERY_REMAINING, DiagnosticItem.Section.HEALTH, AlertCode.BATTERY_LOW);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new BatteryRemainingFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
       return featureDao.isMDEnabled(AlertType.BATTERY_LOW.prefKey);
    }

}
