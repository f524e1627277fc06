package com.minonia.android.authentication.di

import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl
import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Binds the authentication implementations to the interfaces the ATP and SSO managers take. The
 * SSO configurable serves both as the SSO configuration and as the ATP configuration of the SSO
 * flow; the plain ATP flow has its own configuration, told apart by name.
 */
@Module
class AuthModule {

    @Provides
    @Singleton
    fun provideATPConfigurableSSO(ssoConfigurable: SsoConfigurableImpl): AtpConfiguration = ssoConfigurable

    @Provides
    @Singleton
    @Named("atp")
    fun provideAtpAuthConfiguration(configurable: AtpAuthConfigurableImpl): AtpConfiguration = configurable

    @Provides
    @Singleton
    fun provideAtpCallback(impl: AtpCallbackImpl): AtpCallback = impl

    @Provides
    @Singleton
    @Named("atpSso")
    fun provideAtpConfigurationSSO(ssoConfigurable: SsoConfigurableImpl): AtpConfiguration = ssoConfigurable

    @Provides
    @Singleton
    fun provideSsoCallback(impl: SsoCallbackImpl): SsoCallback = impl

    @Provides
    @Singleton
    fun provideSsoConfigurable(configurable: SsoConfigurableImpl): SsoConfigurable = configurable
}
