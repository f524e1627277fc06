package com.garnenex.zaltaro.screenshare.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garnenex.zaltaro.screenshare.inactive.ui.viewmodel.InActiveViewModel;

/**
 * Asks the module for an inactive view model on every get() call. The module must not return null
 * here.
 */
public final class InActiveViewModelProvider implements Factory<InActiveViewModel> {
    private final ScreenShareModule module;

    public InActiveViewModelProvider(ScreenShareModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override public InActiveViewModel get() {
        return provideInActiveViewModel();
    }

    public InActiveViewModel provideInActiveViewModel() {
        return Preconditions.checkNotNull(module.provideInActiveViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InActiveViewModel> create(ScreenShareModule module) {
        return new InActiveViewModelProvider(module);
    }
}
