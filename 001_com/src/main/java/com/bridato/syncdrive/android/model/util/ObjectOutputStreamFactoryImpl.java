/*
 * Singleton injected ObjectOutputStreamFactory whose constructor takes a StreamOutputCollection
 * and keeps no state.
 */
package com.bridato.syncdrive.android.model.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObjectOutputStreamFactoryImpl implements ObjectOutputStreamFactory {
    @Inject
    public ObjectOutputStreamFactoryImpl(StreamOutputCollection streamOutputCollection) {
    }
}
