/*
 * Dagger factory that creates a new UserEndPointImpl on every get() from a
 * UserEndPointTaskFactory, a Log and an SncConfigRequest supplied by its providers; the Singleton
 * scope appears only as metadata here.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.tasks.UserEndPointTaskFactory;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserEndPointImpl_Factory implements Factory<UserEndPointImpl> {
  public final Provider<UserEndPointTaskFactory> taskFactoryProvider;

  public final Provider<Log> logProvider;

  public final Provider<SncConfigRequest> configRequestProvider;

  public UserEndPointImpl_Factory(Provider<UserEndPointTaskFactory> taskFactoryProvider,
                                  Provider<Log> logProvider,
                                  Provider<SncConfigRequest> configRequestProvider) {
    this.taskFactoryProvider = taskFactoryProvider;
    this.logProvider = logProvider;
    this.configRequestProvider = configRequestProvider;
  }

  /**
   * Each call resolves the three providers anew, and the constructor it calls registers the new
   * instance as a configuration observer.
   */
  @Override
  public UserEndPointImpl get() {
    return new UserEndPointImpl(taskFactoryProvider.get(), logProvider.get(), configRequestProvider.get());
  }
}
