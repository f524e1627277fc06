/*
 * Contract for loading and persisting a Config as one map.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

public interface ConfigStore {
    public Config getConfig();
    public void saveConfig(Config config);
}
