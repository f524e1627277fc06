/*
 * Factory that produces the AccountManager binding by calling
 * ModelLibraryModule.provideAccountManager with a Context taken from its provider.
 */
package com.minonia.android.di;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideAccountManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final AccountManager get() {
    AccountManager accountManager = module.provideAccountManager(contextProvider.get());
    // Despite the Singleton metadata, the factory caches nothing: each get() asks the module
    // again. checkNotNullFromProvides throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(accountManager);
    return accountManager;
  }
}
