package com.garnenex.zaltaro.screenshare.di;

import a.a.c_2;
import a.a.f;

import com.garnenex.zaltaro.screenshare.active.ui.viewmodel.ActiveViewModel;

/**
 * Asks the module for an active view model on every b() call. The module must not return null.
 */
public final class ActiveViewModelProvider implements c_2<ActiveViewModel> {
    private final ScreenShareModule module;

    public ActiveViewModelProvider(ScreenShareModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override public ActiveViewModel b() {
        return provideActiveViewModel();
    }

    public ActiveViewModel provideActiveViewModel() {
        return f.a(module.provideActiveViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<ActiveViewModel> create(ScreenShareModule module) {
        return new ActiveViewModelProvider(module);
    }
}
