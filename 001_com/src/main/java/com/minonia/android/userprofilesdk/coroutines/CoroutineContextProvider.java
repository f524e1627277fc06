/*
 * Holds two coroutine contexts, both set once in the constructor. The main context is the
 * main-thread dispatcher taken from the coroutines library's main-dispatcher loader, for UI work.
 * The background context is the IO dispatcher, for blocking work.
 */
package com.minonia.android.userprofilesdk.coroutines;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;

@Singleton
public class CoroutineContextProvider {
    @NotNull
    public final CoroutineContext backgroundContext;
    @NotNull
    public final CoroutineContext mainContext;

    @Inject
    public CoroutineContextProvider() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.mainContext = MainDispatcherLoader.dispatcher;
        // Both fields are final, so every caller sees these same two dispatchers.
        this.backgroundContext = Dispatchers.getIO();
    }

}
