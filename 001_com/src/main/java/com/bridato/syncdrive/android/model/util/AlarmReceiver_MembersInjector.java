/*
 * Static helpers that set AlarmReceiver's two package-private injected fields, log and
 * alarmReceiverDelegate, from outside the receiver; they reach them by sharing its package.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class AlarmReceiver_MembersInjector {
  public static void injectLog(AlarmReceiver instance, Log log) {
    instance.log = log;
  }

  public static void injectAlarmReceiverDelegate(AlarmReceiver instance,
      AlarmReceiverDelegate alarmReceiverDelegate) {
    instance.alarmReceiverDelegate = alarmReceiverDelegate;
  }
}
