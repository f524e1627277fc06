/*
 * Supplies the app update diagnostic item for the protection section. It counts alerts by running
 * an AppUpdateAlert that works from installed app info and an app store version checker.
 * createIfEnabled returns the item only when the APP_UPDATE pref key is enabled in the feature
 * DAO.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.AppStoreVersionChecker;
import com.garnenex.alert.AppUpdateAlert;
import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;

public class AppUpdateFeature extends DiagnosticItem {
    private AppUpdateFeature(final Context context) {
        super(DiagnosticKind.APP_UPDATE, Section.PROTECTION,
                new AlertCounter() {
                    @Override
                    public int count() {
                        // A new provider, checker and alert are created on every count() call. The
                        // alert is enabled before registerAndRefresh, and its return value becomes
                        // the count.
                        AppInfoProvider deviceAppInfo = new AppInfoProvider(context);
                        AppStoreVersionChecker checker = AppStoreVersionChecker.create(context);
                        return new AppUpdateAlert(context, deviceAppInfo, checker).setEnabled(true).registerAndRefresh();
                    }
                });
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new AppUpdateFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.APP_UPDATE.prefKey);
    }
}
