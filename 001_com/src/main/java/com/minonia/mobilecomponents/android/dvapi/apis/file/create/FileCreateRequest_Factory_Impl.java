/*
 * Adapts the generated FileCreateRequest_Factory to the FileCreateRequest.Factory interface.
 * Callers pass the per-call values (item id, created items, error handling parameters) and the
 * delegate supplies the injected dependencies. The static helpers wrap one adapter in an
 * InstanceFactory, which hands back that same adapter on every get.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create;

import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class FileCreateRequest_Factory_Impl implements FileCreateRequest.Factory {
  private final FileCreateRequest_Factory delegateFactory;

  public FileCreateRequest_Factory_Impl(FileCreateRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileCreateRequest create(String itemId, List<FileCreateModel> createdItems,
      ErrorHandlingParameters errorHandlingP) {
    // Arguments go to the delegate's get in the same order; no checks are made here.
    return delegateFactory.get(itemId, createdItems, errorHandlingP);
  }

  public static Provider<FileCreateRequest.Factory> create(
      FileCreateRequest_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateRequest_Factory_Impl(delegateFactory));
  }

  /**
   * Same result as create, typed as Dagger's internal Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<FileCreateRequest.Factory> createFactoryProvider(
      FileCreateRequest_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateRequest_Factory_Impl(delegateFactory));
  }
}
