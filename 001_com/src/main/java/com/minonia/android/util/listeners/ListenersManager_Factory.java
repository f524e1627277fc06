/*
 * Dagger-generated provider that assembles a ListenersManager from eleven dependencies. These are:
 * log, context, SIM, battery and telephony state, the SIM-change listener, the noisy-audio
 * receiver, the sync configuration helper, the media-scanner and microSD receivers, and the intent
 * filter factory. The constructor only keeps the providers, and nothing is resolved until get()
 * runs.
 */
package com.minonia.android.util.listeners;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ListenersManager_Factory implements Provider<ListenersManager> {
  /**
   * Each provider field is read only inside get(), once per call.
   */
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<SimState> simStateProvider;

  public final Provider<BatteryState> batteryStateProvider;

  public final Provider<TelephonyState> telephonyStateProvider;

  public final Provider<SimStateChangeListener> simStateChangeListenerProvider;

  public final Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;

  public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public final Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;

  public final Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  /**
   * Stores each provider without calling it, so creating the factory builds no dependencies, and
   * any provider failure surfaces only in get().
   */
  public ListenersManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<SimState> simStateProvider, Provider<BatteryState> batteryStateProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<SimStateChangeListener> simStateChangeListenerProvider,
      Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider) {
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
  }

  /**
   * Each call asks all eleven providers for a value and constructs a new ListenersManager. Whether
   * those values are shared or fresh depends on each provider, not on this class.
   */
  @Override
  public ListenersManager get() {
    // Java evaluates the arguments left to right, so log is resolved first and the intent filter
    // factory last. A provider that throws stops the ones after it and the constructor call.
    return new ListenersManager(logProvider.get(), contextProvider.get(), simStateProvider.get(), batteryStateProvider.get(), telephonyStateProvider.get(), simStateChangeListenerProvider.get(), audioBecomingNoisyReceiverProvider.get(), syncConfigurationPrefHelperProvider.get(), mediaScannerFinishedReceiverProvider.get(), microSDCardBroadcastReceiverProvider.get(), intentFilterFactoryProvider.get());
  }
}
