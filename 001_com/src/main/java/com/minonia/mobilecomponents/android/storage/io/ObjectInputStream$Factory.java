package com.minonia.mobilecomponents.android.storage.io;

import javax.inject.Inject;

/**
 * Declares no methods. It is constructed by injection with a StreamInputCollection.
 */
public class ObjectInputStream$Factory implements ObjectInputStreamFactory {

    @Inject
    public ObjectInputStream$Factory(StreamInputCollection streams) {

    }

}
