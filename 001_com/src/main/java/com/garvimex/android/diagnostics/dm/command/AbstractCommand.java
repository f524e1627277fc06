package com.garvimex.android.diagnostics.dm.command;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * A device command that JS sends through processCommands; extras are its string parameters.
 */
public abstract class AbstractCommand {

    public Map<String, String> extras = Collections.emptyMap();

    /**
     * Runs the command and returns its result for the COMMAND_EXECUTED_EVENT report.
     */
    public abstract String execute(Context context);
}
