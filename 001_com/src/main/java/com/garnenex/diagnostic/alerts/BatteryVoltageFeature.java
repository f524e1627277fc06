/*
 * Supplies a battery voltage diagnostic item for the health section that reports no alerts of its
 * own, since its counter always returns zero. Whether it appears at all depends on the battery
 * performance and battery health flags read in isFeatureEnabled.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;

public class BatteryVoltageFeature extends DiagnosticItem {
    private BatteryVoltageFeature(final Context context) {
        super(DiagnosticKind.BATTERY_VOLTAGE, Section.HEALTH,
                new AlertCounter() {
                    @Override
                    public int count() {
                        // A fixed zero, so this item adds nothing to any alert total however the
                        // battery behaves.
                        return 0;
                    }
                });
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new BatteryVoltageFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
         // enabled if performance OR health is enabled
        return featureDao.isMDEnabled(AlertType.BATTERY_PERFORMANCE.prefKey) ||
                featureDao.isMDEnabled(AlertType.BATTERY_HEALTH.prefKey);
    }
}
