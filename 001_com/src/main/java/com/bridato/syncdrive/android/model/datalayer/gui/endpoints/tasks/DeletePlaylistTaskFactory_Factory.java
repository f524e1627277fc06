/*
 * Provider that builds a DeletePlaylistTaskFactory from three stored providers, one for each of
 * its dependencies.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class DeletePlaylistTaskFactory_Factory implements Provider {
    public final Provider<com.minonia.android.util.Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider;

    public DeletePlaylistTaskFactory_Factory(Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider, Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.playlistDefinitionManagerProvider = playlistDefinitionManagerProvider;
    }

    @Override
    public Object get() {
        // Passes the providers themselves, not their get() results, because
        // DeletePlaylistTaskFactory takes Provider parameters. Each call returns a new factory
        // instance.
        return new DeletePlaylistTaskFactory(logProvider, looperUtilsProvider, playlistDefinitionManagerProvider);
    }
}
