/*
 * The two reminder cadences, monthly and weekly, that the preference gateway stores with a
 * reminder time.
 */
package com.garvimex.android.schedulednotification.configurator;

public enum BackupReminderType {
  MONTHLY,
  WEEKLY;
}
