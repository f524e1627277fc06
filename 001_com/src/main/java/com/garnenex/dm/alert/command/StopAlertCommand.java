/*
 * Stops the alarm service and clears the persisted alerting flag. The service's playback loop
 * checks that flag on every pass, so either step alone ends the alarm.
 */
package com.garnenex.dm.alert.command;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.dm.alert.service.AudioAlertService;
import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.g.TrackingSettings;

public class StopAlertCommand extends AbstractCommand {
	@Override
	public void execute(Context context) {
		Intent intent = new Intent(context, AudioAlertService.class);
		context.stopService(intent);

		setAlertActive(new TrackingSettings(new FileKeyValueDao(context)));
	}

	private void setAlertActive(TrackingSettings settings) {
		settings.setAlertingEnabled(false);
	}
}
