package com.minonia.mobilecomponents.android.dvtransfer.upload.batch;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds the graph-supplied dependencies of a batch file creation. There is no get(), because the
 * delegate comes from the caller in BatchFileCreation_Factory_Impl.create().
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BatchFileCreation_Factory {
  public final Provider<CoroutineContextProvider> coroutineContextProvider;

  public final Provider<BatchFileJobMonitor.Factory> batchFileJobMonitorFactoryProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<FileCreateDvExceptionConverter> dvExceptionConverterProvider;

  public final Provider<BatchFileCreateExecutor.Factory> batchFileCreateExecutorFactoryProvider;

  public BatchFileCreation_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BatchFileJobMonitor.Factory> batchFileJobMonitorFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FileCreateDvExceptionConverter> dvExceptionConverterProvider,
      Provider<BatchFileCreateExecutor.Factory> batchFileCreateExecutorFactoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.batchFileJobMonitorFactoryProvider = batchFileJobMonitorFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvExceptionConverterProvider = dvExceptionConverterProvider;
    this.batchFileCreateExecutorFactoryProvider = batchFileCreateExecutorFactoryProvider;
  }
}
