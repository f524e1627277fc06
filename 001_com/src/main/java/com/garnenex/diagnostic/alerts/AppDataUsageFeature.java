/*
 * Provides the app data usage check as a health-section diagnostic item built on AlertCheck with
 * the APP_DATA_USAGE alert code. createIfEnabled wraps a new instance in a Maybe only when the DAO
 * reports the matching AlertType pref key as enabled. The private constructor leaves that factory
 * as the sole way in.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.alerts.AlertCode;

public class AppDataUsageFeature extends AlertCheck {
    private AppDataUsageFeature(Context context) {
        super(context, DiagnosticItem.DiagnosticKind.APP_DATA_USAGE,
                DiagnosticItem.Section.HEALTH, AlertCode.APP_DATA_USAGE);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new AppDataUsageFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.APP_DATA_USAGE.prefKey);
    }

}
