/*
 * Provides the irregular charging check as a health-section diagnostic item on AlertCheck, tied to
 * the RAPID_POWER alert code and gated by the RAPID_POWER pref key. createIfEnabled wraps a new
 * item in a Maybe when the flag is on. Unlike the sibling checks, the constructor is public, so
 * other code can build one without that check.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.alerts.AlertCode;

public class ChargeIrregularFeature extends AlertCheck {
    public ChargeIrregularFeature(Context context) {
        super(context, DiagnosticItem.DiagnosticKind.CHARGE_IRREGULAR,
                DiagnosticItem.Section.HEALTH, AlertCode.RAPID_POWER);
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context, ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new ChargeIrregularFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        return featureDao.isMDEnabled(AlertType.RAPID_POWER.prefKey);
    }
}
