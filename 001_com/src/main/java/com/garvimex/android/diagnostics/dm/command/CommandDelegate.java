package com.garvimex.android.diagnostics.dm.command;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.android.base.data.model.DeviceUpdateCommand;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Runs device commands by type through the command classes registered in commands.
 */
public final class CommandDelegate {

    public static final HashMap<String, Class<? extends AbstractCommand>> commands = new HashMap<>();
    public static final LogHelper logger = new LogHelper(CommandDelegate.class);

    private CommandDelegate() {
    }

    /**
     * Runs each command in order and returns, by command type, its result or its error. A type
     * that nothing registered is reported as not supported.
     */
    public static JSONObject executeCommands(Context context, List<DeviceUpdateCommand> commandList) {
        JSONObject results = new JSONObject();
        for (DeviceUpdateCommand deviceUpdateCommand : commandList) {
            String result;
            Class<? extends AbstractCommand> commandClass = commands.get(deviceUpdateCommand.type);
            if (commandClass == null) {
                result = "not supported";
            } else {
                try {
                    AbstractCommand command = commandClass.newInstance();
                    command.extras = deviceUpdateCommand.extras;
                    result = command.execute(context);
                } catch (InstantiationException | IllegalAccessException | RuntimeException e) {
                    logger.debug("Command " + deviceUpdateCommand.type + " failed: " + e);
                    result = "error: " + e.getMessage();
                }
            }
            try {
                results.put(deviceUpdateCommand.type, result);
            } catch (JSONException ignored) {
            }
        }
        return results;
    }
}
