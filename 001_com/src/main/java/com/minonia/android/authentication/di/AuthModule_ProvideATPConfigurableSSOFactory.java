/*
 * Provider that gets its value from AuthModule.provideATPConfigurableSSO. On each get() call it
 * passes in a newly resolved SsoConfigurableImpl.
 */
package com.minonia.android.authentication.di;

import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfigurable;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthModule_ProvideATPConfigurableSSOFactory implements Provider 
{
    public final AuthModule module;

    public final Provider<SsoConfigurableImpl> ssoConfigurableProvider;

    public AuthModule_ProvideATPConfigurableSSOFactory(AuthModule aModule, Provider<SsoConfigurableImpl> provider)
    {
    	module = aModule ;
    	ssoConfigurableProvider = provider ;
    }

    @Override
    public  Object get() 
    {
        // If the module returns null, this throws NullPointerException with the given message
        // instead of returning it, so get() never yields null.
        return Objects.requireNonNull(
            module.provideATPConfigurableSSO(ssoConfigurableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
