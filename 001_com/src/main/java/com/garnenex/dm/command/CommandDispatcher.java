package com.garnenex.dm.command;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs remote commands by their type name. Features register the commands they handle while they
 * are enabled; a command of a type that nothing registered is not run.
 */
public final class CommandDispatcher {
    private static final Map<String, Class<? extends AbstractCommand>> commands = new ConcurrentHashMap<>();

    private CommandDispatcher() {
    }

    public static void register(String type, Class<? extends AbstractCommand> commandClass) {
        commands.put(type, commandClass);
    }

    public static void unregister(String type) {
        commands.remove(type);
    }

    public static boolean isRegistered(String type) {
        return type != null && commands.containsKey(type);
    }

    /**
     * Runs the command registered for type with the given extras. Returns false when no command is
     * registered for it.
     */
    public static boolean dispatch(Context context, String type, Map<String, String> extras)
            throws InvalidCommandException {
        Class<? extends AbstractCommand> commandClass = type != null ? commands.get(type) : null;
        if (commandClass == null) {
            return false;
        }
        AbstractCommand command;
        try {
            command = commandClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new InvalidCommandException("Cannot create " + commandClass.getName());
        }
        command.setExtras(extras);
        command.execute(context);
        return true;
    }
}
