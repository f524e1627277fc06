package com.mivilin.rescuesdk.internal.streaming;

import android.graphics.Point;

/**
 * Scalers can be chained with chainTo. scalePoint handles coordinates and scaleValue handles
 * single lengths, both following the factor last set by applyQuality.
 */
public interface Scaler
{
	/**
	 * Changes the scaling factor according to the given Quality.
	 * */
	void applyQuality( Quality quality );

	/**
	 * Allows to decorate a scaler with another one.
	 *
	 * @param scaler Scaler that performs the additional scaling
	 */
	void chainTo(Scaler scaler);

	/**
	 * Applies scaling on a Point and returns the result.
	 *
	 * @param original Point to scale
	 * @return The scaled point
	 */
	Point scalePoint( Point original );

	/**
	 * Applies scaling on a primitive value (not a Point) and returns the result.
	 *
	 * @param value Value to scale
	 * @return The scaled value
	 */
	int scaleValue( int value );
}
