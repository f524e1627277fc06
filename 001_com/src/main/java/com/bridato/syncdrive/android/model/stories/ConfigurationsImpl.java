/*
 * Supplies the stories Configurations contract as a single injectable instance that keeps the
 * ApiConfigManager handed to it.
 */
package com.bridato.syncdrive.android.model.stories;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.stories.api.Configurations;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigurationsImpl implements Configurations {
    /**
     * Public, so callers can reach the application API configuration through this object.
     */
    public final ApiConfigManager apiConfigManager;

    @Inject
    public ConfigurationsImpl(ApiConfigManager apiConfigManager, DataStorage dataStorage) {
        this.apiConfigManager = apiConfigManager;
    }
}
