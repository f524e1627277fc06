/*
 * Always builds a GlobalSettingsProvider over the given ContentResolver, whatever the API level.
 */
package com.garvimex.diagnostic.data.provider.settings;

import android.content.ContentResolver;

public final class SettingsProviderFactory {

    public static SettingsProvider create(ContentResolver cr) {
        return new GlobalSettingsProvider(cr);
    }
}
