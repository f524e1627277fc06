/*
 * On the broadcast it receives, it stops any running backup through the backup gateway held by the
 * application's package. For an automatic backup, it also shows a tray notification saying the
 * backup was stopped.
 */
package com.garvimex.android.minonia.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garvimex.android.MainApplication
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper
import com.garvimex.android.minonia.gateway.BackupGatewayImpl
import com.garvimex.android.minonia.scheduler.BackUpNotificationConfigurator

class PowerDisconnectReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // This cast requires the application context to be MainApplication.
        val mainApplication = context.applicationContext as MainApplication
        val backupGateway = mainApplication.minoniaPackage.backupGateway
        // If the gateway has not been created yet, the broadcast is ignored and no flags change.
        if (backupGateway != null) {
            // The flag is set before stopBackup so the shared state already shows the charging
            // disconnect while the stop runs.
            BackupGatewayImpl.isChargingDisconnected = true
            backupGateway.stopBackup()
            if (BackupGatewayImpl.isAutoBackup) {
                val configurator = BackUpNotificationConfigurator()
                val notificationHelper =
                    RNAndroidTrayNotificationHelper(backupGateway.application)

                // The stopped state is set only for the show call, then cleared again.
                configurator.isStopped = true
                notificationHelper.show(configurator)
                configurator.isStopped = false
            }
        }
    }

}
