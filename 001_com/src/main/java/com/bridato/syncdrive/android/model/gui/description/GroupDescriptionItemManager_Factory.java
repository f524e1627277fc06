/*
 * Provider that builds a new GroupDescriptionItemManager on each get() call, resolving the log
 * from its provider every time.
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class GroupDescriptionItemManager_Factory implements Provider {
    public final Provider<Log> logProvider;

    public GroupDescriptionItemManager_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public Object get() {
        return new GroupDescriptionItemManager(logProvider.get());
    }
}
