/*
 * Dagger factory for ListenersManager. It holds thirteen Providers, one for each constructor
 * argument, in the same order as the constructor. Each get() call asks every provider once and
 * passes the results straight through, so each call builds a new ListenersManager and does no
 * caching of its own. Some of the supplied objects, such as BatteryState, ConnectivityState and
 * AudioBecomingNoisyReceiver, are annotated @Singleton. A component with that scope therefore
 * hands the same instances to every ListenersManager it builds.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;

import com.bridato.syncdrive.android.model.application.WifiConnectionStateListener;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageOther;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenersManager_Factory implements Factory<ListenersManager> {
  public final Provider<Log> logProvider;
  public final Provider<Context> contextProvider;
  public final Provider<SimState> simStateProvider;
  public final Provider<BatteryState> batteryStateProvider;
  public final Provider<TelephonyState> telephonyStateProvider;
  public final Provider<ConnectivityState> connectivityStateProvider;
  public final Provider<SimStateChangeListener> simStateChangeListenerProvider;
  public final Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;
  public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;
  public final Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;
  public final Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;
  public final Provider<WifiConnectionStateListener> wifiConnectionStateListenerProvider;
  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is created
   * until get() runs.
   */
  public ListenersManager_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<SimState> simStateProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<ConnectivityState> connectivityStateProvider,
      Provider<SimStateChangeListener> simStateChangeListenerProvider,
      Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider,
      Provider<WifiConnectionStateListener> wifiConnectionStateListenerProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.simStateProvider = simStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.connectivityStateProvider = connectivityStateProvider;
    this.simStateChangeListenerProvider = simStateChangeListenerProvider;
    this.audioBecomingNoisyReceiverProvider = audioBecomingNoisyReceiverProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.mediaScannerFinishedReceiverProvider = mediaScannerFinishedReceiverProvider;
    this.microSDCardBroadcastReceiverProvider = microSDCardBroadcastReceiverProvider;
    this.wifiConnectionStateListenerProvider = wifiConnectionStateListenerProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
  }

  @Override
  public ListenersManager get() {
    // The providers are called left to right, so the dependencies are created in this order on the
    // first call. The argument list must stay in step with the ListenersManager constructor
    // whenever its parameters change.
    return new ListenersManager(
        logProvider.get(),
        contextProvider.get(),
        simStateProvider.get(),
        batteryStateProvider.get(),
        telephonyStateProvider.get(),
        connectivityStateProvider.get(),
        simStateChangeListenerProvider.get(),
        audioBecomingNoisyReceiverProvider.get(),
        syncConfigurationPrefHelperProvider.get(),
        mediaScannerFinishedReceiverProvider.get(),
        microSDCardBroadcastReceiverProvider.get(),
        wifiConnectionStateListenerProvider.get(),
        intentFilterFactoryProvider.get());
  }
}
