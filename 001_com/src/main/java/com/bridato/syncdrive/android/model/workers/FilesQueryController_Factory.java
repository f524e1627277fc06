/*
 * Dagger factory for FilesQueryController, unscoped by its metadata, that builds a new controller
 * on each get. Three dependencies are resolved at that point. The coroutine context provider is
 * derived from a CoroutineContextProvider_Factory through SdkHelpers.createContextProvider, and
 * fileQueryWrapperProvider is handed over unresolved.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FilesQueryController_Factory implements Factory {

    public final Provider queryMapperProvider;

    public final Provider logProvider;

    /**
     * Kept as the concrete factory type rather than a raw Provider, and used only through
     * SdkHelpers.createContextProvider in get.
     */
    public final CoroutineContextProvider_Factory coroutineContextProvider;

    public final Provider pageCountHelperProvider;

    public final Provider fileQueryWrapperProvider;

    public FilesQueryController_Factory(Provider queryMapperProvider, Provider logProvider, CoroutineContextProvider_Factory coroutineContextProvider, Provider pageCountHelperProvider, Provider fileQueryWrapperProvider) {
        this.queryMapperProvider = queryMapperProvider;
        this.logProvider = logProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.pageCountHelperProvider = pageCountHelperProvider;
        this.fileQueryWrapperProvider = fileQueryWrapperProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Passing fileQueryWrapperProvider itself leaves resolving FileQueryWrapper to the
        // controller, at whatever time it asks.
        return new FilesQueryController((QueryMapper) this.queryMapperProvider.get(), (Log) this.logProvider.get(), SdkHelpers.createContextProvider(this.coroutineContextProvider), (PageCountHelper) this.pageCountHelperProvider.get(), this.fileQueryWrapperProvider);
    }
}
