/*
 * Holds three providers for later use: a log, an Android context and a preferences endpoint. Each
 * is kept as a Provider, not as a resolved instance.
 */
package com.minonia.android.accounts;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public class AccountRemoveCallBackFactory 
{
	public final Provider<Log> logProvider ;
	public final Provider<Context> contextProvider ;
	public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    /**
     * Only stores the providers and never calls get(), so building this object creates none of the
     * three dependencies.
     */
    @Inject
    public AccountRemoveCallBackFactory(Provider<Log> aLogProvider,
        Provider<Context> aContextProvider,
        Provider<PreferencesEndPoint> preferencesEndPointProv)
    {
        logProvider = aLogProvider;
        contextProvider = aContextProvider;
        preferencesEndPointProvider = preferencesEndPointProv;
    }
}
