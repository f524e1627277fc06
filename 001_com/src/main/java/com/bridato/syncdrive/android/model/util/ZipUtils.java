/*
 * An injectable singleton with no fields and no methods beyond its constructor.
 */
package com.bridato.syncdrive.android.model.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ZipUtils {

    @Inject
    public ZipUtils() {
	}
}
