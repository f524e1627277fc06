package com.minonia.mockable.android.os;

import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands on to android.os.Looper, so that callers can be tested with a mock.
 */
@Singleton
public class LooperUtils {
	/**
	 * The empty injectable constructor needs no module binding.
	 */
	@Inject
	public LooperUtils() {}

	public Looper getMainLooper() {
		return Looper.getMainLooper();
	}

	public Looper myLooper() {
		return Looper.myLooper();
	}

	public void prepare() {
		Looper.prepare();
	}

	public void loop() {
		Looper.loop();
	}
}
