/*
 * Supplies ThreadIdGenerator instances for Dagger from a Context provider.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ThreadIdGenerator_Factory implements Factory {

	public final Provider<Context> contextProvider;

	public ThreadIdGenerator_Factory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public final Object get() {
		// Resolves the Context again and constructs a new ThreadIdGenerator on every call. Any
		// sharing of a single instance happens outside this factory.
		return new ThreadIdGenerator((Context) this.contextProvider.get());
	}
}
