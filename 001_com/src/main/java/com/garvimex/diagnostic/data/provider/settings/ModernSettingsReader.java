/*
 * Behaves like GlobalSettingsReader, except that install_non_market_apps is read from the Secure
 * table again instead of the Global table.
 */
package com.garvimex.diagnostic.data.provider.settings;

import android.content.ContentResolver;

public final class ModernSettingsReader extends GlobalSettingsReader {

    public ModernSettingsReader(ContentResolver resolver) {
        super(resolver);
    }

    @Override
    public final String getInstallNonMarketApps() {
        return readSecureSetting("install_non_market_apps");
    }
}
