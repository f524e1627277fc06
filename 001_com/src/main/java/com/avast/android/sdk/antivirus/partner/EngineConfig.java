/*
 * Wraps a settings holder for engine setup. The nested Builder creates a settings builder by
 * reflection and turns its result into an EngineConfig.
 */
package com.avast.android.sdk.antivirus.partner;

import com.avast.android.urlinfo.obfuscated.SettingsHolder;
import com.avast.android.urlinfo.obfuscated.SettingsHolderImpl;

public class EngineConfig {

    public SettingsHolder settings;

    private EngineConfig() {
    }

    public EngineConfig(SettingsHolder settings) {
        this.settings = settings;
    }

    public final static class Builder {
        public SettingsHolder.Builder builder;
        public EngineConfig config;
        public Class<? extends SettingsHolder.Builder> builderClass = SettingsHolderImpl.Builder.class;

        public Builder() {
            try {
                // newInstance needs a public no-argument constructor on builderClass, and its
                // checked failures are rethrown as IllegalArgumentException.
                builder = builderClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Builder type is not correct");
            }
        }

        public EngineConfig build() {
            // Each call builds a new EngineConfig from the current builder state and keeps it in
            // config.
            config = new EngineConfig(builder.build());
            return config;
        }
    }
}
