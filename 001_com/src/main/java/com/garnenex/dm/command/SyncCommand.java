package com.garnenex.dm.command;

import android.content.Context;

import com.garnenex.base.controller.StartupTaskRunner;

/**
 * The server's "DeactivateCommand": wipes the app's data and state as the local deactivation in the
 * developer settings does, and ends the process.
 */
public class SyncCommand extends AbstractCommand {
    @Override
    public void execute(Context context) {
        StartupTaskRunner.create(context.getApplicationContext()).runAll();
    }
}
