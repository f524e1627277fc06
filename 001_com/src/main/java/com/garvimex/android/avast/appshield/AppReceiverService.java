/*
 * Long-running service that uses ConsentGatingService's consent-missing hooks to stay in the
 * foreground with the antivirus notification. It also registers RNAppInstallReceiver at runtime
 * for package add and replace broadcasts. The receiver is created once with the service and
 * unregistered in onDestroy, so registration and teardown use that single instance.
 */
package com.garvimex.android.avast.appshield;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garvimex.android.avast.AntivirusNotificationConfigurator;
import com.garvimex.android.consent.ConsentGatingService;

public class AppReceiverService extends ConsentGatingService {

    public AntivirusNotificationConfigurator antivirusConfigurator;
    public RNAppInstallReceiver appInstallReceiver;

    public AppReceiverService() {
        antivirusConfigurator = new AntivirusNotificationConfigurator();
        appInstallReceiver = new RNAppInstallReceiver();
    }

    @Override
    public void onConsentMissing() {
        registerInstallReceiver();
    }

    @Override
    public int onConsentMissingStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a START_STICKY service after killing it,
        // so the receiver is registered again here.
        if(intent == null) {
            registerInstallReceiver();
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, antivirusConfigurator.getChannelId());
        antivirusConfigurator.configure(this, mBuilder);

        // The id and channel both come from the configurator, so a later start reposts under the
        // same id instead of adding a second notification.
        startForeground(antivirusConfigurator.getId(), mBuilder.build());

        return START_STICKY;
    }

    public void registerInstallReceiver() {
        IntentFilter install = new IntentFilter();
        install.addAction(Intent.ACTION_PACKAGE_ADDED);
        install.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        install.addDataScheme("package");
        registerReceiver(appInstallReceiver, install);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification when the service is destroyed.
            stopForeground(true);
        }

        unregisterReceiver(appInstallReceiver);
    }
}
