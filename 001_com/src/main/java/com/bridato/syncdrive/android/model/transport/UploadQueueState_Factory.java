/*
 * Dagger factory whose get() builds a new UploadQueueState each call; INSTANCE is its one
 * stateless factory.
 */
package com.bridato.syncdrive.android.model.transport;

import dagger.internal.Factory;

public final class UploadQueueState_Factory implements Factory<UploadQueueState> {
  public static final UploadQueueState_Factory INSTANCE = new UploadQueueState_Factory();

  @Override // javax.inject.Provider
  public UploadQueueState get() {
    return new UploadQueueState();
  }
}
