/*
 * Dagger factory that builds a DownloadDescriptionItemHolder from providers of a log, a converter
 * and a preference manager. get() keeps no instance: each call asks all three providers again and
 * constructs a new holder, so get() itself does not enforce the Singleton metadata on this class.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DownloadDescriptionItemHolder_Factory implements Factory<DownloadDescriptionItemHolder> {
  /**
   * Providers are stored, not resolved, so nothing is requested until get() runs.
   */
  public final Provider<Log> logProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public DownloadDescriptionItemHolder_Factory(Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public final DownloadDescriptionItemHolder get() {
    return new DownloadDescriptionItemHolder(logProvider.get(), converterProvider.get(), preferenceManagerProvider.get());
  }
}
