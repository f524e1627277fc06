package com.minonia.mobilecomponents.android.storage.io;

import javax.inject.Inject;

/**
 * Holds the factory that the storage module binds to ObjectInputStreamFactory.
 */
public class ObjectInputStream {

    /**
     * Declares no methods. It is constructed by injection with a StreamInputCollection.
     */
    public static class Factory implements ObjectInputStreamFactory {

        @Inject
        public Factory(StreamInputCollection streams) {

        }

    }
}
