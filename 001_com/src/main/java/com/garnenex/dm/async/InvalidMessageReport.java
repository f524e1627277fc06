/*
 * Builds an "invalid" reply for a push message and sends it back to the message's "from" address,
 * echoing the original message_id.
 */
package com.garnenex.dm.async;

import android.content.Context;
import android.os.Bundle;

import com.garnenex.base.helper.GcmSender;

import org.json.JSONException;
import org.json.JSONObject;

public class InvalidMessageReport {
    Bundle report = new Bundle();
    String sender;

    public InvalidMessageReport(Bundle message) {
        report.putString("type", "invalid");
        report.putString("message_id", message.getString("message_id"));

        sender = message.getString("from");
    }

    public void send(Context context) {
        try {
            JSONObject payload = new JSONObject();
            // Each bundle entry is copied into the JSON payload as a string, so only the type and
            // message_id keys end up in it.
            for (String key : report.keySet()) {
                payload.put(key, report.getString(key));
            }

            GcmSender sender = new GcmSender(context);
            sender.sendMessageTo(payload, this.sender);

        } catch (JSONException ex) {
            getClass();
        }
    }
}
