/*
 * Handles an incoming MMS broadcast by building a BackupFeatureGate from the client feature DAO
 * and a new MessageReceiverRouter, then passing the context and intent to routeMms; the receiver
 * itself makes no routing decision.
 */
package com.garnenex.backup.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.backup.BackupFeatureGate;
import com.garnenex.backup.MessageReceiverRouter;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;

public class KitkatMmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ClientFeatureDao clientFeatureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        MessageReceiverRouter messageReceiverRouter = new MessageReceiverRouter();
        BackupFeatureGate backupFeatureGate = new BackupFeatureGate(clientFeatureDao, messageReceiverRouter);

        backupFeatureGate.routeMms(context, intent);
    }
}
