/*
 * Keeps the client's credentials (client id, API key, app key) and its group id as strings in a
 * key-value store. Registration writes them all at once; deactivation records the API key in the
 * deactivation registry, sets a deactivated flag and removes the credentials. Writes go through
 * writeValue, which rejects empty keys and, unless allowed, empty values. storeValueSafely reports
 * such failures to the bug tracker and returns false instead of throwing.
 */
package com.garvimex.base.data.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.network.DeactivatedKeyList;
import com.garvimex.base.data.network.DeactivationRegistry;
import com.garvimex.base.data.network.KeyValueStore;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.registration.data.model.RegistrationResponse;

import java.sql.SQLException;

public final class ClientManager {

    private static final String CLIENT_ID = "client_id";
    private static final String API_KEY = "api_key";
    private static final String APP_KEY = "app_key";
    private static final String GROUP_ID = "group_id";
    private static final String CLIENT_DEACTIVATED = "client_deactivated";

    public final DeactivationRegistry clientRepository;
    public final KeyValueStore keyValueStore;
    public final AppInfo appInfo;

    @VisibleForTesting
    private ClientManager(KeyValueStore keyValueStore, AppInfo appInfo, DeactivationRegistry clientRepository) {
        this.keyValueStore = keyValueStore;
        this.appInfo = appInfo;
        this.clientRepository = clientRepository;
    }

    /**
     * Each call builds a new store and a new manager; nothing is cached here.
     */
    public static synchronized ClientManager getInstance(Context context) {
        FileKeyValueStore store = new FileKeyValueStore(context);
        return new ClientManager(store, AppInfo.load(context), new DeactivatedKeyList(store));
    }

    public final void setFlag(String flag, boolean value) {
        // String.valueOf gives "true" or "false", so the value is never empty.
        storeValueSafely(flag, String.valueOf(value), false);
    }

    public final boolean hasApiKey() {
        // Both checks are needed: a key can be present while holding an empty string.
        return keyValueStore.contains(API_KEY) && StringUtils.notEmpty(getApiKey());
    }

    public final void deactivate(String apiKey) {
        // The key is handed to the registry first; the flag is set and the credentials removed
        // afterwards.
        clientRepository.deactivate(apiKey);

        keyValueStore.remove(APP_KEY);
        setFlag(CLIENT_DEACTIVATED, true);
        clearCredentials();
    }

    public final synchronized boolean saveRegistration(RegistrationResponse registration, ClientInfo client)
            throws RuntimeException, SQLException {
        boolean success = true;

        // Any missing part rejects the whole registration and writes nothing.
        if (registration == null || StringUtils.isEmpty(registration.apiKey)
                || StringUtils.isEmpty(client.appKey) || StringUtils.isEmpty(client.clientId)) {
            success = false;
        } else {
            writeValue(API_KEY, registration.apiKey, false);
            writeValue(APP_KEY, client.appKey, false);
            writeValue(CLIENT_ID, client.clientId, false);

            // The group may be empty, and a failed group write is reported without turning success
            // to false.
            storeValueSafely(GROUP_ID, registration.group, true);
        }
        return success;
    }

    public final String getApiKey() {
        return keyValueStore.getString(API_KEY);
    }

    public final Maybe<String> getClientId() {
        String clientId = keyValueStore.getString(CLIENT_ID);

        if (clientId != null) {
            return Maybe.just(clientId);
        } else {
            // A missing client id clears the API key and app key too, so the credentials are kept
            // all together or not at all.
            clearCredentials();
            return Maybe.nothing();
        }
    }

    @Nullable
    public final String getAppKey() {
        return keyValueStore.getString(APP_KEY);
    }

    private boolean storeValueSafely(String key, String value, boolean allowEmpty) {
        boolean success;

        try {
            writeValue(key, value, allowEmpty);
            success = true;
        } catch (Exception e) {
            success = false;
            BugTracker.report("Unable to store key " + key, e);
        }
        return success;
    }

    private synchronized void writeValue(String key, String value, boolean allowEmpty)
            throws IllegalArgumentException {
        // allowEmpty relaxes only the value check; the key must never be empty.
        if (StringUtils.isEmpty(key) || (!allowEmpty && StringUtils.isEmpty(value))) {
            throw new IllegalArgumentException(
                    "Invalid input: name or value can not be empty!");
        }

        keyValueStore.putString(key, value);
    }

    public final Maybe<ClientInfo> getClientInfo() {
        // Reading the client id can clear stored credentials as a side effect.
        return getClientId().hasValue()
                ? Maybe.just(ClientInfo.create(appInfo))
                : Maybe.nothing();
    }

    private void clearCredentials() {
        keyValueStore.remove(CLIENT_ID);
        keyValueStore.remove(API_KEY);
        keyValueStore.remove(APP_KEY);
    }
}
