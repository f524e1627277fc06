package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.streaming.screenstreaming.pixelformat.InputPixelFormat;

/**
 * Implementing classes capture the actual screen content when their capture() method is called.
 */
public interface ScreenshotProvider
{
	void addOnStopListener( OnStopListener listener );

	/**
	 * Allows the provider to release all allocated resources.
	 */
	void destroy();

	/**
	 * Generates a screenshot on demand.
	 *
	 * @return Element to stream
	 */
	Screenshot capture();

	/**
	 * Captures the screen according to the given quality settings.
	 * The default implementation does not scale.
	 *
	 * @param quality Current quality settings
	 * @return A screen capture
	 */
	default Screenshot captureScaled( Quality quality )
	{
		// Quality is ignored, so providers that cannot scale still answer this call.
		return capture();
	}

	/**
	 * @return Format to use when encoding the screen data
	 */
	InputPixelFormat getPixelFormat();

	boolean isReady();

	/**
	 * Returns a scaler that can be informed about updated quality settings.
	 *
	 * The default implementation does not perform any scaling.
	 */
	default Scaler getScaler()
	{
		// Returns a new IdentityScaler on every call, so quality changes applied to one are not
		// shared.
		return new IdentityScaler();
	}

	interface OnStopListener
	{
		void onStop();
	}
}
