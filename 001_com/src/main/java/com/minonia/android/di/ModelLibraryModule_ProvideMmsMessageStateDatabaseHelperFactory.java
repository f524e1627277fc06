/*
 * Creates the MMS MessageStateDatabaseHelper, marked with a name qualifier, from an Android
 * Context through the module's provideMmsMessageStateDatabaseHelper. The binding is unscoped and
 * this class holds no instance, so the module decides whether each get() yields a new helper. The
 * message state store factory fetches one on each of its own get() calls.
 */
package com.minonia.android.di;

import android.content.Context;

import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory implements Factory<MessageStateDatabaseHelper> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideMmsMessageStateDatabaseHelperFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final MessageStateDatabaseHelper get() {
    Context context = contextProvider.get();
    MessageStateDatabaseHelper helper = module.provideMmsMessageStateDatabaseHelper(context);
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
