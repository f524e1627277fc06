/*
 * Base for inbound messages built from an Android Bundle; a bundle with no "type" string is
 * rejected with InvalidCcsMessageException.
 */
package com.garnenex.base.gcm;

import android.os.Bundle;

public abstract class CcsMessage {

	protected CcsMessage(Bundle gcmMessage) throws InvalidCcsMessageException {

		String type = gcmMessage.getString("type");

		if (type == null) {
			throw new InvalidCcsMessageException();
		}
	}
}
