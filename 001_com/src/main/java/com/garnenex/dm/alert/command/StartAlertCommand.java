/*
 * Starts the audible alarm in response to a remote command when the stored alerting flag is off.
 * It broadcasts an alert action only if the screen is unlocked, then starts the service that plays
 * the alarm.
 */
package com.garnenex.dm.alert.command;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.dm.alert.service.AudioAlertService;
import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.command.InvalidCommandException;
import com.garnenex.dm.g.TrackingSettings;

public class StartAlertCommand extends AbstractCommand {
    private Context context;

    @Override
    public void execute(Context context) throws InvalidCommandException {
        // Kept in a field because both private helpers below read it.
        this.context = context;

        FileKeyValueDao dao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();

        // When the flag is already on, both steps are skipped. The service also starts its loop
        // only when the flag is off.
        if (!new TrackingSettings(dao).isAlertingEnabled()) {
            broadcastAlertIfUnlocked();
            startAlarmService();
        }
    }

    private void broadcastAlertIfUnlocked() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLocked = km.inKeyguardRestrictedInputMode();
        if (!isLocked) {
            Intent i = new Intent("com.garnenex.dm.android.alert.ACTION");
            context.sendBroadcast(i);
        }
    }

    private void startAlarmService() {
        Intent intent = new Intent(context, AudioAlertService.class);
        context.startService(intent);
    }
}
