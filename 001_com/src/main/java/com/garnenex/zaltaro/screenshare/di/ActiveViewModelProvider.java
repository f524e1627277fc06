package com.garnenex.zaltaro.screenshare.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garnenex.zaltaro.screenshare.active.ui.viewmodel.ActiveViewModel;

/**
 * Asks the module for an active view model on every get() call. The module must not return null.
 */
public final class ActiveViewModelProvider implements Factory<ActiveViewModel> {
    private final ScreenShareModule module;

    public ActiveViewModelProvider(ScreenShareModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override public ActiveViewModel get() {
        return provideActiveViewModel();
    }

    public ActiveViewModel provideActiveViewModel() {
        return Preconditions.checkNotNull(module.provideActiveViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActiveViewModel> create(ScreenShareModule module) {
        return new ActiveViewModelProvider(module);
    }
}
