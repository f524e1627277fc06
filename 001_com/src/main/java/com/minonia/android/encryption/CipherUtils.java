/*
 * Stateless injectable class with no members; @Singleton shares one instance per component.
 */
package com.minonia.android.encryption;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CipherUtils {

    @Inject
    public CipherUtils() {}

}
