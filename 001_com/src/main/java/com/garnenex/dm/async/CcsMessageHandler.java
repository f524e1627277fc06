/*
 * Base for handlers of incoming push messages. The constructor keeps the application context and
 * the message id, then immediately replies with a "received" acknowledgement. Subclasses later
 * call sendAck with their own type, such as "executed" or "declined".
 */
package com.garnenex.dm.async;

import android.content.Context;
import android.os.Bundle;

import com.garnenex.base.gcm.CcsMessage;
import com.garnenex.base.gcm.InvalidCcsMessageException;
import com.garnenex.base.helper.GcmSender;
import com.garnenex.base.helper.LogTag;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CcsMessageHandler extends CcsMessage {
	protected LogTag logger = new LogTag(getClass().getSimpleName());

	protected JSONObject payload;
	protected Context context;
	private String messageId;
	
	protected CcsMessageHandler(Context context, Bundle extras) throws InvalidCcsMessageException {
		super(extras);
		this.context = context.getApplicationContext();
		// Must be assigned before the acknowledgement below, which copies it into the payload.
		this.messageId = extras.getString("message_id");
		
		sendReceivedAck(context);
	}

	private void sendReceivedAck(Context context) {
		try {
			JSONObject payload = new JSONObject();
			payload.put("message_id", messageId);
			payload.put("type", "received");

			GcmSender sender = new GcmSender(context);
			sender.sendMessage(payload);

		} catch (JSONException e) {
			e.getMessage();
		}
	}

	/**
	 * Sends {message_id, type} through GcmSender; if the JSON cannot be built, nothing is sent.
	 */
	protected void sendAck(String type) {
		try {
			JSONObject payload = new JSONObject();
			payload.put("message_id", messageId);
			payload.put("type", type);

			GcmSender sender = new GcmSender(context);
			sender.sendMessage(payload);

		} catch (JSONException e) {
			e.getMessage();
		}
	}
}
