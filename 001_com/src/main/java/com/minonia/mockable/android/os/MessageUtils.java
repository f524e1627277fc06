/*
 * obtain() forwards to Message.obtain, which reuses a Message from the platform's global pool when
 * one is available.
 */
package com.minonia.mockable.android.os;

import android.os.Message;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageUtils {
	@Inject
	public MessageUtils() {}

	public Message obtain() {
		return Message.obtain();
	}
}
