package com.minonia.mockable.android.content;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentFilterFactory {
	/**
	 * The empty injectable constructor lets Dagger create this class without a module binding.
	 */
	@Inject
	public IntentFilterFactory() {}
}
