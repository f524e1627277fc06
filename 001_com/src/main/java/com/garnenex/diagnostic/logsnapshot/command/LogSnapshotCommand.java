/*
 * Handles a device-management command by starting the logcat snapshot service, but only when the
 * diagnostic.support feature is enabled; otherwise the command does nothing and throws nothing.
 */
package com.garnenex.diagnostic.logsnapshot.command;

import android.content.Context;
import android.content.Intent;

import com.garnenex.diagnostic.logsnapshot.service.LogSnapshotUploadService;
import com.garnenex.diagnostic.module.DiagnosticFeatureListener;
import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.command.InvalidCommandException;

/**
 * Starts the service that captures a logcat snapshot, provided diagnostic
 * support is enabled.
 */
public class LogSnapshotCommand extends AbstractCommand {
	@Override
	public void execute(Context context) throws InvalidCommandException {
		if (DiagnosticFeatureListener.isSupportEnabled(context)) {
			// A repeated command reaches the same service, which starts a new capture only when
			// none is running.
			context.startService(new Intent(context, LogSnapshotUploadService.class));
		}
	}
}
