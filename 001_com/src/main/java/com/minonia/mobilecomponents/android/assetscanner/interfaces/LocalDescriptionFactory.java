package com.minonia.mobilecomponents.android.assetscanner.interfaces;

/**
 * Marker type with no methods. It is requested as an injection key by both handler thread
 * factories.
 */
public interface LocalDescriptionFactory
{
}
