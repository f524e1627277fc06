/*
 * Declares the single injection entry point for the forced-update blocking activity.
 */
package com.garnenex.forcedupdate.di;

import com.garnenex.forcedupdate.ForcedUpdateBlockingActivity;

public interface ForcedUpdateInjector {
	void inject(ForcedUpdateBlockingActivity target);
}
