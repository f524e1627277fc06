/*
 * Keeps the client's credentials, client_id, api_key and app_key, in a key-value store, together
 * with a comma-separated list of deactivated keys read through DeactivatedKeysReader. Reads and
 * writes cast the store to KeyValueDao, so the DataSource2 passed in must be a KeyValueDao.
 * storeClientInfo and setValue are synchronized on the instance; the other methods are not.
 */
package com.garvimex.base.data.model;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.provider.DataSource2;
import com.garvimex.base.data.provider.DeactivatedKeysReader;

import java.sql.SQLException;

public final class CredentialsManager {

    public final DataSource2 keyValueStore;
    public final DeactivatedKeysReader deactivatedKeys;
    public final AppInfo appInfo;

    public static synchronized CredentialsManager create(Context context) {
        KeyValueDao keyValueDao = new KeyValueDao(context);
        return new CredentialsManager(keyValueDao, AppInfo.load(context), new DeactivatedKeysReader(keyValueDao));
    }

    @VisibleForTesting
    public CredentialsManager(DataSource2 keyValueDao, AppInfo appInfo, DeactivatedKeysReader deactivatedKeysReader) {
        this.keyValueStore = keyValueDao;
        this.appInfo = appInfo;
        this.deactivatedKeys = deactivatedKeysReader;
    }

    public void clearCredentials() {
        ((KeyValueDao) keyValueStore).remove("client_id");
        ((KeyValueDao) keyValueStore).remove("api_key");
        ((KeyValueDao) keyValueStore).remove("app_key");
    }

    public Maybe<String> getClientId() {
        String clientId = ((KeyValueDao) keyValueStore).get("client_id");
        if (clientId != null) {
            return Maybe.just(clientId);
        } else {
            // A missing client id is treated as no registration at all, so the API key and app key
            // are wiped too.
            clearCredentials();
            return Maybe.nothing();
        }
    }

    public void deactivateKey(String key) {
        // remember the key in the comma-separated list of deactivated keys
        if (key != null && key.matches("[0-9a-zA-Z_]+")) {
            String deactivated = deactivatedKeys.getDeactivatedKeys();
            if (StringUtils.isEmpty(deactivated)) {
                ((KeyValueDao) deactivatedKeys.store).put("deactivated_keys", key);
            } else {
                // No duplicate check: deactivating key a on list a gives a,a, which isKeyActive
                // still reads correctly.
                String updated = deactivated + "," + key;
                ((KeyValueDao) deactivatedKeys.store).put("deactivated_keys", updated);
            }
        }
        ((KeyValueDao) keyValueStore).remove("app_key");
        // Failure to store the flag is reported and ignored, so the rest of deactivation still
        // runs.
        trySetValue("client_deactivated", String.valueOf(true), false);
        clearCredentials();
    }

    public String getApiKey() {
        return ((KeyValueDao) keyValueStore).get("api_key");
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean hasApiKey() {
        // Requires the entry to exist and be non-empty, so a stored empty string counts as no key.
        return ((KeyValueDao) keyValueStore).containsKey("api_key") && StringUtils.notEmpty(getApiKey());
    }

    public boolean isKeyActive(String key) {
        if (key != null && key.matches("[0-9a-zA-Z_]+")) {
            // With an empty list, splitting gives one empty string, which never equals a key that
            // passed the pattern, so the key is active.
            String[] deactivated = deactivatedKeys.getDeactivatedKeys().split(",");
            for (int i = 0; i < deactivated.length; i++) {
                if (deactivated[i].equals(key)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public synchronized boolean storeClientInfo(ClientInfo clientInfo) throws SQLException {
        // Returns false and writes nothing unless both app key and client id are non-empty;
        // app_key is written before client_id.
        if (StringUtils.isEmpty(clientInfo.appKey) || StringUtils.isEmpty(clientInfo.clientId)) {
            return false;
        }
        setValue("app_key", clientInfo.appKey, false);
        setValue("client_id", clientInfo.clientId, false);
        return true;
    }

    public synchronized void setValue(String key, String value, boolean allowEmpty) throws IllegalArgumentException {
        if (StringUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Invalid input: name or value can not be empty!");
        }
        if (!allowEmpty && StringUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Invalid input: name or value can not be empty!");
        }
        ((KeyValueDao) keyValueStore).put(key, value);
    }

    public boolean trySetValue(String key, String value, boolean allowEmpty) {
        try {
            setValue(key, value, allowEmpty);
            return true;
        } catch (Exception e) {
            // Any exception from setValue, such as one for an empty key, is reported to BugTracker
            // and turned into false.
            BugTracker.report("Unable to store key " + key, e);
            return false;
        }
    }
}
