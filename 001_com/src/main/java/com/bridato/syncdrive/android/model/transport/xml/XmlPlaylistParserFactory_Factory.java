/*
 * Dagger provider that builds a new XmlPlaylistParserFactory on every get() call. It passes the
 * four Provider objects themselves to the constructor, not instances fetched from them.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class XmlPlaylistParserFactory_Factory implements Provider {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<Converter> converterProvider;
    public final Provider<Log> logProvider;

    /**
     * Arguments arrive as converter, log, config manager and authentication manager, the same
     * order in which get() passes them on.
     */
    public XmlPlaylistParserFactory_Factory(Provider<Converter> provider, Provider<Log> provider2, Provider<ApiConfigManager> provider3, Provider<AuthenticationManager> provider4) {
        this.converterProvider = provider;
        this.logProvider = provider2;
        this.apiConfigManagerProvider = provider3;
        this.authenticationManagerProvider = provider4;
    }

    @Override
    public Object get() {
        return new XmlPlaylistParserFactory(this.converterProvider, this.logProvider, this.apiConfigManagerProvider, this.authenticationManagerProvider);
    }
}
