/*
 * Answers status questions about an alert group by checking each of its alert codes against a
 * different store. User preferences decide notifications, the alert table decides active alerts,
 * and the client feature table decides whether a feature is enabled or ignored. Each check treats
 * the group as matching if any single code qualifies, and a group with no codes yields false.
 */
package com.garvimex.alerts.groups.controller;

import android.database.SQLException;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.groups.AlertGroup;
import com.garvimex.base.data.dao.ClientFeatureDao;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureAdapter;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class AlertGroupControllerImpl implements AlertGroupController {
    public PreferenceHelper preferenceHelper;
    public ClientFeatureDao featureDao;
    public AlertDao alertDao;
    
    public AlertGroupControllerImpl(final ClientFeatureDao featureDao, final PreferenceHelper preferenceHelper, final AlertDao alertDao) {
        this.featureDao = featureDao;
        this.preferenceHelper = preferenceHelper;
        this.alertDao = alertDao;
    }
    
    @Override
    public boolean areNotificationsEnabled(final AlertGroup group) {
        for (final AlertCode alertCode : group.alertCodes) {
            // A code with no stored preference counts as enabled, so codes notify by default until
            // switched off.
            if (preferenceHelper.getBoolean(alertCode.getNotificationPreference(), true)) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public boolean hasActiveAlerts(final AlertGroup group) {
        int activeAlerts = 0;
    
        for (final AlertCode code : group.alertCodes) {
            // One count query runs per code, and the sum only needs to exceed zero; for example,
            // counts of 0 and 2 give true.
            activeAlerts += alertDao.countActiveAlertsByCodes(new AlertCode[]{code});
        }
    
        return activeAlerts > 0;
    }
    
    @Override
    public boolean isEnabled(final AlertGroup group) {
        for (final AlertCode code : group.alertCodes) {
            final String featureName = code.getFeature();
            try {
                From<ClientFeature> from = new From<>(new Select(new IProperty[0]), ClientFeature.class);
                SQLOperator[] operators = {ClientFeatureAdapter.nameProperty.eq(featureName)};
                final ClientFeature feature = new Where<>(from, operators).querySingle();
                // A missing feature row, or one with mdEnabled false, moves on to the next code
                // rather than failing the group.
                if (feature != null && feature.mdEnabled) {
                    return true;
                }
            } catch (SQLException e) {
                // A query error for one code is reported and skipped, so the remaining codes are
                // still checked.
                BugTracker.report("Error in getting if feature is enabled " + featureName, e);
            }
        }
        
        return false;
    }
    
    @Override
    public boolean isIgnored(final AlertGroup group) {
        for (final AlertCode code : group.alertCodes) {
            final String featureName = code.getFeature();
            From<ClientFeature> from = new From<>(new Select(new IProperty[0]), ClientFeature.class);
            SQLOperator[] operators = {ClientFeatureAdapter.nameProperty.eq(featureName)};
            Where<ClientFeature> where = new Where<>(from, operators);
            // enabled by the service but switched off by the user
            OperatorGroup conditions = where.operatorGroup;
            // These conditions extend the name filter of the same Where, so the single query finds
            // a row only when all three conditions hold.
            conditions.and(ClientFeatureAdapter.mdEnabledProperty.eq(Boolean.TRUE));
            conditions.and(ClientFeatureAdapter.userEnabledProperty.eq(Boolean.FALSE));
            final ClientFeature feature = where.querySingle();
            if (feature != null) {
                return true;
            }
        }
        
        return false;
    }
}
