/*
 * A Dagger factory that resolves the ClientSyncDataHelper and ClientSyncUtil providers and builds
 * a new SearchManagerImpl on every get() call.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.clientsync.ClientSyncUtil_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SearchManagerImpl_Factory implements Factory {
  public final Provider<ClientSyncDataHelper> dataHelperProvider;

  public final Provider<ClientSyncUtil> clientSyncUtilProvider;

  public SearchManagerImpl_Factory(Provider<ClientSyncDataHelper> dataHelperProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    this.dataHelperProvider = dataHelperProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
  }

  /**
   * Both dependencies are resolved at call time, each under its own binding's scope, and cast to
   * the constructor's parameter types.
   */
  @Override
  public final Object get() {
    ClientSyncDataHelper paramClientSyncDataHelper = (ClientSyncDataHelper) dataHelperProvider.get();
    ClientSyncUtil paramClientSyncUtil = (ClientSyncUtil) clientSyncUtilProvider.get();
    return new SearchManagerImpl(paramClientSyncDataHelper, paramClientSyncUtil);
  }
}
