package com.garnenex.zaltaro.screenshare.di;

import a.a.c_2;
import a.a.f;

import com.garnenex.zaltaro.screenshare.inactive.ui.viewmodel.InActiveViewModel;

/**
 * Asks the module for an inactive view model on every b() call. The module must not return null
 * here.
 */
public final class InActiveViewModelProvider implements c_2<InActiveViewModel> {
    private final ScreenShareModule module;

    public InActiveViewModelProvider(ScreenShareModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override public InActiveViewModel b() {
        return provideInActiveViewModel();
    }

    public InActiveViewModel provideInActiveViewModel() {
        return f.a(module.provideInActiveViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<InActiveViewModel> create(ScreenShareModule module) {
        return new InActiveViewModelProvider(module);
    }
}
