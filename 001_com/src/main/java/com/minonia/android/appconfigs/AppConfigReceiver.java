/*
 * Broadcast receiver that, for each broadcast it gets, first injects its own fields, then logs the
 * event and has the ApiConfigManager drop its pins and reload the app configs.
 */
package com.minonia.android.appconfigs;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class AppConfigReceiver extends InjectedBroadcastReceiver {

    @Inject
    @Nullable
    AppConfigHandler appConfigHandler;

    @Inject
    Log log;

    @Inject
    ApiConfigManager apiConfigManager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // When injection does not succeed, log and apiConfigManager cannot be relied on, so the
        // broadcast is ignored.
        if (!inject(context)) {
            return;
        }

        ((LogImpl) log).debug("AppConfigReceiver", "onReceive", new Object[0]);
        // Pins are dropped first, then the configs are loaded again.
        apiConfigManager.dropPins();
        apiConfigManager.loadAppConfigs();
    }

}
