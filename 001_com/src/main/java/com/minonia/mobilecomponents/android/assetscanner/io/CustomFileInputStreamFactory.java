/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.minonia.mobilecomponents.android.assetscanner.io;

public interface CustomFileInputStreamFactory {}
