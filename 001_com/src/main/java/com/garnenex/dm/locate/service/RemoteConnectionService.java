/*
 * Hosts a tracking session for as long as the service lives: onCreate builds an alarm scheduler
 * and a TrackingManager wired to the shared TrackingSettings, then starts the session, and
 * onDestroy stops it. onStartCommand keeps or cancels the scheduled alarm depending on whether the
 * manager reports ready. The service implements ConnectionStopListener, whose onStopRequested
 * cancels the alarm before stopSelf.
 */
package com.garnenex.dm.locate.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.service.AbstractService;
import com.garnenex.base.service.ServiceAlarmScheduler;
import com.garnenex.base.update.sync.UpdateSyncManager;
import com.garnenex.dm.listener.ConnectionStopListener;
import com.garnenex.dm.f.StatusTracker;
import com.garnenex.dm.g.StatusCollector;
import com.garnenex.dm.g.TrackingSettings;
import com.garnenex.dm.status.StatusUpdateClient;
import com.garnenex.dm.tracking.TrackingManager;

public class RemoteConnectionService extends AbstractService implements ConnectionStopListener {

    private TrackingManager connectionManager;
    private ServiceAlarmScheduler serviceLifecycle;
    private final IBinder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        initServiceLifecycle();
        initConnectionManager();
        startConnectionManager();
    }

    private void initServiceLifecycle() {
        serviceLifecycle = new ServiceAlarmScheduler(this, getClass());
    }

    private void initConnectionManager() {
        // Uses the context field inherited from AbstractService; StatusTracker and the manager
        // receive the same TrackingSettings instance, so both work on one object.
        FileKeyValueDao dao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        TrackingSettings locationSettings = new TrackingSettings(dao);
        connectionManager = new TrackingManager(
                new StatusTracker(locationSettings),
                new StatusCollector(context),
                new StatusUpdateClient(context),
                UpdateSyncManager.create(context),
                locationSettings);
    }

    private void startConnectionManager() {
        connectionManager.startSession(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (connectionManager.isReady()) {
            // Schedules the alarm only for a start without an action, such as the plain
            // startService from TrackCommand or a restart that delivers a null intent; starts
            // carrying an action leave the schedule unchanged.
            if (intent == null || intent.getAction() == null) {
                serviceLifecycle.schedule();
            }
        } else {
            serviceLifecycle.cancel();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStopRequested() {
        serviceLifecycle.cancel();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        connectionManager.stopSession();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
