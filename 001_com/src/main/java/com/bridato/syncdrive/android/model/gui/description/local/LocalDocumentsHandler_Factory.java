/*
 * Dagger factory for LocalDocumentsHandler, fed by a Log provider and a Context provider.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
})
public final class LocalDocumentsHandler_Factory implements Factory<LocalDocumentsHandler> {
    public final Provider<Log> logProvider;

    public final Provider<Context> contextProvider;

    public LocalDocumentsHandler_Factory(Provider<Log> logProvider,
            Provider<Context> contextProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final LocalDocumentsHandler get() {
        // Each call builds a new handler, which reads preferences in its constructor. The
        // Singleton scope metadata leaves keeping one instance to the component, not to this
        // method.
        return new LocalDocumentsHandler(logProvider.get(), contextProvider.get());
    }
}
