/*
 * Dagger factory that builds a new UploadFileActionHelper on each get(). It passes the queue and
 * factory-wrapper providers themselves, not values resolved from them, so the helper decides when
 * each dependency is obtained.
 */
package com.bridato.syncdrive.android.model.actions.factories;

import com.bridato.syncdrive.android.model.transport.UploadQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadFileActionHelper_Factory implements Factory {
    public final Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider;
    public final Provider<UploadQueue> uploadQueueProvider;

    /**
     * Takes the queue provider first, which is the order the helper's constructor expects.
     */
    public UploadFileActionHelper_Factory(Provider<UploadQueue> uploadQueueProvider, Provider<UploadFileActionFactoryWrapper> uploadFileActionFactoryWrapperProvider) {
        this.uploadQueueProvider = uploadQueueProvider;
        this.uploadFileActionFactoryWrapperProvider = uploadFileActionFactoryWrapperProvider;
    }

    @Override
    public Object get() {
        return new UploadFileActionHelper(this.uploadQueueProvider, this.uploadFileActionFactoryWrapperProvider);
    }
}
