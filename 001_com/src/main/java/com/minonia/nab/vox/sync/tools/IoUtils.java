/*
 * Reads a whole file stream into a byte array in 1500-byte chunks, logging the running total after
 * each chunk. On an IOException it logs, handling socket errors separately, then rethrows.
 */
package com.minonia.nab.vox.sync.tools;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketException;

public class IoUtils {

	/**
	 * read a stream to in memory byte[]
	 */
	public static byte[] readStreamToBytes(Log aLog,	final FileInputStream aInputStream) throws IOException {

		final ByteArrayOutputStream os = new ByteArrayOutputStream(BUFFER_LENGTH);
		final byte[] buffer = new byte[BUFFER_LENGTH];
		long copied = 0;
		try {
			int n;
			// read returns -1 only at end of stream, and each pass copies just the n bytes read.
			// The stream is not closed here, so the caller keeps ownership.
			while ( (n = aInputStream.read(buffer)) != -1) {
				os.write(buffer, 0, n);
				os.flush();
				copied += n;
				((LogImpl) aLog).i("NabCoreServices","IoUtils - copy - copied " + copied + " bytes" , new Object[0]);
				
			}
		} catch (IOException e) {
			if (e instanceof SocketException) {
			    ((LogImpl) aLog).c("NabCoreServices","IoUtils - copy - SocketException:" + e.getMessage() , new Object[0]);
			} else {
			    ((LogImpl) aLog).b("NabCoreServices","IoUtils - copy - exception:", e, new Object[0]);
			}
			throw e;
		}
		return os.toByteArray();
	}

	/**
	 * Serves as both the chunk size and the output's initial capacity.
	 */
	private static final int BUFFER_LENGTH = 1500;
}
