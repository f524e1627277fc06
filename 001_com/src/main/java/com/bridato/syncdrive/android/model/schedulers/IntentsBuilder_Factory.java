/*
 * Dagger provider that builds an IntentsBuilder from five injected providers. Each get call asks
 * every provider for a value and passes it to the constructor.
 */
package com.bridato.syncdrive.android.model.schedulers;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.minonia.android.features.stories.StoriesIntentFactory;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IntentsBuilder_Factory implements Provider<IntentsBuilder> {
    // The providers are stored, not their values, so each get takes current values from them.
    public final Provider<Context> contextProvider;

    public final Provider<PendingIntentFactory> pendingIntentFactoryProvider;

    public final Provider<IntentFactory> intentFactoryProvider;

    // This value is passed on, though the IntentsBuilder constructor does not keep it.
    public final Provider<PackageNameHelper> packageNameHelperProvider;

    public final Provider<StoriesIntentFactory> storiesIntentFactoryProvider;

    public IntentsBuilder_Factory(Provider<Context> contextProvider,
            Provider<PendingIntentFactory> pendingIntentFactoryProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<PackageNameHelper> packageNameHelperProvider,
            Provider<StoriesIntentFactory> storiesIntentFactoryProvider) {
        this.contextProvider = contextProvider;
        this.pendingIntentFactoryProvider = pendingIntentFactoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.packageNameHelperProvider = packageNameHelperProvider;
        this.storiesIntentFactoryProvider = storiesIntentFactoryProvider;
    }

    @Override
    public IntentsBuilder get() {
        // The arguments follow the constructor's parameter order: context, pending intent factory,
        // intent factory, package name helper, stories intent factory.
        return new IntentsBuilder(contextProvider.get(), pendingIntentFactoryProvider.get(), intentFactoryProvider.get(), packageNameHelperProvider.get(), storiesIntentFactoryProvider.get());
    }
}
