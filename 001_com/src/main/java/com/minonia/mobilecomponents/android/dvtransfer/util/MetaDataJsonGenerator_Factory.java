/*
 * Dagger factory that assembles a MetaDataJsonGenerator from a log, a configurable, a media store
 * helper, a date converter and a timeline-library flag. It reads each dependency afresh on every
 * get() call. The Named qualifier in the annotation records that one of these dependencies is
 * bound under a name.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideShouldUseTimelineLibFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class MetaDataJsonGenerator_Factory implements Factory<MetaDataJsonGenerator> {
  public final Provider<Log> logProvider;

  /**
   * This is a DelegateFactory rather than a plain Provider, and Dagger requires its delegate to be
   * set before get() is called, or get() fails.
   */
  public final DelegateFactory<DvtConfigurable> configurableProvider;

  public final Provider<DvtMediaStoreHelper> helperProvider;

  public final Provider<StringToDateConverter> converterProvider;

  /**
   * A concrete module factory whose get() result is cast to Boolean when the generator is built.
   */
  public final DvtDaggerModule_ProvideShouldUseTimelineLibFactory shouldUseTimelineLibProvider;

  public MetaDataJsonGenerator_Factory(
      Provider<Log> logProvider,
      DelegateFactory<DvtConfigurable> configurableProvider,
      Provider<DvtMediaStoreHelper> helperProvider,
      Provider<StringToDateConverter> converterProvider,
      DvtDaggerModule_ProvideShouldUseTimelineLibFactory shouldUseTimelineLibProvider) {
    this.logProvider = logProvider;
    this.configurableProvider = configurableProvider;
    this.helperProvider = helperProvider;
    this.converterProvider = converterProvider;
    this.shouldUseTimelineLibProvider = shouldUseTimelineLibProvider;
  }

  @Override
  public MetaDataJsonGenerator get() {
    // The order mirrors the generator's constructor: log, configurable, helper, converter, flag.
    return new MetaDataJsonGenerator(
        logProvider.get(),
        configurableProvider.get(),
        helperProvider.get(),
        converterProvider.get(),
        (Boolean) shouldUseTimelineLibProvider.get());
  }
}
