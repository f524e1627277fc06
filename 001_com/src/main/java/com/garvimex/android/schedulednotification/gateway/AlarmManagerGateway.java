/*
 * Schedules alarms keyed by an integer request id with a non-null Bundle of extras, either without
 * a time or at a given millisecond time.
 */
package com.garvimex.android.schedulednotification.gateway;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface AlarmManagerGateway {
  void scheduleAlarm(int requestId, @NotNull Bundle extras);
  void scheduleAlarmAt(int requestId, long timeInMillis, @NotNull Bundle extras);
}
