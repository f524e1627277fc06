/*
 * Keeps the command dispatcher in step with the enabled client features. onChanged reads the
 * ClientFeatureDao and, for each of locate, lock, alert and wipe, registers the remote command
 * names when the feature is on or unregisters them when it is off; ChangeSettingCommand is
 * registered either way. onStart runs the same pass, then adds a status request enricher to the
 * update listener registry.
 */
package com.garnenex.dm.module;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.helper.UpdateListenerRegistry;
import com.garnenex.base.module.FeatureChangeListener;
import com.garnenex.dm.alert.command.StartAlertCommand;
import com.garnenex.dm.alert.command.StopAlertCommand;
import com.garnenex.dm.command.CommandDispatcher;
import com.garnenex.dm.command.RequestSettingsConfirmationCommand;
import com.garnenex.dm.locate.command.TrackCommand;
import com.garnenex.dm.locate.command.TrackStopCommand;
import com.garnenex.dm.lock.command.LockCommand;
import com.garnenex.dm.lock.command.UnlockCommand;
import com.garnenex.dm.status2.DeviceStatusRequestEnricher;
import com.garnenex.dm.wipe.WipeCommand;

public class DeviceManagementFeatureListener extends FeatureChangeListener {

    @Override
    public void onStart(Context context) {
        onChanged(context);
        // A new enricher instance is added on every onStart call.
        UpdateListenerRegistry.getInstance().addEventListener(new DeviceStatusRequestEnricher());
    }

    @Override
    public void onChanged(Context context) {
        ClientFeatureDao dao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        if (dao.isEnabled("dm.locate")) {
            // Keys are the names incoming commands carry and need not match the class:
            // "StopTrackCommand" maps to TrackStopCommand, and below "AlertCommand" and
            // "SilenceCommand" map to StartAlertCommand and StopAlertCommand.
            CommandDispatcher.register("TrackCommand", TrackCommand.class);
            CommandDispatcher.register("StopTrackCommand", TrackStopCommand.class);
        } else {
            CommandDispatcher.unregister("TrackCommand");
            CommandDispatcher.unregister("StopTrackCommand");
        }

        if (dao.isEnabled("dm.lock")) {
            CommandDispatcher.register("LockCommand", LockCommand.class);
            CommandDispatcher.register("UnlockCommand", UnlockCommand.class);
        } else {
            CommandDispatcher.unregister("LockCommand");
            CommandDispatcher.unregister("UnlockCommand");
        }

        if (dao.isEnabled("dm.alert")) {
            CommandDispatcher.register("AlertCommand", StartAlertCommand.class);
            CommandDispatcher.register("SilenceCommand", StopAlertCommand.class);
        } else {
            CommandDispatcher.unregister("AlertCommand");
            CommandDispatcher.unregister("SilenceCommand");
        }

        if (dao.isEnabled("dm.wipe")) {
            CommandDispatcher.register("WipeCommand", WipeCommand.class);
        } else {
            CommandDispatcher.unregister("WipeCommand");
        }

        // Registered outside any feature check, so setting-change commands stay dispatchable even
        // with every feature off.
        CommandDispatcher.register("ChangeSettingCommand", RequestSettingsConfirmationCommand.class);
    }

}
