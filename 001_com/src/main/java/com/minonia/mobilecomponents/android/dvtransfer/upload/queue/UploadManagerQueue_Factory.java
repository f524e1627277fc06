/*
 * Stores the three providers needed to build an upload manager queue: a log, an upload-queue DAO
 * and the transfer configuration. The configuration comes through a Dagger DelegateFactory, whose
 * target can be bound after this factory is built. That lets configuration and queue depend on
 * each other without a construction cycle.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.queue;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UploadManagerQueue_Factory {
  public final Provider<Log> logProvider;

  public final Provider<UploadQueueDao> uploadQueueDaoProvider;

  /**
   * A DelegateFactory fails on get() until its delegate has been set, so nothing here may resolve
   * it during construction.
   */
  public final DelegateFactory<DvtConfigurable> dvtConfigurableProvider;

  public UploadManagerQueue_Factory(DelegateFactory<DvtConfigurable> dvtConfigurableProvider, Provider<Log> logProvider, Provider<UploadQueueDao> uploadQueueDaoProvider) {
    this.logProvider = logProvider;
    this.uploadQueueDaoProvider = uploadQueueDaoProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }
}
