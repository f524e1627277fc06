/*
 * Supplies a charge rate diagnostic item for the health section whose counter always reports zero
 * alerts. It is gated by the BATTERY_PERFORMANCE pref key, the same flag the battery life check
 * uses, so both appear or disappear together.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;

public class ChargeRateFeature extends DiagnosticItem {
    private ChargeRateFeature(final Context context) {
        super(DiagnosticKind.CHARGE_RATE, DiagnosticItem.Section.HEALTH,
                new AlertCounter() {
                    @Override
                    public int count() {
                        // Constant zero: this item never contributes to an alert total.
                        return 0;
                    }
                });
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new ChargeRateFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.BATTERY_PERFORMANCE.prefKey);
    }
}
