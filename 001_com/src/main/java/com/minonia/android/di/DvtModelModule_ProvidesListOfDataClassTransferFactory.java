/*
 * Dagger factory for a List<DataClassTransfer> that the module builds without inputs. get() calls
 * the module each time and throws on a null list, while an empty list passes through.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DvtModelModule_ProvidesListOfDataClassTransferFactory implements Factory {
  public final DvtModelModule module;

  public DvtModelModule_ProvidesListOfDataClassTransferFactory(DvtModelModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    List<DataClassTransfer> list = module.providesListOfDataClassTransfer();
    Preconditions.checkNotNullFromProvides(list);
    return list;
  }
}
