/*
 * Provides `SummaryQueryController` instances. Each call to `get()` builds a new controller and
 * resolves the mapper, log, looper utilities, description factory and page-count helper at that
 * moment. The `SearchManager` provider is passed through unresolved, so each summary query fetches
 * its own manager when it runs.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Holds one provider for each constructor argument of `SummaryQueryController`. `get()` builds a
 * new controller each time it is called.
 */
@DaggerGenerated
public final class SummaryQueryController_Factory implements Provider<SummaryQueryController> {
    public final Provider<QueryMapper> queryMapperProvider;

    public final Provider<Log> logProvider;

    public final Provider<LooperUtils> looperUtilsProvider;

    public final Provider<SearchManager> searchManagerProvider;

    public final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    public final Provider<PageCountHelper> pageCountHelperProvider;

    public SummaryQueryController_Factory(Provider<QueryMapper> queryMapperProvider,
            Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider,
            Provider<SearchManager> searchManagerProvider,
            Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            Provider<PageCountHelper> pageCountHelperProvider) {
        this.queryMapperProvider = queryMapperProvider;
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.searchManagerProvider = searchManagerProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.pageCountHelperProvider = pageCountHelperProvider;
    }

    @Override
    public SummaryQueryController get() {
        return new SummaryQueryController(
                queryMapperProvider.get(),
                logProvider.get(),
                looperUtilsProvider.get(),
                searchManagerProvider,
                remoteDescriptionFactoryProvider.get(),
                pageCountHelperProvider.get());
    }

}
