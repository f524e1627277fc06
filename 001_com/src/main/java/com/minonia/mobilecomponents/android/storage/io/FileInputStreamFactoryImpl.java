/*
 * Injectable FileInputStreamFactory implementation with no state and no methods.
 */
package com.minonia.mobilecomponents.android.storage.io;

import javax.inject.Inject;

public class FileInputStreamFactoryImpl implements FileInputStreamFactory {

    @Inject
    public FileInputStreamFactoryImpl() {
    }

}
