package com.garvimex.diagnostic.appusage.cache;

import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.List;

/**
 * Where the list of unused apps is kept between scans.
 */
public interface UnusedAppStorage {
    void saveUnusedApps(List<UnusedApp> unusedApps);

    List<UnusedApp> loadUnusedApps();
}
