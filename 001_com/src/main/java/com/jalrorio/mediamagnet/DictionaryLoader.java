/*
 * Fetches a remote Dictionary/data.ini (under the root path) into a cache file through MediaMagnet
 * and parses each line into the entries map, then deletes the local copy. The caller blocks on a
 * one-permit semaphore: it takes the permit, starts a worker thread, and then waits to take it
 * again until the worker releases it. setRootPath must be called before loadDictionary, or the
 * load returns false.
 */
package com.jalrorio.mediamagnet;

import android.content.Context;

import com.gardania.mediaextractor.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class DictionaryLoader {
	private Context context;
	private String rootPath;
	/**
	 * Filled by each successful read; cleared only once the downloaded file exists, so a failed
	 * download keeps the previous entries.
	 */
	private Map<String, String> entries = new HashMap<>();
	/**
	 * Reset at every load and set true only when the worker ends without an exception; a missing
	 * downloaded file still counts as loaded.
	 */
	private boolean loaded = false;
	
	public DictionaryLoader(Context cntx) {
		context = cntx;
	}

	public synchronized boolean loadDictionary() {
		loaded = false;
		
		if (rootPath == null) return false;
		
        File cacheDir = new File(FileUtils.getCachePath(context), "Cache");
        cacheDir.mkdirs();

        File dictFile = new File(cacheDir, "data.ini");
        final String dictionaryFilePath = dictFile.getAbsolutePath();

        final MagnetFileInfo file = new MagnetFileInfo();
		file.path = rootPath + "/Dictionary/data.ini";
		file.targetPath = dictionaryFilePath;

		// The permit is taken here so that the second acquire below blocks until the worker
		// releases it.
		final Semaphore bluetoothSemaphore = new Semaphore(1);
		try {
			bluetoothSemaphore.acquire();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			// The permit must still be held for the wait below to block, so it is taken
			// uninterruptibly and the interrupt flag is restored.
			bluetoothSemaphore.acquireUninterruptibly();
			Thread.currentThread().interrupt();
		}
		
		Runnable task = new Runnable() {
			@Override
			public void run() {
				String dictionaryFilePathConst = dictionaryFilePath;
				MediaMagnet.GetMediaMagnet().DownloadFileNoCallbacks(file);
				
				File dataFile = new File(dictionaryFilePathConst);
				
				try {
					if (dataFile.exists()) {
						BufferedReader reader = new BufferedReader(new FileReader(dataFile));
						try {
						entries.clear();
						
						String line = null;
						while ((line = reader.readLine()) != null) {
							// The line is split at the first "=" only: "a=b=c"
							// stores a→b=c. A line without "=" throws, which ends the load with
							// false and keeps the entries read so far.
							String parts[] = line.split("=", 2);
							entries.put(parts[0], parts[1]);
						}
						
						} finally {
							reader.close();
						}
						// Only reached after a full parse; when parsing throws, the cache file is
						// left in place.
						dataFile.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// let the waiting caller go on; loaded stays false
					bluetoothSemaphore.release();
					return;
				}
				
				// indicate that dictionary has been loaded
				loaded = true;
				
				bluetoothSemaphore.release();
			}
		};
		
		new Thread(task).start();
		
		// wait for task to finish
		try {
			bluetoothSemaphore.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
			bluetoothSemaphore.acquireUninterruptibly();
			Thread.currentThread().interrupt();
		}

		bluetoothSemaphore.release();

		// The worker's release happens-before this thread's acquire, so the worker's write to
		// loaded is visible here.
		if (!loaded) {
			return false;
		} else {
			return true;
		}
		
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}
	
	
}
