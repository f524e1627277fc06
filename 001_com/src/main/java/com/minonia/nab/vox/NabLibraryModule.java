/*
 * Dagger module that binds the NabSyncManager interface to the injected NabVoxSyncManager,
 * returning that same instance under singleton scope.
 */
package com.minonia.nab.vox;

import com.minonia.nab.sync.NabSyncManager;
import com.minonia.nab.vox.service.NabVoxSyncManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NabLibraryModule {

    @Provides
    @Singleton
    public NabSyncManager provideNabSyncManager(NabVoxSyncManager pNabVoxSyncManager)
    {
        return pNabVoxSyncManager;
    }
}
