package com.garvimex.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.garvimex.GarviMexApi;
import com.garvimex.base.data.storage.ClientFeatureDao2;

/**
 * Base class for wakeful intent services that run only when the SDK is initialized
 * and their task is enabled.
 */
public abstract class ScheduledIntentService extends IntentService {

   private String taskName;

   /**
    * taskName is the feature name checked in shouldRun.
    */
   public ScheduledIntentService(String name, String taskName) {
      super(name);
      this.taskName = taskName;
      setIntentRedelivery(false);
   }

   @Override
   public void onHandleIntent(Intent intent) {
      if (intent != null) {
         try {
            if (shouldRun(intent)) {
               doTask(intent);
            }
         } finally {
            // Releases the wake lock whether doTask ran, was skipped or threw.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
         }
      }
   }

   /**
    * Checked on every intent, so a task disabled after scheduling is skipped when it arrives.
    */
   protected boolean shouldRun(Intent intent) {
      return GarviMexApi.getInstance(this).isInitialized() && ClientFeatureDao2.isEnabled(taskName);
   }

   public abstract void doTask(Intent intent);
}
