/*
 * Dagger factory that builds a new DefaultNotificationBuildService on each get, taking the Context
 * from its provider at that moment; the scope metadata names no scope.
 */
package com.minonia.android.notification.buildservice;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultNotificationBuildService_Factory implements Factory<DefaultNotificationBuildService>
{
    public final Provider<Context> contextProvider;

    public DefaultNotificationBuildService_Factory(Provider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    @Override
    public final DefaultNotificationBuildService get()
    {
        return new DefaultNotificationBuildService((Context) contextProvider.get());
    }
}
