package com.garnenex.zaltaro.screenshare.di;

import a.a.c_2;
import a.a.f;

import com.garnenex.zaltaro.screenshare.active.ui.view.ScreenShareActiveView;

/**
 * Asks the module for an active view on every b() call. The module must not return null.
 */
public final class ActiveViewProvider implements c_2<ScreenShareActiveView> {
    private final ScreenShareModule module;

    public ActiveViewProvider(ScreenShareModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override public ScreenShareActiveView b() {
        return provideActiveView();
    }

    public ScreenShareActiveView provideActiveView() {
        return f.a(module.provideActiveView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<ScreenShareActiveView> create(ScreenShareModule module) {
        return new ActiveViewProvider(module);
    }
}
