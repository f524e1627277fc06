/*
 * Foreground service that holds a remote session. Each start reads a target activity class name
 * from the intent, builds a RemoteSessionControllerImpl around it, registers a receiver for
 * "REMOTE_SUPPORT_SESSION" broadcasts and shows the controller's notification. When a broadcast
 * reports that a guest joined, the controller launches the target activity. onDestroy cancels the
 * notification and unregisters the receiver, and binding is not supported.
 */
package com.garnenex.zaltaro.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.garnenex.zaltaro.control.RemoteSessionController;
import com.garnenex.zaltaro.control.RemoteSessionControllerImpl;
import com.garnenex.zaltaro.control.ZaltaRoBroadcasterImpl;
import com.garnenex.tmobile.intent.SessionIntent;

public class ZaltaRoService extends Service {

  RemoteSessionController session;

  public ZaltaRoService() {
  }

  private BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only guest-joined events are acted on, and all other broadcasts are ignored.
      SessionIntent sessionIntent = SessionIntent.from(intent);
      if (sessionIntent.isGuestJoined()) {
        //launch the DVC Activity
        session.launchTargetActivity();
      }
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    // TODO: Return the communication channel to the service.
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String dvcActivity = intent.getStringExtra("TARGET_ACTIVITY");
    // An unknown class name leaves activity null, and the controller is still created with that
    // null.
    Class activity = null;
    try {
      activity = Class.forName(dvcActivity);
    } catch (ClassNotFoundException e) {
      activity = null;
    }
    // onStartCommand must run before onDestroy or any broadcast, because both use the session
    // created here.
    session = new RemoteSessionControllerImpl(this, activity);
    registerSessionReceiver();
    startForegroundNotification();
    // Not sticky: the session dies with the process, and a sticky restart brings a null intent.
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    session.cancelNotification();
    unregisterSessionReceiver();
  }

  private void startForegroundNotification() {
    session.showNotification();
    startForeground(session.getNotificationId(), session.getNotification());
  }

  private void registerSessionReceiver() {
    ZaltaRoBroadcasterImpl.registerNotExported(this, sessionReceiver, new IntentFilter("REMOTE_SUPPORT_SESSION"));
  }

  private void unregisterSessionReceiver() {
    unregisterReceiver(sessionReceiver);
  }

}
