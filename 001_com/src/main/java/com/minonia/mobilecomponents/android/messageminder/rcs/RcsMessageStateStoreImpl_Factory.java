/*
 * Dagger factory for RcsMessageStateStoreImpl that holds providers for the log, the database
 * helper, configuration and ContentValues. Each get() resolves the log, helper and configuration.
 * It passes the ContentValues provider itself to the store, which asks it for a value set each
 * time it builds one.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.di.ModelLibraryModule_ProvideRcsMessageStateDatabaseHelperFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata
public final class RcsMessageStateStoreImpl_Factory implements Factory<RcsMessageStateStoreImpl> {
  public final Provider<Log> logProvider;

  public final Provider helperFactory;

  public final Provider<MmConfigurable> configurableProvider;

  public final Provider contentValuesFactory;

  public RcsMessageStateStoreImpl_Factory(Provider<Log> logProvider,
      Provider helperFactory,
      Provider<MmConfigurable> configurableProvider,
      Provider contentValuesFactory) {
    this.logProvider = logProvider;
    this.helperFactory = helperFactory;
    this.configurableProvider = configurableProvider;
    this.contentValuesFactory = contentValuesFactory;
  }

  @Override
  public RcsMessageStateStoreImpl get() {
    // The helper provider is raw, so its result is cast to MessageStateDatabaseHelper here, and a
    // provider of any other type fails with ClassCastException at this point.
    return new RcsMessageStateStoreImpl(logProvider.get(), (MessageStateDatabaseHelper) helperFactory.get(), configurableProvider.get(), contentValuesFactory);
  }
}
