/*
 * Closes any number of resources in one call: nulls are skipped, and IOExceptions are logged as
 * warnings instead of thrown.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipFile;

public abstract class IoUtils2 {
	public static void closeQuietly(Object... objects) {
		for (Object o : objects) {
			if (o != null) {
				if (o instanceof Closeable) {
					try {
						((Closeable) o).close();
					} catch (IOException e) {
						Logs.logger.warnException(e, "IO.close() - Failed close closeable ");
					}
				} else if (o instanceof ZipFile) {
					try {
						((ZipFile) o).close();
					} catch (IOException e) {
						Logs.logger.warnException(e, "IO.close() - Failed close zipfile ");
					}
				} else {
					// Throwing here stops the loop, so arguments after an unsupported object stay
					// open.
					throw new RuntimeException("Not supported Object type, " + o);
				}
			}
		}
	}
}
