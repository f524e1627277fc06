/*
 * Implements ServiceWorker.Factory by holding a ServiceWorker_Factory delegate; since the
 * interface has no methods, the class only stores that delegate.
 */
package com.bridato.syncdrive.android.model.util.sync;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ServiceWorker_Factory_Impl implements ServiceWorker.Factory {
  public final ServiceWorker_Factory delegateFactory;

  public ServiceWorker_Factory_Impl(ServiceWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
