/*
 * Provides the battery life check as a health-section diagnostic item on AlertCheck. Its
 * diagnostic kind is BATTERY_LIFE, while both its alert code and its gating pref key are the
 * battery performance ones. createIfEnabled returns the item or an empty Maybe depending on that
 * flag, and the private constructor keeps the factory the only entry point.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.alerts.AlertCode;

public class BatteryLifeFeature extends AlertCheck {
    private BatteryLifeFeature(Context context) {
        super(context, DiagnosticItem.DiagnosticKind.BATTERY_LIFE,
                DiagnosticItem.Section.HEALTH, AlertCode.BATTERY_PERFORMANCE);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context,
                                                                  ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new BatteryLifeFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.BATTERY_PERFORMANCE.prefKey);
    }
}
