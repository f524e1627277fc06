/*
 * Gives the Dagger graph a NotificationManager by passing the Context from contextProvider to the
 * module's provide method. get() calls that method again on each call and caches nothing itself.
 */
package com.minonia.android.notification.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class NotificationDaggerModule_ProvideNotificationManagerFactory implements Factory {
    public final Provider<Context> contextProvider;

    public final NotificationDaggerModule module;

    public NotificationDaggerModule_ProvideNotificationManagerFactory(NotificationDaggerModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        NotificationManager manager = module.provideNotificationManager(context);
        // If the provide method returns null, this throws at once, so a missing manager never
        // reaches the code that injects it.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
