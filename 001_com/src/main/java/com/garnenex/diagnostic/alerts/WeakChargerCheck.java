/*
 * Offers a weak-charger diagnostic item only while its feature flag is on. create asks
 * isEnabledFor, which checks the alert type's feature key in the feature DAO, and returns either a
 * wrapped new check or an empty Maybe. The private constructor binds the CHARGE_WEAK kind and
 * HEALTH section to the base.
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

public class WeakChargerCheck extends AlertCheck {
    private WeakChargerCheck(Context context) {
        super(context, DiagnosticKind.CHARGE_WEAK, Section.HEALTH, AlertCode.WEAK_CHARGER);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> create(Context context, ClientFeatureDao featureDao) {
        return isEnabledFor(featureDao)
                ? Maybe.just(new WeakChargerCheck(context))
                : Maybe.<WeakChargerCheck>nothing();
    }

    /**
     * Package-private so code in this package can test the flag without building an item.
     */
    static boolean isEnabledFor(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.WEAK_CHARGER.featureKey);
    }
}
