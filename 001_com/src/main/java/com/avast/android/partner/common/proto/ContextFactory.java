package com.avast.android.partner.common.proto;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    public final CommonModule module;

    public ContextFactory(CommonModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Context mContext = module.provideContext();
        if (mContext == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return mContext;
    }
}
