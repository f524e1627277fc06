/*
 * Supplies AndroidAccountHelper instances by holding one provider per constructor argument. On
 * each get() it pulls a Log, Resources and AccountManager from the providers and builds a new
 * helper; the Singleton scope appears here only as metadata.
 */
package com.minonia.android.accounts;

import android.accounts.AccountManager;
import android.content.res.Resources;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AndroidAccountHelper_Factory implements Factory {
  public final Provider logProvider;

  public final Provider resourcesProvider;

  public final Provider accountManagerProvider;

  public AndroidAccountHelper_Factory(Provider logProvider,
      Provider resourcesProvider, Provider accountManagerProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public Object get() {
    // The providers are raw types, so these casts are unchecked; a provider of another type fails
    // here with ClassCastException.
    Log log = (Log) logProvider.get();
    Resources resources = (Resources) resourcesProvider.get();
    AccountManager accountManager = (AccountManager) accountManagerProvider.get();
    return new AndroidAccountHelper(log, resources, accountManager);
  }
}
