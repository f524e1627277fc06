package com.minonia.android.cloud.sdk.coroutines;

import javax.inject.Inject;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * This class is responsible for providing appropriate Coroutine context dispatchers.
 */
public class CoroutineContextProvider {

    /**
     * Both contexts are fixed once in the constructor and never reassigned.
     */
    public final @NotNull CoroutineContext ioContext;
    public final @NotNull CoroutineContext mainContext;

    @Inject
    public CoroutineContextProvider() {
        // Dispatchers.getMain() throws IllegalStateException if no main dispatcher is available on
        // the classpath.
        mainContext = Dispatchers.getMain();
        ioContext = Dispatchers.getIO();
    }

    /**
     * The context that observer callbacks run on: the main thread.
     */
    public @NotNull CoroutineContext callbackContext() {
        return mainContext;
    }
}
