/*
 * Dagger factory that builds a ClientSyncDataHelper from a ClientSyncManagerFactory, a
 * ClientSyncUtil and a named set of Long values. It resolves each of them on every get() and
 * returns a new helper each time.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.clientsync.ClientSyncUtil_Factory;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClientSyncDataHelper_Factory implements Factory<ClientSyncDataHelper> {
  // A raw Provider; get() reads its value and casts it to ClientSyncManagerFactory, failing with
  // ClassCastException on a mismatched binding.
  public final Provider clientSyncManagerFactory;

  // A concrete factory called directly; its result is cast to ClientSyncUtil.
  public final ClientSyncUtil_Factory clientSyncUtilFactory;

  // Supplies the set bound under the name recentsAndFavoritesIncludedDataTypes, which the helper's
  // constructor takes as syncedFiles.
  public final Provider<Set<Long>> namedSetProvider;

  public ClientSyncDataHelper_Factory(Provider clientSyncManagerFactory,
      ClientSyncUtil_Factory clientSyncUtilFactory, Provider<Set<Long>> namedSetProvider) {
    this.clientSyncManagerFactory = clientSyncManagerFactory;
    this.clientSyncUtilFactory = clientSyncUtilFactory;
    this.namedSetProvider = namedSetProvider;
  }

  // The helper's constructor calls create() on the manager factory, so each get() also creates a
  // new ClientSyncManager.
  @Override
  public final ClientSyncDataHelper get() {
    ClientSyncManagerFactory clientSyncManagerFactory =
        (ClientSyncManagerFactory) this.clientSyncManagerFactory.get();
    ClientSyncUtil clientSyncUtil = (ClientSyncUtil) clientSyncUtilFactory.get();
    Set<Long> syncedFiles = namedSetProvider.get();
    return new ClientSyncDataHelper(clientSyncManagerFactory, clientSyncUtil, syncedFiles);
  }
}
