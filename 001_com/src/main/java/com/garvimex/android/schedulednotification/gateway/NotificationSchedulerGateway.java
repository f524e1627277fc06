/*
 * Two bulk operations with no arguments: scheduleAll and cancelAll.
 */
package com.garvimex.android.schedulednotification.gateway;

public interface NotificationSchedulerGateway {

  void scheduleAll();
  void cancelAll();
}
