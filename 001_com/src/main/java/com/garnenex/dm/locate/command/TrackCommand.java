/*
 * Turns location tracking on when a remote command arrives. execute builds a TrackingSettings over
 * the shared key-value DAO, stamps the request time and sets the tracking flag. It then records a
 * TrackEnabledEvent in the device event store and starts RemoteConnectionService. The helpers read
 * the context and settings fields that execute fills first, so they only work when called from
 * execute.
 */
package com.garnenex.dm.locate.command;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.g.TrackingSettings;
import com.garnenex.dm.locate.service.RemoteConnectionService;

public class TrackCommand extends AbstractCommand {

    private Context context;
    private TrackingSettings locationSettings;

    @Override
    public void execute(Context context) {
        this.context = context;
        // Must run first: both setters below dereference locationSettings, which stays null until
        // this assigns it.
        initLocationSettings();
        recordTrackStart();
        setTrackingEnabled();
        reportTrackEnabled();
        startRemoteService();
    }

    private void initLocationSettings() {
        FileKeyValueDao dao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        locationSettings = new TrackingSettings(dao);
    }

    private void setTrackingEnabled() {
        locationSettings.setTrackingEnabled(true);
    }

    private void recordTrackStart() {
        locationSettings.setTrackingRequestedAt(System.currentTimeMillis());
    }

    private void reportTrackEnabled() {
        CoreDatabaseHelper.getInstance(context)
                .getDeviceEventStore()
                .recordEvent("TrackEnabledEvent");
    }

    private void startRemoteService() {
        context.startService(new Intent(context, RemoteConnectionService.class));
    }

}
