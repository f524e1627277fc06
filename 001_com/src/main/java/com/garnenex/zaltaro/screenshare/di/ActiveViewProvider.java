/*
 * Dagger factory for the active panel: get() delegates to provideActiveView(), which calls
 * module.provideActiveView() anew each time and throws a NullPointerException with the given
 * message if it returns null.
 */
package com.garnenex.zaltaro.screenshare.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garnenex.zaltaro.screenshare.active.ui.view.ScreenShareActiveView;

/**
 * Asks the module for an active view on every get() call. The module must not return null.
 */
public final class ActiveViewProvider implements Factory<ScreenShareActiveView> {
    private final ScreenShareModule module;

    public ActiveViewProvider(ScreenShareModule module) {
        // A Java assert runs only when assertions are enabled; otherwise a null module fails at
        // the first get().
        assert module != null;
        this.module = module;
    }

    @Override public ScreenShareActiveView get() {
        return provideActiveView();
    }

    public ScreenShareActiveView provideActiveView() {
        return Preconditions.checkNotNull(module.provideActiveView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreenShareActiveView> create(ScreenShareModule module) {
        return new ActiveViewProvider(module);
    }
}
