package com.garnenex.dm.command;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A remote command from the server, run with the extras it came with.
 */
public abstract class AbstractCommand {
    private Map<String, String> extras = Collections.emptyMap();

    public void setExtras(Map<String, String> extras) {
        this.extras = extras != null ? new HashMap<>(extras) : Collections.<String, String>emptyMap();
    }

    /** The extra's value, or null when the command has none by that name. */
    public String getExtra(String name) {
        return extras.get(name);
    }

    public abstract void execute(Context context) throws InvalidCommandException;
}
