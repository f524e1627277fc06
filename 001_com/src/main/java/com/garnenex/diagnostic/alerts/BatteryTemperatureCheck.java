/*
 * Offers a battery-temperature diagnostic item only while its feature flag is on. The static
 * create factory asks isEnabledFor, which looks up the alert type's feature key in the feature
 * DAO, and returns either a wrapped new check or an empty Maybe. The private constructor makes
 * callers go through that gate.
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

public class BatteryTemperatureCheck extends AlertCheck {
    private BatteryTemperatureCheck(Context context) {
        super(context, DiagnosticKind.TEMPERATURE, Section.HEALTH, AlertCode.BATTERY_TEMPERATURE);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> create(Context context, ClientFeatureDao featureDao) {
        return isEnabledFor(featureDao)
                ? Maybe.just(new BatteryTemperatureCheck(context))
                : Maybe.<BatteryTemperatureCheck>nothing();
    }

    /**
     * Package-private so code in this package can test the flag without building an item.
     */
    static boolean isEnabledFor(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.BATTERY_TEMPERATURE.featureKey);
    }
}
