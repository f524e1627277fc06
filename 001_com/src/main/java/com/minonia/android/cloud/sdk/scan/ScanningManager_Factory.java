/*
 * Builds a ScanningManager for Dagger from five dependencies. get() pulls the log, local media
 * manager, description checker and non-media scanning result from their providers and casts each
 * raw value to its type. It then turns the coroutine context factory into a
 * CoroutineContextProvider through SdkHelpers and passes all five to the constructor. Every get()
 * asks each provider again, so whether the parts are shared depends on those providers.
 */
package com.minonia.android.cloud.sdk.scan;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker_Factory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class ScanningManager_Factory implements Factory {
  /**
   * This is a raw provider, and get() casts its value to Log, so a binding of another type fails
   * there with ClassCastException.
   */
  public final Provider logProvider;

  public final Provider localMediaManagerProvider;

  public final Provider<LocalDescriptionChecker> localDescriptionCheckerProvider;

  public final Provider nonMediaScanningResultProvider;

  /**
   * Kept as the concrete factory type: get() hands it to SdkHelpers.createContextProvider instead
   * of calling get() on it directly.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderProvider;

  public ScanningManager_Factory(Provider logProvider,
      Provider localMediaManagerProvider,
      Provider<LocalDescriptionChecker> localDescriptionCheckerProvider,
      Provider nonMediaScanningResultProvider,
      CoroutineContextProvider_Factory coroutineContextProviderProvider) {
    this.logProvider = logProvider;
    this.localMediaManagerProvider = localMediaManagerProvider;
    this.localDescriptionCheckerProvider = localDescriptionCheckerProvider;
    this.nonMediaScanningResultProvider = nonMediaScanningResultProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public final Object get() {
    Log log = (Log) logProvider.get();
    LocalMediaManager localMediaManager = (LocalMediaManager) localMediaManagerProvider.get();
    LocalDescriptionChecker localDescriptionChecker = (LocalDescriptionChecker) localDescriptionCheckerProvider.get();
    NonMediaScanningResult nonMediaScanningResult = (NonMediaScanningResult) nonMediaScanningResultProvider.get();
    CoroutineContextProvider contextProvider = SdkHelpers.createContextProvider(coroutineContextProviderProvider);
    return new ScanningManager(log, localMediaManager, localDescriptionChecker, nonMediaScanningResult, contextProvider);
  }
}
