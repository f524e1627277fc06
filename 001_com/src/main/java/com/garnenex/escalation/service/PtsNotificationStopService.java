/*
 * Background service whose work runs through the base class's wakeful handling. That work cancels
 * the scheduled PTS notification, then removes the persistent PTS notification. Each run builds
 * fresh helper objects from the service context.
 */
package com.garnenex.escalation.service;

import android.content.Intent;

import com.garnenex.base.service.AbstractWakefulService;
import com.garnenex.escalation.action.PtsNotificationScheduler;
import com.garnenex.escalation.notification.PersistentPtsNotification;

public class PtsNotificationStopService extends AbstractWakefulService {

    public PtsNotificationStopService(String name) {
        super(name);
    }

    /**
     * No-argument constructor that the platform uses to instantiate the service. It supplies a
     * fixed worker name.
     */
    public PtsNotificationStopService() {
        this("pts_notification_stop_service");
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        new PtsNotificationScheduler(context).cancelNotification();
        new PersistentPtsNotification(context).cancel();
    }
}
