/*
 * Dagger factory whose get() returns the ActivityNavigator from module.provideBaseViewModel(),
 * requested again on every call. Preconditions.checkNotNull turns a null result into a
 * NullPointerException.
 */
package com.garnenex.zaltaro.screenshare.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garnenex.base.ui.activity.ActivityNavigator;

/**
 * Supplies the module's ActivityNavigator on every get() call. The module must not return null.
 */
public final class BaseViewModelProvider implements Factory<ActivityNavigator> {
    private final ScreenShareModule module;

    public BaseViewModelProvider(ScreenShareModule module) {
        // Enforced only with assertions enabled, so a null module otherwise surfaces on the first
        // get().
        assert module != null;
        this.module = module;
    }

    @Override public ActivityNavigator get() {
        return provideBaseViewModel();
    }

    public ActivityNavigator provideBaseViewModel() {
        return Preconditions.checkNotNull(module.provideBaseViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActivityNavigator> create(ScreenShareModule module) {
        return new BaseViewModelProvider(module);
    }
}
