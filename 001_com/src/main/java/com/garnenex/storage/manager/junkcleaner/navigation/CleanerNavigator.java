package com.garnenex.storage.manager.junkcleaner.navigation;

import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.data.UnusedFile;

import java.util.HashMap;

/**
 * <p>Interface for navigation from the Junk Cleaner
 */
public interface CleanerNavigator {
    /**
     * <p>Open details of unused apps passing the provided HashMap of UnusedApps
     * and their selection status
     * @param items HashMap of UnusedApps and their selection status
     */
    void openAppDetails(HashMap<UnusedApp, Boolean> items);

    /**
     * <p>Open details of unused files passing the provided HashMap of UnusedFiles
     * and their selection status
     * @param items HashMap of UnusedFiles and their selection status
     */
    void openFileDetails(HashMap<UnusedFile, Boolean> items);

    /**
     * Open cleaner activity to clean the provided selection
     * @param unusedApps HashMap of UnusedApps and their selection status
     * @param unusedFiles HashMap of UnusedFiles and their selection status
     */
    void openCleaner(HashMap<UnusedApp, Boolean> unusedApps, HashMap<UnusedFile, Boolean> unusedFiles);
}
