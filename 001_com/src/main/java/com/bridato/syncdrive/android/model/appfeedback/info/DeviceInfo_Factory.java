/*
 * Dagger factory that builds a fresh DeviceInfo on every get(). It resolves the context,
 * global-info and system-info providers at call time and passes them in constructor order. Each
 * instance starts with its own empty info map, so data from one populateInfo call cannot be seen
 * through another instance.
 */
package com.bridato.syncdrive.android.model.appfeedback.info;

import android.content.Context;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfo_Factory implements Factory {
    public final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    public final Provider<Context> contextProvider;
    public final Provider<GlobalInfo> globalInfoProvider;

    public DeviceInfo_Factory(Provider<Context> contextProvider, Provider<GlobalInfo> globalInfoProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider) {
        this.contextProvider = contextProvider;
        this.globalInfoProvider = globalInfoProvider;
        this.androidSystemInfoProvider = androidSystemInfoProvider;
    }

    @Override
    public Object get() {
        return new DeviceInfo(this.contextProvider.get(), this.globalInfoProvider.get(), this.androidSystemInfoProvider.get());
    }
}
