package com.minonia.mobilecomponents.android.dvapi.model.network;

import javax.inject.Provider;

/**
 * The connection a file query runs on: the DV API to call and the token that a shared item's
 * download sends. Either may be null, and the default connection is used.
 */
public interface DvApiConfiguration {
    Provider<?> getDvApiProvider();

    Provider<String> getTokenProvider();
}
