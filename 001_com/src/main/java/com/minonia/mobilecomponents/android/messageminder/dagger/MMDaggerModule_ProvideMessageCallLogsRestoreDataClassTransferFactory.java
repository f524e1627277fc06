/*
 * Supplies the single DataClassTransfer for call log restore, returning what the module's
 * provideMessageCallLogsRestoreDataClassTransfer creates once it passes a null check.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger;

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory implements Factory<DataClassTransfer> {
  public final MMDaggerModule module;

  public MMDaggerModule_ProvideMessageCallLogsRestoreDataClassTransferFactory(
      MMDaggerModule module) {
    this.module = module;
  }

  @Override
  public final DataClassTransfer get() {
    // Unlike the backup factory, which yields a list, this binding is one transfer object; the
    // module method runs again on every get().
    DataClassTransfer transfer = module.provideMessageCallLogsRestoreDataClassTransfer();
    Preconditions.checkNotNullFromProvides(transfer);
    return transfer;
  }
}
