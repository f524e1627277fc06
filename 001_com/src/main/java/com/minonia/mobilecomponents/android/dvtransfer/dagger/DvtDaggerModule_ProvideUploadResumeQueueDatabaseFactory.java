/*
 * Supplies the UploadQueueDatabase. get() casts the Application held in an InstanceFactory, passes
 * it to the module and throws on a null result.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import android.app.Application;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory implements Factory {
  public final DvtDaggerModule module;

  /**
   * InstanceFactory returns the same Application instance it was created with on each get().
   */
  public final InstanceFactory applicationProvider;

  public DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory(DvtDaggerModule module,
      InstanceFactory applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The scope metadata names no scope, and get() keeps nothing, so every call asks the module for
   * a database again.
   */
  @Override
  public final Object get() {
    Application application = (Application) applicationProvider.get();
    UploadQueueDatabase database = module.provideUploadResumeQueueDatabase(application);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
