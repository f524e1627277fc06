/*
 * Injectable singleton with no state or behaviour beyond its empty constructor.
 */
package com.minonia.mockable.java.io;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RandomAccessFileFactory {
    @Inject
    public RandomAccessFileFactory() {
    }
}
