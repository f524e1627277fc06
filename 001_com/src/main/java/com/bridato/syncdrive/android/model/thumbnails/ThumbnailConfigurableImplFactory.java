/*
 * Holds eight injected Providers, from ApiConfigManager to AuthenticationStorage, and checks each
 * one for null before storing it. None of them has get() called here, so the provided objects are
 * neither created nor looked up when this class is built. requireNonNullArgument names a rejected
 * argument by its 1-based position.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ThumbnailConfigurableImplFactory {
    /**
     * The constructor is used by Dependency Injection.
     */
    @Inject
    public ThumbnailConfigurableImplFactory(Provider<ApiConfigManager> apiConfigManagerProvider,
                                            Provider<FeatureManager> featureManagerProvider,
                                            Provider<DeviceProperties> deviceVPropertiesProvider,
                                            Provider<DataStorage> dataStorageProvider,
                                            Provider<DebugProperties> debugPropertiesProvider,
                                            Provider<Client> clientProvider,
                                            Provider<UserAccount> userAccountProvider,
                                            Provider<AuthenticationStorage> authenticationStorageProvider) {
        // Each check comes before its assignment and uses the parameter's 1-based position. A null
        // userAccountProvider therefore throws with index 7 after the first six fields are set,
        // and the object is never returned.
        requireNonNullArgument(1, apiConfigManagerProvider);
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        requireNonNullArgument(2, featureManagerProvider);
        this.featureManagerProvider = featureManagerProvider;
        requireNonNullArgument(3, deviceVPropertiesProvider);
        this.deviceVPropertiesProvider = deviceVPropertiesProvider;
        requireNonNullArgument(4, dataStorageProvider);
        this.dataStorageProvider = dataStorageProvider;
        requireNonNullArgument(5, debugPropertiesProvider);
        this.debugPropertiesProvider = debugPropertiesProvider;
        requireNonNullArgument(6, clientProvider);
        this.clientProvider = clientProvider;
        requireNonNullArgument(7, userAccountProvider);
        this.userAccountProvider = userAccountProvider;
        requireNonNullArgument(8, authenticationStorageProvider);
        this.authenticationStorageProvider = authenticationStorageProvider;
    }

    /**
     * Nothing in this class reads these public final fields, so any use of a dependency happens in
     * code that reads them and calls get().
     */
    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<FeatureManager> featureManagerProvider;

    public final Provider<DeviceProperties> deviceVPropertiesProvider;

    public final Provider<DataStorage> dataStorageProvider;

    public final Provider<DebugProperties> debugPropertiesProvider;

    public final Provider<Client> clientProvider;

    public final Provider<UserAccount> userAccountProvider;

    public final Provider<AuthenticationStorage> authenticationStorageProvider;

    /**
     * Tests only the Provider reference, so a Provider whose get() later returns null is accepted.
     * For index 2 the message ends in "Argument index: 2", which here means
     * featureManagerProvider.
     */
    public static void requireNonNullArgument(int index, Object value) {
        if (value == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
    }
}
