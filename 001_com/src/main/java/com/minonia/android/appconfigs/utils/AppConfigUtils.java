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

    public final File getAppConfigFile() {
        // Gives "<filesDir>//appconfig.json". java.io.File collapses the doubled separator to one.
        String fileName = context.getFilesDir() + "//appconfig.json";
        return new File(fileName);
    }

}
