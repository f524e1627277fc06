package com.garvimex.registration.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.garvimex.base.data.model.ClientManager;

/**
 * Base class for wakeful intent services that run only once the client has an API key.
 */
public abstract class WakefulIntentService extends IntentService {
  ClientManager settings = null;

  public WakefulIntentService(String name) {
    super(name);
    setIntentRedelivery(false);
  }

  /**
   * Lets a ClientManager and base context be injected. Otherwise settings are fetched on the first
   * intent.
   */
  public WakefulIntentService(String name, Context context, ClientManager settings) {
    super(name);
    setIntentRedelivery(false);
    this.settings = settings;
    attachBaseContext(context);
  }

  @Override
  public void onHandleIntent(Intent intent) {
    if (intent != null) {
      try {
        if (settings == null) {
          settings = ClientManager.getInstance(this);
        }
        if (isEnabled(intent)) {
          handleTask(intent);
        }
      } finally {
        // Runs even if handleTask throws, so the wake lock taken by the starting receiver is
        // released.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
      }
    }
  }

  public boolean isEnabled(Intent intent) {
    return settings.hasApiKey();
  }

  public abstract void handleTask(Intent intent);
}
