/*
 * Stores eleven injected Providers, from Log through SyncServiceChecker, ApiConfigManager and
 * SncConfigRequest to SystemUtils. Each Provider is checked for null and then kept in a public
 * final field. None of their get() methods is called here, so building this class creates none of
 * the provided objects. requireNonNullArgument reports a failure by the argument's 1-based
 * position.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;

import javax.inject.Inject;
import javax.inject.Provider;

public class SyncTaskFactory {
    /**
     * The constructor is used by Dependency Injection.
     */
    @Inject
    public SyncTaskFactory(Provider<Log> logProvider, Provider<SyncServiceChecker> syncServiceCheckerProvider,
                           Provider<PreferencesEndPoint> preferencesEndpointProvider,
                           Provider<ApiConfigManager> apiConfigManagerProvider,
                           Provider<AuthenticationManager> authenticationManagerProvider,
                           Provider<SyncState> syncStateProvider,
                           Provider<CoroutineContextProvider> coroutineContextProviderProvider,
                           Provider<SncConfigRequest> sncConfigRequestProvider,
                           Provider<PreferenceManager> preferenceManagerProvider,
                           Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
                           Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider) {
        // Checks and assignments alternate in parameter order, so a null Provider throws before
        // any later field is assigned. The index passed to each check is that parameter's 1-based
        // position, for example 10 for backgroundUploadAnalyticsProvider.
        requireNonNullArgument(1, logProvider);
        this.logProvider = logProvider;
        requireNonNullArgument(2, syncServiceCheckerProvider);
        this.syncServiceCheckerProvider = syncServiceCheckerProvider;
        requireNonNullArgument(3, preferencesEndpointProvider);
        // The parameter is spelled preferencesEndpointProvider but the field is
        // preferencesEndPointProvider, so code that reads the field must use the capital P
        // spelling.
        this.preferencesEndPointProvider = preferencesEndpointProvider;
        requireNonNullArgument(4, apiConfigManagerProvider);
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        requireNonNullArgument(5, authenticationManagerProvider);
        this.authenticationManagerProvider = authenticationManagerProvider;
        requireNonNullArgument(6, syncStateProvider);
        this.syncStateProvider = syncStateProvider;
        requireNonNullArgument(7, coroutineContextProviderProvider);
        this.coroutineContextProviderProvider = coroutineContextProviderProvider;
        requireNonNullArgument(8, sncConfigRequestProvider);
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        requireNonNullArgument(9, preferenceManagerProvider);
        this.preferenceManagerProvider = preferenceManagerProvider;
        requireNonNullArgument(10, backgroundUploadAnalyticsProvider);
        this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
        requireNonNullArgument(11, systemUtilsProvider);
        this.systemUtilsProvider = systemUtilsProvider;
    }

    public final Provider<Log> logProvider;

    public final Provider<SyncServiceChecker> syncServiceCheckerProvider;

    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<AuthenticationManager> authenticationManagerProvider;

    public final Provider<SyncState> syncStateProvider;

    public final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

    public final Provider<SncConfigRequest> sncConfigRequestProvider;

    public final Provider<PreferenceManager> preferenceManagerProvider;

    public final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

    /**
     * Typed with the fully qualified mockable SystemUtils name because the file declares no import
     * for it.
     */
    public final Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider;

    /**
     * Only the Provider reference is tested, so a non-null Provider whose get() would return null
     * passes. With index 7 the message ends in "Argument index: 7", which points at
     * coroutineContextProviderProvider.
     */
    public static void requireNonNullArgument(int index, Object value) {
        if (value == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
    }
}
