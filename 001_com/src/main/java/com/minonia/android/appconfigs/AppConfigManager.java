package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the app configs (appconfig.json, narrowed to the selected environment) and what loads
 * them.
 */
@Singleton
public class AppConfigManager {

    public final Context context;
    public final Log log;
    public final GsonUtils gsonUtils;
    public final AppConfigs appConfigs;
    public final AppConfigUpdater appConfigUpdater;
    public final AppConfigUtils appConfigUtils;

    @Inject
    public AppConfigManager(Context context, Log log, GsonUtils gsonUtils, AppConfigs appConfigs,
            AppConfigUpdater appConfigUpdater, AppConfigUtils appConfigUtils) {
        this.context = context;
        this.log = log;
        this.gsonUtils = gsonUtils;
        this.appConfigs = appConfigs;
        this.appConfigUpdater = appConfigUpdater;
        this.appConfigUtils = appConfigUtils;
    }

    /**
     * The value of the named config, or "" when there is none.
     */
    public String getAppConfigValue(String name) {
        return appConfigs.getConfig(name);
    }

    /** Whether environment selection and config logging are on. */
    public AppConfigUtils getSettings() {
        return appConfigUtils;
    }

    public String getString(String name) {
        return getAppConfigValue(name);
    }
}
