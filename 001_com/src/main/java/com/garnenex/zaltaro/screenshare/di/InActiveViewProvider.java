package com.garnenex.zaltaro.screenshare.di;

import a.a.c_2;
import a.a.f;

import com.garnenex.zaltaro.screenshare.inactive.ui.view.ScreenShareInActiveView;

/**
 * Asks the module for an inactive view on every b() call. The module must not return null here.
 */
public final class InActiveViewProvider implements c_2<ScreenShareInActiveView> {
    private final ScreenShareModule module;

    public InActiveViewProvider(ScreenShareModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override public ScreenShareInActiveView b() {
        return provideInActiveView();
    }

    public ScreenShareInActiveView provideInActiveView() {
        return f.a(module.provideInActiveView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<ScreenShareInActiveView> create(ScreenShareModule module) {
        return new InActiveViewProvider(module);
    }
}
