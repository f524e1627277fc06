/*
 * Records three unscoped system settings: background data, which is always "0", and airplane mode
 * and data roaming, which are read from the settings provider. Each run writes all three values.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garvimex.diagnostic.data.provider.settings.SettingsProviderFactory;
import com.garvimex.diagnostic.data.provider.settings.SystemSettingsProvider;

import java.util.Date;

public final class SettingsSnapshot extends ThrottledSnapshot {
    public SystemSettingsProvider settingsProvider;

    public SettingsSnapshot(Context context, Date date) {
        super(context, date);
        // The factory result is cast, so a provider of any other type throws ClassCastException
        // while the snapshot is being built.
        settingsProvider = (SystemSettingsProvider) SettingsProviderFactory.create(context.getContentResolver());
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public final void collect() {
        // Background data is always reported as "0"
        recordKeyed("background_data", "0", null);
        recordKeyed("airplane_mode", settingsProvider.getAirplaneMode(), null);
        recordKeyed("data_roaming_enabled", settingsProvider.getDataRoaming(), null);
    }

}
