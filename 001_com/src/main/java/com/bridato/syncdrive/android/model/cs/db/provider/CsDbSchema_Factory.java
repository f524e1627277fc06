/*
 * Builds a new CsDbSchema on each get call, pulling a UriUtils and a PackageNameHelper from the
 * two providers at that moment; get keeps no instance, so repeated calls construct separate
 * objects.
 */
package com.bridato.syncdrive.android.model.cs.db.provider;

import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CsDbSchema_Factory implements Factory<CsDbSchema> {
  public final Provider<UriUtils> uriUtilsProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public CsDbSchema_Factory(Provider<UriUtils> uriUtilsProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.uriUtilsProvider = uriUtilsProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public CsDbSchema get() {
    return new CsDbSchema(uriUtilsProvider.get(), packageNameHelperProvider.get());
  }
}
