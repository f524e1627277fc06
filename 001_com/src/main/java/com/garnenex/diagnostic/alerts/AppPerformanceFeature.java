/*
 * Supplies the app performance diagnostic item for the health section. Its alert count comes from
 * running an AppPerformanceAlert on demand, and createIfEnabled gates creation on a feature flag
 * read through the DAO.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.AppPerformanceAlert;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garnenex.diagnostic.data.source.AppInfoRepository;
import com.garnenex.diagnostic.data.source.HistoryStore;

public class AppPerformanceFeature extends DiagnosticItem {
    private AppPerformanceFeature(final Context context) {
        super(DiagnosticKind.APP_PERFORMANCE, Section.HEALTH,
                new AlertCounter() {
                    @Override
                    public int count() {
                        // Each count() call builds a new repository, history store and alert from
                        // the captured context, enables the alert and returns what
                        // registerAndRefresh reports. Nothing is cached between calls.
                        AppInfoRepository appProvider = new AppInfoRepository(context.getPackageManager());
                        HistoryStore historyStore = new HistoryStore(context);
                        return new AppPerformanceAlert(context, appProvider, historyStore).setEnabled(true).registerAndRefresh();
                    }
                });
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new AppPerformanceFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        // The flag is looked up by a literal key here rather than through an AlertType pref key.
        return featureDao.isMDEnabled("diagnostic.app_performance");
    }
}
