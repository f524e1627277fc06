/*
 * Reports the device security patch level straight from Build.VERSION.SECURITY_PATCH, a field the
 * platform provides from API 23 (M) on.
 */
package com.garnenex.common.provider;

import android.annotation.TargetApi;
import android.os.Build;

import com.garnenex.common.util.Maybe;

@TargetApi(Build.VERSION_CODES.M)
final class Api23BuildProvider extends AndroidBuildProvider {

	@Override
	public final Maybe<String> getSecurityPatchLevel() {
		return Maybe.just(Build.VERSION.SECURITY_PATCH);
	}
}
