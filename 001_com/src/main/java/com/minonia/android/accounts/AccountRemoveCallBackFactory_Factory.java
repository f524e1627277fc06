/*
 * Provider that builds a new AccountRemoveCallBackFactory on each get() call from the three
 * providers given to its constructor.
 */
package com.minonia.android.accounts;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountRemoveCallBackFactory_Factory implements Provider
{
    public final Provider<Log> logProvider;
    public final Provider<Context> contextProvider;
    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    public AccountRemoveCallBackFactory_Factory(
        Provider<Log> logProv,
        Provider<Context> contextProvider,
        Provider<PreferencesEndPoint> preferencesEndPointProvider)
    {
        this.logProvider = logProv;
        // The parameter has the same name as the field, so this. is what makes the assignment
        // reach the final field; without it the field would stay unassigned and the class would
        // not compile.
        this.contextProvider = contextProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
    }

    @Override
    public Object get()
    {
        // Passes the providers themselves, not their values, so nothing is resolved here.
        return new AccountRemoveCallBackFactory(
            logProvider,
            contextProvider,
            preferencesEndPointProvider);
    }
}
