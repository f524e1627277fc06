/*
 * Feature check that always reports the feature as supported but never as enabled.
 */
package com.mivilin.rescuesdk.internal.streaming;

public class SdkFeatureAvailablityChecker implements FeatureAvailabilityChecker
{
	@Override
	public boolean isSupported()
	{
		return true;
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}
}
