package com.garnenex.dm.command;

import android.content.Context;

import com.garvimex.android.base.data.model.DeviceUpdateCommand;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;
import com.garnenex.base.util.ErrorReporter2;

/**
 * Runs the commands that come back in a device update response, in their order. A command that
 * fails is reported and the rest still run.
 */
public class CommandResponseHandler extends DeviceUpdateResponseHandler {
    @Override
    public void apply(Context context, DeviceUpdateResponse response) {
        if (response.commands == null) {
            return;
        }
        for (DeviceUpdateCommand command : response.commands) {
            try {
                CommandDispatcher.dispatch(context, command.type, command.extras);
            } catch (InvalidCommandException e) {
                ErrorReporter2.getInstance().logError("Invalid command " + command.type, e);
            }
        }
    }
}
