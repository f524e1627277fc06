/*
 * Wraps an InputStream in the package's collection-tracked ObjectInputStream.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.InputStream;

public interface ObjectInputStreamFactory {
    ObjectInputStream openStream(InputStream inputStream) throws IOException;
}
