/*
 * Offers a poor-signal battery-consumption diagnostic item only while its feature flag is on.
 * create asks isEnabledFor, which checks the alert type's feature key in the feature DAO, and
 * returns either a wrapped new check or an empty Maybe. The private constructor binds the
 * SIGNAL_QUALITY kind, HEALTH section and alert code to the base.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem.DiagnosticKind;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem.Section;
import com.garvimex.alerts.AlertCode;

public class PoorSignalBatteryCheck extends AlertCheck {
    private PoorSignalBatteryCheck(Context context) {
        super(context, DiagnosticKind.SIGNAL_QUALITY, Section.HEALTH, AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> create(Context context, ClientFeatureDao featureDao) {
        return isEnabledFor(featureDao)
                ? Maybe.just(new PoorSignalBatteryCheck(context))
                : Maybe.<PoorSignalBatteryCheck>nothing();
    }

    /**
     * Package-private so code in this package can test the flag without building an item.
     */
    static boolean isEnabledFor(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.POOR_SIGNAL_BATTERY_CONSUMPTION.featureKey);
    }
}
