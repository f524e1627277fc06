/*
 * Provides the UserEndPointTaskFactory binding. get() pulls a value from the raw
 * taskFactoryFactory provider, casts it to ModelUserEndPointTaskFactory, passes it to the module's
 * provideUserEndPointTaskFactory, and returns the result after a null check.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.tasks.ModelUserEndPointTaskFactory;
import com.bridato.syncdrive.android.model.tasks.ModelUserEndPointTaskFactory_Factory;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTaskFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudSdkModule_ProvideUserEndPointTaskFactoryFactory implements Factory<UserEndPointTaskFactory> {
    public final CloudSdkModule module;

    // Raw-typed provider, so its element type is checked only when get() runs.
    public final Provider taskFactoryFactory;

    public CloudSdkModule_ProvideUserEndPointTaskFactoryFactory(CloudSdkModule module,
            Provider taskFactoryFactory) {
        this.module = module;
        this.taskFactoryFactory = taskFactoryFactory;
    }

    @Override
    public UserEndPointTaskFactory get() {
        UserEndPointTaskFactory taskFactory =
                module.provideUserEndPointTaskFactory((ModelUserEndPointTaskFactory) taskFactoryFactory.get());
        // A null task factory throws NullPointerException.
        Preconditions.checkNotNullFromProvides(taskFactory);
        return taskFactory;
    }
}
