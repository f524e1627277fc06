package com.garnenex.diagnostic.alerts;

import android.content.Context;

import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertCode;

/**
 * A scan item that counts the SDK's current alerts of one alert code, refreshing them first.
 */
public abstract class AlertCheck extends DiagnosticItem {
    protected AlertCheck(final Context context, DiagnosticKind kind, Section section, final AlertCode alertCode) {
        super(kind, section, new AlertCounter() {
            @Override
            public int count() {
                return GarviMexApi.getInstance(context).getAlertsApi()
                        .refreshAlerts(new AlertCode[] {alertCode})
                        .size();
            }
        });
    }
}
