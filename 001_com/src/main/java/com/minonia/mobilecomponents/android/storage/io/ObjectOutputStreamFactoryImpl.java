/*
 * Singleton ObjectOutputStreamFactory built by injection with the shared StreamOutputCollection;
 * it declares no fields or methods.
 */
package com.minonia.mobilecomponents.android.storage.io;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObjectOutputStreamFactoryImpl implements ObjectOutputStreamFactory {

    @Inject
    public ObjectOutputStreamFactoryImpl(StreamOutputCollection streams) {

    }

}
