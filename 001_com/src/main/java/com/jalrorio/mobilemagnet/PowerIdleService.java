/*
 * Runs as a sticky, unbound service that watches power-save and device-idle changes and passes
 * them to BackupHelper. Leaving power saving restarts a failed backup. Entering idle aborts the
 * backup for doze, and leaving idle restarts a failed backup if the device is still out of idle 15
 * seconds later. Both receivers are registered in onCreate and unregistered in onDestroy.
 */
package com.jalrorio.mobilemagnet;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

public class PowerIdleService extends Service {
  private BroadcastReceiver powerSaveReceiver;
  private BroadcastReceiver idleReceiver;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flag, int startId) {
    return START_STICKY;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    String TAG = this.getClass().getName();

    // RECEIVER for POWER SAVE MODE
    IntentFilter filterPowerSaveIntent = new IntentFilter();
    filterPowerSaveIntent.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);

    powerSaveReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String TAG = this.getClass().getName() + ".onReceive";

        // The broadcast fires on any mode change, so the current state is read again and only a
        // change that removes the block restarts the backup.
        if (!BackupHelper.isPowerSaveBlocking(context)) {
          BackupHelper.restartFailedBackup(context);
        }
      }
    };

    registerReceiver(powerSaveReceiver, filterPowerSaveIntent);

    // RECEIVER for IDLE
    IntentFilter filterIdleIntent = new IntentFilter();
    filterIdleIntent.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
    idleReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String TAG = this.getClass().getName() + ".onReceive";

        // The 15-second wait runs on its own thread so onReceive returns at once; idle state is
        // checked again after the wait before restarting.
        if (!BackupHelper.isDeviceIdle(context)) {
          // wait for 15 seconds, then check again
          Runnable runnable = new Runnable() {
            public void run() {
              try {
                Thread.sleep(15 * 1000L);
              } catch (InterruptedException e) {
              }

              if (!BackupHelper.isDeviceIdle(context)) {
                BackupHelper.restartFailedBackup(context);
              }

            }
          };
          new Thread(runnable).start();

        } else {
          BackupHelper.abortForDozeMode(context);
        }
      }
    };
    registerReceiver(idleReceiver, filterIdleIntent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Both receivers are unregistered here so they do not outlive the service.
    unregisterReceiver(idleReceiver);
    unregisterReceiver(powerSaveReceiver);
    String TAG = this.getClass().getName();

  }

}
