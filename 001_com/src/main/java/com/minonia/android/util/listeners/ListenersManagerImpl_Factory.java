/*
 * Supplies ListenersManagerImpl instances from thirteen stored providers covering the logger,
 * context, SIM, battery and telephony state, several broadcast receivers, sync preferences, intent
 * filters, build info and feature flags. The constructor only stores the providers, so no
 * dependency is created until get() runs. Each get() call asks every provider for one value, in
 * the order the constructor lists them, and passes the values in that same order to a new
 * ListenersManagerImpl.
 */
package com.minonia.android.util.listeners;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ListenersManagerImpl_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  /**
   * Both SimState and SimStateChangeListener carry the Singleton annotation; the listener also
   * holds a SimState reference of its own.
   */
  public final Provider<SimState> simStateProvider;

  public final Provider<BatteryState> batteryStateProvider;

  public final Provider<TelephonyState> telephonyStateProvider;

  public final Provider<SimStateChangeListener> simStateChangeListenerProvider;

  public final Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;

  public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public final Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;

  /**
   * The receiver type is nested in HandsetStorageOther, hence the qualified name in the field, the
   * constructor and get().
   */
  public final Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver>
      microSDCardBroadcastReceiverProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public final Provider<Build> buildProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  /**
   * Stores each provider unchanged; a null provider is not rejected here and only fails when get()
   * dereferences it.
   */
  public ListenersManagerImpl_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<SimState> simStateProvider, Provider<BatteryState> batteryStateProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<SimStateChangeListener> simStateChangeListenerProvider,
      Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider, Provider<Build> buildProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.simStateProvider = simStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.simStateChangeListenerProvider = simStateChangeListenerProvider;
    this.audioBecomingNoisyReceiverProvider = audioBecomingNoisyReceiverProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.mediaScannerFinishedReceiverProvider = mediaScannerFinishedReceiverProvider;
    this.microSDCardBroadcastReceiverProvider = microSDCardBroadcastReceiverProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public Object get() {
    // Thirteen provider calls per invocation, made left to right as Java evaluates arguments; the
    // values are positional, so their order here must match the ListenersManagerImpl constructor's
    // parameter order. Nothing is cached, so each call returns a new manager.
    return new ListenersManagerImpl(logProvider.get(), contextProvider.get(),
        simStateProvider.get(), batteryStateProvider.get(), telephonyStateProvider.get(),
        simStateChangeListenerProvider.get(), audioBecomingNoisyReceiverProvider.get(),
        syncConfigurationPrefHelperProvider.get(),
        mediaScannerFinishedReceiverProvider.get(),
        (HandsetStorageOther.MicroSDCardBroadcastReceiver) microSDCardBroadcastReceiverProvider.get(),
        intentFilterFactoryProvider.get(), buildProvider.get(), featureManagerProvider.get());
  }
}
