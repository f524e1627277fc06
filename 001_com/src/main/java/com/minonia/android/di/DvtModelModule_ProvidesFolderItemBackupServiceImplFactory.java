/*
 * Gets a FolderItemBackupServiceImpl by resolving a FolderItemBackupServiceImplFactory and handing
 * it to DvtModelModule.providesFolderItemBackupServiceImpl; each get() repeats both steps.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImpl;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImplFactory;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DvtModelModule_ProvidesFolderItemBackupServiceImplFactory implements Provider {
  public final DvtModelModule module;

  public final Provider<FolderItemBackupServiceImplFactory> folderItemBackupServiceImplFactoryProvider;

  public DvtModelModule_ProvidesFolderItemBackupServiceImplFactory(DvtModelModule module,
      Provider<FolderItemBackupServiceImplFactory> folderItemBackupServiceImplFactoryProvider) {
    this.module = module;
    this.folderItemBackupServiceImplFactoryProvider = folderItemBackupServiceImplFactoryProvider;
  }

  @Override
  public Object get() {
    // The factory is resolved first, as the module method's argument, so a throw while resolving
    // it means the module method is never called.
    FolderItemBackupServiceImpl impl = module.providesFolderItemBackupServiceImpl(folderItemBackupServiceImplFactoryProvider.get());
    // A null service from the module becomes a NullPointerException with this message.
    Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
