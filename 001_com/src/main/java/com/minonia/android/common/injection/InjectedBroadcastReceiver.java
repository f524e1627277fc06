package com.minonia.android.common.injection;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.minonia.android.cloud.sdk.di.CloudSdkInjector;

public abstract class InjectedBroadcastReceiver extends BroadcastReceiver {

  /**
   * Injects this receiver's fields from the cloud SDK component.
   *
   * @return false when injection failed, so onReceive must not use the injected fields
   */
  protected final boolean inject(Context context) {
    try {
      CloudSdkInjector.injectBroadcastReceiver(this, context);
      return true;
    } catch (Exception e) {
      android.util.Log.e("InjectedBroadcastReceiver", "Failed to inject receiver", e);
      return false;
    }
  }
}
