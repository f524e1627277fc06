/*
 * Supplies the UploadQueueDao by asking the database factory for an UploadQueueDatabase and
 * passing it to the module. It holds the concrete
 * DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory rather than a generic provider, so the
 * DAO always comes from the database that factory yields.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DvtDaggerModule_ProvideUploadResumeQueueDaoFactory implements Factory {
  public final DvtDaggerModule module;

  public final DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory uploadResumeQueueDatabaseProvider;

  public DvtDaggerModule_ProvideUploadResumeQueueDaoFactory(DvtDaggerModule module,
      DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory uploadResumeQueueDatabaseProvider) {
    this.module = module;
    this.uploadResumeQueueDatabaseProvider = uploadResumeQueueDatabaseProvider;
  }

  @Override
  public final Object get() {
    // The database is fetched on every get() and not kept here, so reuse of one database depends
    // on the database factory or the module.
    UploadQueueDatabase uploadResumeQueueDatabase = (UploadQueueDatabase) uploadResumeQueueDatabaseProvider.get();
    UploadQueueDao dao = module.provideUploadResumeQueueDao(uploadResumeQueueDatabase);
    // A null DAO from the module becomes an exception here.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
