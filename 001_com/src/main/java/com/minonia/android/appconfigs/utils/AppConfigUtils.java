/*
 * Holds the Context and two build flags. Each flag is exposed under a second name: developer
 * options gate environment selection and debug logging of config loads, and the debuggable flag
 * gates logging of loaded configs. Also gives the location of the app config JSON inside the app's
 * files directory.
 */
package com.minonia.android.appconfigs.utils;

import android.content.Context;

import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class AppConfigUtils {
    public final Context context;
    public final boolean developerOptionsEnabled;
    public final boolean buildDebuggable;

    @Inject
    public AppConfigUtils(
            Context context,
            Log log,
            @Named("build-debuggable") boolean buildDebuggable,
            @Named("developer-options-enabled") boolean developerOptionsEnabled) {
        this.context = context;
        this.developerOptionsEnabled = developerOptionsEnabled;
        this.buildDebuggable = buildDebuggable;
    }

    /** The environment can be picked when developer options are on. */
    public boolean getEnvironmentSelectionEnabled() {
        return developerOptionsEnabled;
    }

    /** The loaded configs are logged in debuggable builds. */
    public boolean getLoggingEnabled() {
        return buildDebuggable;
    }

    public final File getConfigFile() {
        // Joining "//appconfig.json" onto a files dir such as /x/files gives
        // /x/files//appconfig.json, and java.io.File folds the double slash, so the path becomes
        // /x/files/appconfig.json.
        String fileName = context.getFilesDir() + "//appconfig.json";
        return new File(fileName);
    }

}
