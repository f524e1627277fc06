/*
 * Hands power connect and disconnect broadcasts to PowerChangeService under a wake lock, passing
 * along the original broadcast and the time it was received.
 */
package com.garvimex.alerts.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.garvimex.alerts.services.PowerChangeService;

public class PowerChangeReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())
                || Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            Intent startServiceIntent = new Intent();
            startServiceIntent.putExtra(PowerChangeService.EXTRA_ORIGINAL_INTENT, intent);
            // The time is read here rather than in the service, so the logged event keeps the
            // broadcast moment even if the service starts later.
            startServiceIntent.putExtra(PowerChangeService.EXTRA_CURRENT_TIME, System.currentTimeMillis());
            startServiceIntent.setClass(context, PowerChangeService.class);
            startWakefulService(context, startServiceIntent);
        }
    }
}
