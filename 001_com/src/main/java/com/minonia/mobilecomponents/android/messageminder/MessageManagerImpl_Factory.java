/*
 * Builds a MessageManagerImpl from eighteen injected sources. The constructor only stores them.
 * Each get() call resolves sixteen of them through get() and passes the two API providers along
 * unresolved. So every call produces a new instance, and the factory keeps no instance of its own.
 * The arguments in get() follow this factory's constructor order, not the field order, and must
 * match MessageManagerImpl's constructor parameter by parameter.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;

import com.minonia.android.network.dagger.CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory;
import com.minonia.android.network.dagger.CloudNetworkModule_ProvideOSGApi$model_releaseFactory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper_Factory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here for Dagger. Nothing in this class enforces it, since
 * get() constructs a new MessageManagerImpl on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessageManagerImpl_Factory implements Factory {

	public final Provider<Context> contextProvider;

	/**
	 * The only resolved value that get() passes without a cast.
	 */
	public final Provider<Map<MessageType, MessageTypeParameters>> mapProvider;

	public final Provider<Log> logProvider;

	public final Provider<MmConfigurable> configurableProvider;

	/**
	 * A raw, untyped Provider that is passed to MessageManagerImpl as the provider itself, not its
	 * product, so this factory never resolves it.
	 */
	public final Provider messageMinderApiFactory;

	/**
	 * Like messageMinderApiFactory, this provider is handed over unresolved on each get() call.
	 */
	public final Provider osgApiFactory;

	public final Provider<MmBackUpObserverStore> backUpObserverStoreProvider;

	public final Provider<RcsMessageHelper> rcsMessageHelperFactory;

	/**
	 * Held as the concrete MMJSONConvertor_Factory rather than a Provider, and get() casts its
	 * result to MMJSONConvertor.
	 */
	public final MMJSONConvertor_Factory jsonConvertorFactory;

	public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

	public final Provider<Network> networkProvider;

	public final Provider<MmRestoreObserverStore> restoreObserverStoreProvider;

	public final Provider<StringToDateConverter> dateConverterProvider;

	public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

	public final Provider<TelephonyState> telephonyStateProvider;

	public final Provider<BatteryState> batteryStateProvider;

	public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

	public final Provider<Reachability> reachabilityProvider;

	/**
	 * Stores each argument as given, with no null checks. A null provider, other than the two API
	 * providers, only fails with NullPointerException once get() calls it.
	 */
	public MessageManagerImpl_Factory(Provider<MmConfigurable> configurableProvider, Provider<Log> logProvider,
			Provider messageMinderApiFactory,
			Provider<Map<MessageType, MessageTypeParameters>> mapProvider, Provider<Context> contextProvider, Provider<Reachability> reachabilityProvider,
			Provider<TelephonyState> telephonyStateProvider, Provider<BatteryState> batteryStateProvider,
			Provider osgApiFactory, Provider<Network> networkProvider,
			Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
			Provider<LocalBroadcastManager> localBroadcastManagerProvider,
			Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
			Provider<MmBackUpObserverStore> backUpObserverStoreProvider,
			Provider<MmRestoreObserverStore> restoreObserverStoreProvider,
			Provider<RcsMessageHelper> rcsMessageHelperFactory,
			Provider<StringToDateConverter> dateConverterProvider, MMJSONConvertor_Factory jsonConvertorFactory) {
		this.configurableProvider = configurableProvider;
		this.logProvider = logProvider;
		this.messageMinderApiFactory = messageMinderApiFactory;
		this.mapProvider = mapProvider;
		this.contextProvider = contextProvider;
		this.reachabilityProvider = reachabilityProvider;
		this.telephonyStateProvider = telephonyStateProvider;
		this.batteryStateProvider = batteryStateProvider;
		this.osgApiFactory = osgApiFactory;
		this.networkProvider = networkProvider;
		this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
		this.localBroadcastManagerProvider = localBroadcastManagerProvider;
		this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
		this.backUpObserverStoreProvider = backUpObserverStoreProvider;
		this.restoreObserverStoreProvider = restoreObserverStoreProvider;
		this.rcsMessageHelperFactory = rcsMessageHelperFactory;
		this.dateConverterProvider = dateConverterProvider;
		this.jsonConvertorFactory = jsonConvertorFactory;
	}

	@Override
	public final Object get() {
		// Each call asks every provider again, so whether collaborators are shared between
		// instances depends entirely on those providers. The two API providers are not called here
		// at all.
		return new MessageManagerImpl((MmConfigurable) this.configurableProvider.get(),
				(Log) this.logProvider.get(),
				this.messageMinderApiFactory,
				this.mapProvider.get(),
				(Context) this.contextProvider.get(),
				(Reachability) this.reachabilityProvider.get(),
				(TelephonyState) this.telephonyStateProvider.get(),
				(BatteryState) this.batteryStateProvider.get(),
				this.osgApiFactory,
				(Network) this.networkProvider.get(),
				(RcsFeatureVerifier) this.rcsFeatureVerifierProvider.get(),
				(LocalBroadcastManager) this.localBroadcastManagerProvider.get(),
				(RequestHeaderBuilder) this.requestHeaderBuilderProvider.get(),
				(MmBackUpObserverStore) this.backUpObserverStoreProvider.get(),
				(MmRestoreObserverStore) this.restoreObserverStoreProvider.get(),
				(RcsMessageHelper) this.rcsMessageHelperFactory.get(),
				(StringToDateConverter) this.dateConverterProvider.get(),
				(MMJSONConvertor) this.jsonConvertorFactory.get());
	}
}
