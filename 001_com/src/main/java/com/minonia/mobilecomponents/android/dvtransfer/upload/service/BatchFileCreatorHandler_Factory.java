/*
 * Holds the dependencies for BatchFileCreatorHandler except the finalization observer. The
 * observer is supplied per call through BatchFileCreatorHandler_Factory_Impl.create, which reads
 * these public fields directly.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BatchFileCreatorHandler_Factory {
  public final Provider<Log> logProvider;

  public final Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider;

  /**
   * An InstanceFactory returns one pre-built object every time; create() in the Impl casts it to
   * BatchFileCreation.Factory.
   */
  public final InstanceFactory batchFileCreationFactory;

  public BatchFileCreatorHandler_Factory(Provider<Log> logProvider,
      Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider,
      InstanceFactory batchFileCreationFactory) {
    this.logProvider = logProvider;
    this.folderItemPostUploadProcessorProvider = folderItemPostUploadProcessorProvider;
    this.batchFileCreationFactory = batchFileCreationFactory;
  }
}
