/*
 * Keeps six injected Providers for the objects a user end-point task works with, and rejects a
 * null Provider as each one is stored. No get() is called on any of them here, so none of the
 * provided objects is created or looked up when this class is built. The public final fields hand
 * the Providers unchanged to whatever code later reads them.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public class ModelUserEndPointTaskFactory implements UserEndPointTaskFactory {
    /**
     * The constructor is used by Dependency Injection.
     */
    @Inject
    public ModelUserEndPointTaskFactory(Provider<Log> logProvider,
                                        Provider<AuthenticationStorage> authenticationStorageProvider,
                                        Provider<AuthenticationManager> authenticationManagerProvider,
                                        Provider<PreferencesEndPoint> preferencesEndPointProvider,
                                        Provider<RepositoryManager> repositoryManagerProvider,
                                        Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
        // Each check runs just before its field is set, in parameter order. A null second argument
        // therefore throws after logProvider is stored but before any later field is set, and the
        // object is never returned to the caller.
        requireNonNullArgument(1, logProvider);
        this.logProvider = logProvider;
        requireNonNullArgument(2, authenticationStorageProvider);
        this.authenticationStorageProvider = authenticationStorageProvider;
        requireNonNullArgument(3, authenticationManagerProvider);
        this.authenticationManagerProvider = authenticationManagerProvider;
        requireNonNullArgument(4, preferencesEndPointProvider);
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        requireNonNullArgument(5, repositoryManagerProvider);
        this.repositoryManagerProvider = repositoryManagerProvider;
        requireNonNullArgument(6, coroutineContextProviderProvider);
        this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    }

    public final Provider<Log> logProvider;

    public final Provider<AuthenticationStorage> authenticationStorageProvider;

    public final Provider<AuthenticationManager> authenticationManagerProvider;

    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    public final Provider<RepositoryManager> repositoryManagerProvider;

    public final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

    /**
     * Throws a NullPointerException when value is null, naming the 1-based argument position
     * passed as index, for example 3 for authenticationManagerProvider. It checks only the
     * Provider itself, not what its get() would return.
     */
    public static void requireNonNullArgument(int index, Object value) {
        if (value == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
    }
}
