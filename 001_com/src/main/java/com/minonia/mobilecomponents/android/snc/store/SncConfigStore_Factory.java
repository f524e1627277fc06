/*
 * Assembles an SncConfigStore from seven dependencies on each get() call. Four come from plain
 * providers (Log, Context, Gson, SncConverter), while the XML parser factory, the ConfigMerger and
 * the SncConfigUtils come from their concrete factory classes. Because ConfigMerger_Factory and
 * SncConfigUtils_Factory both construct a new object in get(), every store built here receives its
 * own ConfigMerger and SncConfigUtils.
 */
package com.minonia.mobilecomponents.android.snc.store;

import android.content.Context;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParserFactory;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParserFactory_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils_Factory;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded only as metadata; this get() builds a new store whenever it is
 * called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes"
    }
)
public final class SncConfigStore_Factory implements Factory<SncConfigStore> {
  public final Provider<Log> logProvider;

  public final XmlConfigParserFactory_Factory xmlConfigParserFactoryProvider;

  public final ConfigMerger_Factory configMergerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<SncConverter> converterProvider;

  public final SncConfigUtils_Factory sncConfigUtilsProvider;

  public SncConfigStore_Factory(Provider<Log> logProvider,
      XmlConfigParserFactory_Factory xmlConfigParserFactoryProvider,
      ConfigMerger_Factory configMergerProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<SncConverter> converterProvider,
      SncConfigUtils_Factory sncConfigUtilsProvider) {
    this.logProvider = logProvider;
    this.xmlConfigParserFactoryProvider = xmlConfigParserFactoryProvider;
    this.configMergerProvider = configMergerProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.converterProvider = converterProvider;
    this.sncConfigUtilsProvider = sncConfigUtilsProvider;
  }

  @Override
  public SncConfigStore get() {
    // The parser factory's result is cast to XmlConfigParserFactory to fit the constructor
    // parameter; arguments are passed in the constructor's order, log first and utils last.
    return new SncConfigStore(logProvider.get(), (XmlConfigParserFactory) xmlConfigParserFactoryProvider.get(), configMergerProvider.get(), contextProvider.get(), gsonProvider.get(), converterProvider.get(), sncConfigUtilsProvider.get());
  }
}
