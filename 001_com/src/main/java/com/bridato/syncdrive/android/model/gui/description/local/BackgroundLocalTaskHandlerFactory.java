/*
 * Holds injected providers for logging, looper utilities and a play-now handler, each stored
 * unchanged by the injecting constructor and exposed as a public final field. No provider is asked
 * for a value here, so each dependency is resolved only when a caller uses its provider.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class BackgroundLocalTaskHandlerFactory {

    public final Provider<Log> logProvider;

    public final Provider<LooperUtils> looperUtilsProvider;

    public final Provider<PlayNowHandler> playNowHandlerProvider;

    @Inject
    public BackgroundLocalTaskHandlerFactory(Provider<Log> pLogProvider, Provider<LooperUtils> pLooperUtilsProvider,
            Provider<PlayNowHandler> pPlayNowHandlerProvider) {
        logProvider = pLogProvider;
        looperUtilsProvider = pLooperUtilsProvider;
        playNowHandlerProvider = pPlayNowHandlerProvider;
    }


}
