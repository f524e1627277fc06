package com.garnenex.zaltaro.screenshare.di;

import a.a.c_2;
import a.a.f;

import com.garnenex.base.ui.activity.ActivityNavigator;

/**
 * Supplies the module's ActivityNavigator on every b() call. The module must not return null.
 */
public final class BaseViewModelProvider implements c_2<ActivityNavigator> {
    private final ScreenShareModule module;

    public BaseViewModelProvider(ScreenShareModule module) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override public ActivityNavigator b() {
        return provideBaseViewModel();
    }

    public ActivityNavigator provideBaseViewModel() {
        return f.a(module.provideBaseViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<ActivityNavigator> create(ScreenShareModule module) {
        return new BaseViewModelProvider(module);
    }
}
