/*
 * Dagger factory for the inactive panel: get() delegates to provideInActiveView(), which calls
 * module.provideInActiveView() once per call, so each get() yields a new view. A null result is
 * rejected with a NullPointerException.
 */
package com.garnenex.zaltaro.screenshare.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garnenex.zaltaro.screenshare.inactive.ui.view.ScreenShareInActiveView;

/**
 * Asks the module for an inactive view on every get() call. The module must not return null here.
 */
public final class InActiveViewProvider implements Factory<ScreenShareInActiveView> {
    private final ScreenShareModule module;

    public InActiveViewProvider(ScreenShareModule module) {
        // A Java assert runs only when assertions are enabled; otherwise a null module is caught
        // at the first get().
        assert module != null;
        this.module = module;
    }

    @Override public ScreenShareInActiveView get() {
        return provideInActiveView();
    }

    public ScreenShareInActiveView provideInActiveView() {
        return Preconditions.checkNotNull(module.provideInActiveView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreenShareInActiveView> create(ScreenShareModule module) {
        return new InActiveViewProvider(module);
    }
}
