/*
 * On any broadcast it receives, plans the definitions update job using the SDK's current config;
 * if the SDK is not enabled, it only logs and returns.
 */
package com.avast.android.sdk.antivirus.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.avast.android.logging.Alf;
import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.update.internal.VpsUpdateScheduleService;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;

public class VpsUpdaterBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is scheduled unless the SDK is initialised.
        if (!AvSdk.isEnabled()) {
            String message = Loggers.sdk.formatMessage("SDK is not initialized. No VPS update.");
            Alf.coreLogger.debug(Loggers.sdk.getTag(), message);
            return;
        }

        // With auto-update off or no config, schedule cancels the job instead of planning one.
        VpsUpdateScheduleService.schedule(context, AvSdk.getAvSdkCore().getConfig());
    }
}
