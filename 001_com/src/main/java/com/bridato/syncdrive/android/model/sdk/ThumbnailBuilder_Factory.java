/*
 * Supplies ThumbnailBuilder objects through the Dagger Factory interface. The factory keeps the
 * four providers and, on each get(), resolves them and passes the results to the ThumbnailBuilder
 * constructor.
 */
package com.bridato.syncdrive.android.model.sdk;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailBuilder_Factory implements Factory {
    public final Provider<LocalFileDao> localFileDaoProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<LinkBuilder> linkBuilderProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public ThumbnailBuilder_Factory(Provider<LocalFileDao> localFileDaoProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<LinkBuilder> linkBuilderProvider) {
        this.localFileDaoProvider = localFileDaoProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public Object get() {
        return new ThumbnailBuilder(localFileDaoProvider.get(),
                apiConfigManagerProvider.get(),
                authenticationManagerProvider.get(),
                linkBuilderProvider.get());
    }
}
