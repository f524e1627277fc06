/*
 * Supplies the list of DataClassTransfer objects for call log backup, returning whatever the
 * module's provideMessageCallLogsBackupDataClassTransfer builds once it passes a null check.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

/**
 * The Named qualifier metadata means the list is bound under a name and is injected where that
 * name is requested.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory implements Factory<List<DataClassTransfer>> {
  public final MMDaggerModule module;

  public MMDaggerModule_ProvideMessageCallLogsBackupDataClassTransferFactory(MMDaggerModule module) {
    this.module = module;
  }

  @Override
  public final List<DataClassTransfer> get() {
    // No caching here: the module method runs on each get().
    List<DataClassTransfer> list = module.provideMessageCallLogsBackupDataClassTransfer();
    Preconditions.checkNotNullFromProvides(list);
    return list;
  }
}
