/*
 * One-shot service connection. When the bind completes, it hands the service binder to its
 * callback, optionally starts the service, and then unbinds itself, so each instance serves a
 * single request.
 */
package com.garvimex.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnenex.common.util.Callback;

public final class BoundServiceConnection implements ServiceConnection {

  public final Callback callback;
  public final boolean startAfterBind;
  public final Context context;
  public final Intent serviceIntent;

  public BoundServiceConnection(Callback callback, boolean startAfterBind, Context context, Intent serviceIntent) {
    this.callback = callback;
    this.startAfterBind = startAfterBind;
    this.context = context;
    this.serviceIntent = serviceIntent;
  }

  @Override
  public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    try {
      callback.complete((NetworkConnectivityService.LocalBinder) iBinder);
    } finally {
      // The finally block releases the bind even if the callback throws. Starting before unbinding
      // means an add-listener bind does not let the service be destroyed once the last binding is
      // dropped.
      if (startAfterBind) {
        context.startService(serviceIntent);
      }
      context.unbindService(this);
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName componentName) {
  }
}
