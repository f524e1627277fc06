/*
 * Singleton that holds the shared ConfigManager, obtained by injection, and defines no methods.
 */
package com.bridato.syncdrive.android.model.appfeedback.info;

import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Feedback {
    public final ConfigManager configManager;

    @Inject
    public Feedback(ConfigManager configManager) {
        this.configManager = configManager;
    }
}
