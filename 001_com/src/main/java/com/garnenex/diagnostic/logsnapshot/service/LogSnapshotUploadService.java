/*
 * Writes the output of "logcat -d" into a gzipped private file named log-<milliseconds>.gz. Each
 * start command launches a worker thread running uploadTask unless the previous one is still
 * alive, and the task stops the service when it ends, whether or not the capture succeeded.
 */
package com.garnenex.diagnostic.logsnapshot.service;

import android.content.Intent;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.service.AbstractService;
import com.garnenex.base.util.ErrorReporter2;

import java.io.File;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Captures a logcat snapshot into a gzipped file in the app's private storage.
 */
public class LogSnapshotUploadService extends AbstractService {
	private static LogTag log = new LogTag("LogSnapshotUploadService");

	private Runnable uploadTask = new Runnable() {

		@Override
		public void run() {
			// The millisecond timestamp gives each capture its own file unless two start in the
			// same millisecond.
			String fileName = "log-" + System.currentTimeMillis() + ".gz";
			byte[] buffer = new byte[4*1024];
			try {
				File filesDir = getFilesDir();
				// If getFilesDir returns null nothing is written, but the finally block still
				// stops the service.
				if (filesDir != null) {
					GZIPOutputStream out = new GZIPOutputStream(openFileOutput(fileName, MODE_PRIVATE));
					InputStream in = null;
					try {

					Process process = Runtime.getRuntime().exec("logcat -d");
					in = process.getInputStream();
		
					int count;
					// Copies in 4 KiB chunks until read returns 0 or -1.
					while ((count = in.read(buffer)) > 0) {
						out.write(buffer, 0, count);
					}
					
					out.finish();
					} finally {
						// Closes the logcat stream first, and the gzip file is still closed if
						// that close throws.
						try {
							if (in != null) {
								in.close();
							}
						} finally {
							out.close();
						}
					}
				}
			} catch (Exception e) {
				// Exec, I/O and any other failure inside the task are reported here rather than
				// ending the thread with an uncaught exception.
				ErrorReporter2.getInstance().logError("Error capturing logcat snapshot", e);
			} finally {
				stopSelf();
			}
		}
	};

	/** Make sure at most one snapshot capture runs at a time */
	private Thread uploadThread;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start command that arrives while a capture is running is ignored, not queued.
		if (uploadThread == null || !uploadThread.isAlive()) {
			uploadThread = new Thread(uploadTask);
			uploadThread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
