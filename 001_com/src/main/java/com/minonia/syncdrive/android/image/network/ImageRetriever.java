/*
 * Marker interface with no methods.
 */
package com.minonia.syncdrive.android.image.network;

public interface ImageRetriever {

}
