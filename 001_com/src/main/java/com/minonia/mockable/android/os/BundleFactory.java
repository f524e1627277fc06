/*
 * Injectable singleton that turns Bundle construction into an instance call.
 */
package com.minonia.mockable.android.os;

import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BundleFactory {
	@Inject
	public BundleFactory() {}

	/** A new empty Bundle. */
	public Bundle create() {
		return new Bundle();
	}
}
