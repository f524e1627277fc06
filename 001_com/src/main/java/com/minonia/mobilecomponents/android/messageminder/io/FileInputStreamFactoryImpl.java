/*
 * Empty FileInputStreamFactory implementation that Dagger can build through its no-argument
 * @Inject constructor; it holds no state.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import javax.inject.Inject;

/**
 * Default implementation of {@link FileInputStreamFactory}.
 *
 */
public class FileInputStreamFactoryImpl implements FileInputStreamFactory {

    @Inject
    public FileInputStreamFactoryImpl () {

    }
}
