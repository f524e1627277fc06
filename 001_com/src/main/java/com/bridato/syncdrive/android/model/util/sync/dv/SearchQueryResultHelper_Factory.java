/*
 * Dagger Factory that assembles a new SearchQueryResultHelper on every get() from six injected
 * sources. Four are resolved through their get() while the helper is built, calendarFactory is
 * handed over as the Provider itself so the helper decides when to read it, and the client sync
 * util comes from a concrete ClientSyncUtil_Factory instance.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.clientsync.ClientSyncUtil_Factory;
import com.minonia.android.di.ModelLibraryModule_ProvideCalendarFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchQueryResultHelper_Factory implements Factory<SearchQueryResultHelper> {
    public final Provider<Log> logProvider;
    public final Provider<Converter> converterProvider;
    /**
     * Raw Provider with no fixed element type; it is passed to the helper unresolved.
     */
    public final Provider calendarFactory;
    public final Provider<TextUtils> textUtilsProvider;
    /**
     * The component's client sync manager factory binding; resolved in get() for each new helper.
     */
    public final Provider<ClientSyncManagerFactory> clientSyncManagerFactory;
    /**
     * Held as the concrete ClientSyncUtil_Factory rather than a Provider; its get() result is cast
     * to ClientSyncUtil.
     */
    public final ClientSyncUtil_Factory clientSyncUtilFactory;

    /**
     * Each argument is stored in the field of the same name with no null check, so a null only
     * fails later when get() uses it.
     */
    public SearchQueryResultHelper_Factory(Provider<Log> logProvider,
            Provider<Converter> converterProvider,
            Provider calendarFactory,
            Provider<TextUtils> textUtilsProvider, Provider<ClientSyncManagerFactory> clientSyncManagerFactory,
            ClientSyncUtil_Factory clientSyncUtilFactory) {
        this.logProvider = logProvider;
        this.converterProvider = converterProvider;
        this.calendarFactory = calendarFactory;
        this.textUtilsProvider = textUtilsProvider;
        this.clientSyncManagerFactory = clientSyncManagerFactory;
        this.clientSyncUtilFactory = clientSyncUtilFactory;
    }

    @Override
    public SearchQueryResultHelper get() {
        // Dependencies are resolved again on each call, so every helper receives whatever those
        // bindings return at that moment.
        return new SearchQueryResultHelper(logProvider.get(), converterProvider.get(),
                calendarFactory, textUtilsProvider.get(),
                (ClientSyncManagerFactory) clientSyncManagerFactory.get(), (ClientSyncUtil) clientSyncUtilFactory.get());
    }
}
