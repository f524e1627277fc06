package com.jalrorio.magnetbasics;

/**
 * Key/value store and request log that HasJava is handed; ProviderCallback extends it.
 */
public abstract class DatabaseCallback {
    public abstract boolean keyValueExists(String key);

    public abstract String getKeyValue(String key);

    public abstract boolean deleteKeyValue(String key);

    public abstract boolean putKeyValue(String key, String value);

    public abstract boolean putEncryptedKeyValue(String key, String value);

    public abstract void logNetworkRequest(String url);
}
