package com.garnenex.backup.migration;

/** Handles a JalroRio migration request. */
public interface MigrationCallback {
    /**
     * Handles the migration request.
     * @param request - the request to perform migration.
     */
    void handleRequest(MigrationRequest request);
}
