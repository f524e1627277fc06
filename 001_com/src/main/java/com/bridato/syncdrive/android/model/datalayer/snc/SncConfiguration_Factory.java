/*
 * Dagger factory that assembles an SncConfiguration from twenty injected dependencies. The
 * constructor only stores the providers, and get() builds a new SncConfiguration on each call.
 * Sixteen providers are resolved to instances at that moment. Four of them, FeatureFlag,
 * PinStoreManager, SncConfigApi and RequestHeaderBuilder, are passed on as providers, so
 * SncConfiguration obtains those itself whenever it calls get(). Arguments are positional and
 * follow the constructor's parameter order.
 */
package com.bridato.syncdrive.android.model.datalayer.snc;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.sncConfiguration.ConfigVerifier;
import com.bridato.syncdrive.android.model.transport.xml.XmlCarrierParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlConfigParserFactory;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactory;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi;
import com.bridato.syncdrive.android.ui.application.RebuildableNetwork;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SncConfiguration_Factory implements Factory<SncConfiguration> {
  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<XmlConfigParserFactory> xmlConfigParserFactoryProvider;

  public final Provider<XmlCarrierParserFactory> xmlCarrierParserFactoryProvider;

  /**
   * Never resolved by this factory: get() forwards the provider itself. When a FeatureFlag is
   * created, and whether each lookup yields a fresh one, therefore depends on the binding and on
   * when SncConfiguration asks.
   */
  public final Provider<FeatureFlag> featureFlagProvider;

  public final Provider<DebugProperties> debugPropertiesProvider;

  public final Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<SyncManagerServiceUtils> syncManagerServiceUtilsProvider;

  /**
   * Forwarded as a provider, like featureFlagProvider. A failure while building a PinStoreManager
   * therefore surfaces when SncConfiguration calls get() on it, not when this factory's get()
   * runs.
   */
  public final Provider<PinStoreManager> pinStoreManagerProvider;

  /**
   * Also forwarded unresolved. SncConfiguration can call get() on it more than once and receive
   * whatever the binding yields each time.
   */
  public final Provider<SncConfigApi> sncConfigApiProvider;

  /**
   * Forwarded unresolved as well. By contrast, rebuildableNetworkProvider next to it is resolved
   * once per SncConfiguration built.
   */
  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider<RebuildableNetwork> rebuildableNetworkProvider;

  public final Provider<AppConfigManager> appConfigManagerProvider;

  public final Provider<Converter> converterProvider;

  /**
   * Resolved once per get(), so SncConfiguration receives a single ConfigMerger instance rather
   * than a provider.
   */
  public final Provider<ConfigMerger> configMergerProvider;

  public final Provider<ConfigVerifier> configVerifierProvider;

  /**
   * Calls none of the providers, so building this factory creates no dependency. A null provider
   * among the sixteen resolved ones fails in get(), while a null one among the four forwarded ones
   * is passed on as null.
   */
  public SncConfiguration_Factory(
      Provider<DataStorage> dataStorageProvider,
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<XmlConfigParserFactory> xmlConfigParserFactoryProvider,
      Provider<XmlCarrierParserFactory> xmlCarrierParserFactoryProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<SyncManagerServiceUtils> syncManagerServiceUtilsProvider,
      Provider<PinStoreManager> pinStoreManagerProvider,
      Provider<SncConfigApi> sncConfigApiProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<RebuildableNetwork> rebuildableNetworkProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<Converter> converterProvider,
      Provider<ConfigMerger> configMergerProvider,
      Provider<ConfigVerifier> configVerifierProvider) {

    this.dataStorageProvider = dataStorageProvider;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.xmlConfigParserFactoryProvider = xmlConfigParserFactoryProvider;
    this.xmlCarrierParserFactoryProvider = xmlCarrierParserFactoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.syncManagerServiceUtilsProvider = syncManagerServiceUtilsProvider;
    this.pinStoreManagerProvider = pinStoreManagerProvider;
    this.sncConfigApiProvider = sncConfigApiProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.rebuildableNetworkProvider = rebuildableNetworkProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.converterProvider = converterProvider;
    this.configMergerProvider = configMergerProvider;
    this.configVerifierProvider = configVerifierProvider;
  }

  @Override
  public SncConfiguration get() {

    // Java evaluates these arguments left to right. A provider that throws therefore stops
    // construction before the providers after it are asked.
    return new SncConfiguration(dataStorageProvider.get(),
        logProvider.get(),
        contextProvider.get(),
        preferenceManagerProvider.get(),
        preferencesEndPointProvider.get(),
        xmlConfigParserFactoryProvider.get(),
        xmlCarrierParserFactoryProvider.get(),
        featureFlagProvider,
        debugPropertiesProvider.get(),
        fileInputStreamFactoryProvider.get(),
        looperUtilsProvider.get(),
        syncManagerServiceUtilsProvider.get(),
        pinStoreManagerProvider,
        sncConfigApiProvider,
        requestHeaderBuilderProvider,
        rebuildableNetworkProvider.get(),
        appConfigManagerProvider.get(),
        converterProvider.get(),
        configMergerProvider.get(),
        configVerifierProvider.get());
  }
}
