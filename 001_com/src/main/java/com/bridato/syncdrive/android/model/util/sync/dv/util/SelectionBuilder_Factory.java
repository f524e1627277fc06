/*
 * Dagger factory for SelectionBuilder: every get() call asks both providers for a Log and a
 * TextUtils and builds a new SelectionBuilder from them, keeping no instance of its own between
 * calls.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.util;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionBuilder_Factory implements Factory<SelectionBuilder> {
    public final Provider<Log> logProvider;
    public final Provider<TextUtils> textUtilsProvider;

    public SelectionBuilder_Factory(Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider) {
        this.logProvider = logProvider;
        this.textUtilsProvider = textUtilsProvider;
    }

    @Override
    public SelectionBuilder get() {
        return new SelectionBuilder(this.logProvider.get(), this.textUtilsProvider.get());
    }
}
