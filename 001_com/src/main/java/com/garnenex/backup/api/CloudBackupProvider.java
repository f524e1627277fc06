/*
 * Declares the cloud backup operations and their single checked exception type.
 */
package com.garnenex.backup.api;

import com.garnenex.backup.data.model.BackupCredentials;
import com.garnenex.backup.data.model.BackupSummary;
import com.garnenex.backup.data.model.FileUploadDescription;

public interface CloudBackupProvider {

    /**
     * Inside this interface, Exception names this nested class, so each method's throws clause
     * refers to it rather than java.lang.Exception; its constructors are package-private.
     */
    class Exception extends java.lang.Exception {
        Exception(String message) {
            super(message);
        }

        Exception(Throwable error) {
            super(error);
        }
    }

    BackupCredentials getCredentials() throws Exception;

    void sendDescription(FileUploadDescription description) throws Exception;

    BackupSummary getSummary() throws Exception;

    void deleteAll() throws Exception;
}
