package com.garnenex.dm.command;

import android.content.Context;

import com.garnenex.base.service.AbstractWakefulService;
import com.garnenex.base.update.service.DataUpdateService;

/**
 * A command that asks the device to sync with the server now: it starts the data update, whose
 * response carries the device's new state.
 */
public class SyncCommand extends AbstractCommand {

    @Override
    public void execute(Context context) throws InvalidCommandException {
        AbstractWakefulService.startWakeful(context.getApplicationContext(), DataUpdateService.class);
    }
}
