/*
 * Implements the assisted BatchFileCreatorHandler.Factory, so callers provide only the observer.
 * The log, post-upload processor and batch creation factory are pulled from the wrapped generated
 * factory on each create().
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BatchFileCreatorHandler_Factory_Impl implements BatchFileCreatorHandler.Factory {
  public final BatchFileCreatorHandler_Factory delegateFactory;

  public BatchFileCreatorHandler_Factory_Impl(BatchFileCreatorHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BatchFileCreatorHandler create(BatchFileCreatorHandler.FinalizationObserver observer) {
    // Each call resolves all three providers again, so every handler receives whatever those
    // providers return at that moment, with only the observer differing between calls.
    BatchFileCreatorHandler_Factory factory = this.delegateFactory;
    Log log = (Log) factory.logProvider.get();
    FolderItemPostUploadProcessor processor = (FolderItemPostUploadProcessor) factory.folderItemPostUploadProcessorProvider.get();
    BatchFileCreation.Factory creationFactory = (BatchFileCreation.Factory) factory.batchFileCreationFactory.get();
    // Constructor order is log, processor, creation factory, observer; the observer is stored as
    // given, with no null check here.
    return new BatchFileCreatorHandler(log, processor, creationFactory, observer);
  }
}
