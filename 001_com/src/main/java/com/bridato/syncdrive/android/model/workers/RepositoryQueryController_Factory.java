/*
 * Provides `RepositoryQueryController` instances. Each call to `get()` builds a new controller and
 * resolves most dependencies from their providers at that moment. The `RepositoryManager` provider
 * is handed over as it is, so the controller resolves a manager once per query instead of once per
 * build.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Holds one provider for each constructor argument of `RepositoryQueryController`. `get()` builds
 * a new controller each time it is called.
 */
@DaggerGenerated
public final class RepositoryQueryController_Factory implements Provider<RepositoryQueryController> {
    public final Provider<QueryMapper> queryMapperProvider;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<RepositoryManager> repositoryManagerProvider;

    public final Provider<Log> logProvider;

    public final Provider<PageCountHelper> pageCountHelperProvider;

    public final Provider<LooperUtils> looperUtilsProvider;

    public RepositoryQueryController_Factory(Provider<QueryMapper> queryMapperProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Log> logProvider,
            Provider<PageCountHelper> pageCountHelperProvider,
            Provider<LooperUtils> looperUtilsProvider) {
        this.queryMapperProvider = queryMapperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.logProvider = logProvider;
        this.pageCountHelperProvider = pageCountHelperProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    @Override
    public RepositoryQueryController get() {
        return new RepositoryQueryController(
                queryMapperProvider.get(),
                apiConfigManagerProvider.get(),
                repositoryManagerProvider,
                logProvider.get(),
                pageCountHelperProvider.get(),
                looperUtilsProvider.get());
    }

}
