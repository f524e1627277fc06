package com.garnenex.diagnostic.data.source;

import java.io.IOException;

/**
 * Reads the version name that the app store lists for this app.
 */
public interface AppStoreClient {
    /** The listed version name, or null when the listing shows none. */
    String fetchVersionName() throws IOException;
}
