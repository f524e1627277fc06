/*
 * Holds injected providers for a log, looper utilities and the playlist definition manager, and
 * resolves none of them itself.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class DeletePlaylistTaskFactory {
    public final Provider<com.minonia.android.util.Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider;

    /**
     * Stores the Provider objects without calling get(), so no dependency is resolved while this
     * factory is built; each one is resolved later, only when a holder calls get().
     */
    @Inject
    public DeletePlaylistTaskFactory(Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider, Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.playlistDefinitionManagerProvider = playlistDefinitionManagerProvider;
    }


}
