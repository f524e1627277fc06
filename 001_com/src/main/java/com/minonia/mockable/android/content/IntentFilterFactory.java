/*
 * Injectable singleton that builds IntentFilters, either empty or matching a single action,
 * through instance methods rather than direct constructor calls.
 */
package com.minonia.mockable.android.content;

import android.content.IntentFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentFilterFactory {
	@Inject
	public IntentFilterFactory() {}

	public IntentFilter create() {
		return new IntentFilter();
	}

	public IntentFilter create(String action) {
		return new IntentFilter(action);
	}
}
