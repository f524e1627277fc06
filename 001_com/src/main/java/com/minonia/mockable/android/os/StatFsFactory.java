/*
 * Injectable singleton with only a no-argument constructor and no state.
 */
package com.minonia.mockable.android.os;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StatFsFactory {
	@Inject
	public StatFsFactory() {}
}
