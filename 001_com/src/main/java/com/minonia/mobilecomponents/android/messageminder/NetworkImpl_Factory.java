/*
 * Creates NetworkImpl instances for Dagger from a Reachability provider and an MmConfigurable
 * provider. The constructor only stores both providers. Each get() call resolves them again and
 * builds a new NetworkImpl, so this factory holds no instance itself.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkImpl_Factory implements Factory {

	public final Provider<Reachability> reachabilityProvider;

	public final Provider<MmConfigurable> configurableProvider;

	public NetworkImpl_Factory(Provider<Reachability> reachabilityProvider, Provider<MmConfigurable> configurableProvider) {
		this.reachabilityProvider = reachabilityProvider;
		this.configurableProvider = configurableProvider;
	}

	@Override
	public final Object get() {
		// Arguments follow NetworkImpl's constructor order: reachability first, then the
		// configuration.
		return new NetworkImpl((Reachability) this.reachabilityProvider.get(),
				(MmConfigurable) this.configurableProvider.get());
	}
}
