/*
 * Builds a Handler that runs on the given Looper and passes messages to the given callback.
 */
package com.minonia.mockable.android.os;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HandlerFactory {
	@Inject
	public HandlerFactory() {}

	public Handler create(Looper looper, Handler.Callback callback) {
		return new Handler(looper, callback);
	}
}
