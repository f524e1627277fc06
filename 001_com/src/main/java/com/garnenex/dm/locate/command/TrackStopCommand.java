/*
 * Reverses TrackCommand: execute builds a TrackingSettings over the key-value DAO, clears the
 * tracking flag, records a TrackDisabledEvent and stops RemoteConnectionService. It writes no
 * timestamp, so the stored request time stays as TrackCommand left it.
 */
package com.garnenex.dm.locate.command;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.g.TrackingSettings;
import com.garnenex.dm.locate.service.RemoteConnectionService;

public class TrackStopCommand extends AbstractCommand {

    private Context context;
    private TrackingSettings locationSettings;

    @Override
    public void execute(Context context) {
        this.context = context;
        initLocationSettings();
        setTrackingDisabled();
        reportTrackDisabled();
        stopRemoteService();
    }

    private void initLocationSettings() {
        FileKeyValueDao dao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        locationSettings = new TrackingSettings(dao);
    }

    private void setTrackingDisabled() {
        locationSettings.setTrackingEnabled(false);
    }

    private void reportTrackDisabled() {
        CoreDatabaseHelper.getInstance(context)
                .getDeviceEventStore()
                .recordEvent("TrackDisabledEvent");
    }

    /**
     * If the service is not bound, stopping it makes Android call its onDestroy, which ends the
     * tracking session there.
     */
    private void stopRemoteService() {
        context.stopService(new Intent(context, RemoteConnectionService.class));
    }

}
