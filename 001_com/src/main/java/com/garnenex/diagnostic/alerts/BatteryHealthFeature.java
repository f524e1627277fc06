/*
 * Provides the battery health check as a health-section diagnostic item built on AlertCheck with
 * the BATTERY_HEALTH alert code. createIfEnabled yields the item only when the BATTERY_HEALTH pref
 * key is enabled in the feature DAO, and otherwise an empty Maybe. The private constructor keeps
 * that factory the only entry point.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.alerts.AlertCode;

public class BatteryHealthFeature extends AlertCheck {
    private BatteryHealthFeature(Context context) {
        super(context, DiagnosticItem.DiagnosticKind.BATTERY_HEALTH,
                DiagnosticItem.Section.HEALTH, AlertCode.BATTERY_HEALTH);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new BatteryHealthFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.BATTERY_HEALTH.prefKey);
    }
}
