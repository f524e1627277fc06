package com.garnenex.backup.api;

import com.garnenex.backup.data.model.ProviderBackupMeta;

/**
 * Receives the metadata of each finished backup.
 */
public interface BackupProvider {

    class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(Throwable error) {
            super(error);
        }
    }

    void sendMetadata(ProviderBackupMeta meta) throws Exception;
}
