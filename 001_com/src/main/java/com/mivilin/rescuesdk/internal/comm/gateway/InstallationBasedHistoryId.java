/*
 * Uses the installation id as the history id, delegating each call to the shared InstallationId.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import com.google.inject.Inject;

public class InstallationBasedHistoryId implements HistoryId {
    private final InstallationId installationId;

    @Inject
    public InstallationBasedHistoryId(final InstallationId installationId) {
        this.installationId = installationId;
    }

    @Override
    public String getId() {
        return installationId.getId();
    }
}
