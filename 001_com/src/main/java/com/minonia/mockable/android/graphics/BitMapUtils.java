/*
 * Injectable singleton with no members beyond its constructor.
 */
package com.minonia.mockable.android.graphics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitMapUtils {
	@Inject
	public BitMapUtils() {}

}
