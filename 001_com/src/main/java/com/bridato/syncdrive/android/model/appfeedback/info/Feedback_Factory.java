/*
 * Provider that creates a new Feedback on every get(), passing in the ConfigManager from its
 * provider.
 */
package com.bridato.syncdrive.android.model.appfeedback.info;

import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class Feedback_Factory implements Provider {
    public final Provider<ConfigManager> configManagerProvider;

    public Feedback_Factory(Provider<ConfigManager> configManagerProvider) {
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public Object get() {
        // The ConfigManager is fetched on each call, so its sharing depends on that provider's
        // scope.
        return new Feedback(configManagerProvider.get());
    }
}
