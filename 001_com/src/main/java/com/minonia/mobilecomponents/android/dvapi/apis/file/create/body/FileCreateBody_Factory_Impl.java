/*
 * Adapts the generated FileCreateBody_Factory to the FileCreateBody.Factory interface, so callers
 * supply only the list of created items while the delegate fills in injected dependencies. The
 * static helpers wrap a single adapter in an InstanceFactory that returns it on every get.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body;

import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class FileCreateBody_Factory_Impl implements FileCreateBody.Factory {
  private final FileCreateBody_Factory delegateFactory;

  public FileCreateBody_Factory_Impl(FileCreateBody_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileCreateBody create(List<FileCreateModel> createdItems) {
    // The list is passed straight through to the delegate without copying or validation.
    return delegateFactory.get(createdItems);
  }

  public static Provider<FileCreateBody.Factory> create(FileCreateBody_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateBody_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create but typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<FileCreateBody.Factory> createFactoryProvider(
      FileCreateBody_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateBody_Factory_Impl(delegateFactory));
  }
}
