/*
 * Stores a backup reminder as a time in milliseconds plus a non-null BackupReminderType;
 * getReminderType may return null, so callers must handle a missing type.
 */
package com.garvimex.android.minonia.gateway;

import com.garvimex.android.schedulednotification.configurator.BackupReminderType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BackupReminderPreferenceGateway {

  void saveReminder(long timeInMillis, @NotNull BackupReminderType type);
  @Nullable BackupReminderType getReminderType();
  long getLastReminderTime();
  void clearReminder();
}
