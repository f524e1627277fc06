/*
 * Provides the app battery consumption check as a health-section diagnostic item, reusing
 * AlertCheck with the APP_BATTERY_CONSUMPTION alert code. createIfEnabled asks the feature DAO
 * whether that alert's pref key is enabled and returns the item or an empty Maybe. Because the
 * constructor is private, this factory is the only way to obtain an instance.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.alerts.AlertCode;

public class AppBatteryUsageFeature extends AlertCheck {
    private AppBatteryUsageFeature(Context context) {
        super(context, DiagnosticItem.DiagnosticKind.APP_BATTERY_USAGE,
                DiagnosticItem.Section.HEALTH, AlertCode.APP_BATTERY_CONSUMPTION);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context,
                                                                  ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new AppBatteryUsageFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.APP_BATTERY_CONSUMPTION.prefKey);
    }
}
