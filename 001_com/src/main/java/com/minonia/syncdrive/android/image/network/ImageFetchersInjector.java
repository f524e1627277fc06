/*
 * Receives a StreamFetcherUtil on which implementations set up their fetchers.
 */
package com.minonia.syncdrive.android.image.network;

public interface ImageFetchersInjector {

    void setupFetchers(StreamFetcherUtil fetcherUtil);
}
