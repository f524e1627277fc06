package com.garnenex.backup.data;

import com.garnenex.common.util.Maybe;

import java.io.File;

/**
 * Remote data source for backup information
 */
public interface DataStore {

    /**
     * Fetches a file from the source and saves it in a local directory.
     *
     * @param itemId Identifier for the object
     * @return File containing fetched data
     */
    public Maybe<File> fetchFile(String itemId);

    /**
     * Error pulling a backup file
     */
    public static class DataStoreException extends Exception {
        /**
         * Message-only form, for failures that have no underlying exception.
         */
        public DataStoreException(String details) {
            super(details);
        }

        /**
         * Keeps the lower-level exception as the cause.
         */
        public DataStoreException(Exception ex) {
            super(ex);
        }
    }
}
