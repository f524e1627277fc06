/*
 * Stores the airplane mode state as a setting each time the system reports a change, but only once
 * the API instance is initialized.
 */
package com.garvimex.dm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.garvimex.GarviMexApi;
import com.garvimex.diagnostic.data.dao.SettingDao;

import java.util.Date;

public class AirplaneModeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        SettingDao settingDao = new SettingDao();
        if (intent != null
                && GarviMexApi.getInstance(context).isInitialized()
                && Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
            Date timestamp = new Date();
            // read the current airplane mode state from the device settings
            if (Settings.System.getInt(context.getApplicationContext().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) == 0) {
                settingDao.saveSetting("airplane_mode", "0", timestamp);
            } else {
                settingDao.saveSetting("airplane_mode", "1", timestamp);
            }
        }
    }
}
