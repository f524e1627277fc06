package com.minonia.android.playlist.configurable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope metadata is given, so every get() builds a new DvConfigurableImpl.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DvConfigurableImpl_Factory implements Factory {
    /**
     * The three Provider fields stand in for bindings whose delegate the component assigns
     * after construction, which lets dependency cycles through them resolve. get() must not run
     * before those delegates are set.
     */
    public final Provider apiConfigManagerProvider;

    public final Provider<AuthenticationStorage> authenticationStorageProvider;

    public final Provider authenticationManagerProvider;

    public final Provider<Client> clientProvider;

    public final Provider<FeatureManager> featureManagerProvider;

    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

    public final Provider userAccountProvider;

    /**
     * Parameter order here differs from the argument order in get(), so match dependencies by
     * name, not position, when editing.
     */
    public DvConfigurableImpl_Factory(Provider apiConfigManagerProvider,
            Provider userAccountProvider,
            Provider authenticationManagerProvider,
            Provider<Client> clientProvider,
            Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<FeatureManager> featureManagerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.clientProvider = clientProvider;
        this.userAccountProvider = userAccountProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public final Object get() {
        // Argument order must follow the DvConfigurableImpl constructor: config manager, client,
        // user account, header builder, storage, authentication manager, feature manager. The
        // casts are needed because the fields are raw Provider or Provider types.
        return new DvConfigurableImpl((ApiConfigManager) this.apiConfigManagerProvider.get(),
                (Client) this.clientProvider.get(), (UserAccount) this.userAccountProvider.get(),
                (RequestHeaderBuilder) this.requestHeaderBuilderProvider.get(),
                (AuthenticationStorage) this.authenticationStorageProvider.get(),
                (AuthenticationManager) this.authenticationManagerProvider.get(),
                (FeatureManager) this.featureManagerProvider.get());
    }
}
