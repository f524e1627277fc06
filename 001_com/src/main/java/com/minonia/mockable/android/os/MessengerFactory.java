/*
 * Wraps a Handler in a new Messenger; messages sent through it arrive at that Handler.
 */
package com.minonia.mockable.android.os;

import android.os.Handler;
import android.os.Messenger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessengerFactory {
	@Inject
	public MessengerFactory() {}

	public Messenger create(Handler handler) {
		return new Messenger(handler);
	}
}
