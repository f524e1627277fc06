package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.setting.AppConfig;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Sends upstream messages to the device management server through cloud messaging. Each payload
 * entry becomes a data field of the message.
 */
public class GcmSender {
    private static final String UPSTREAM_HOST = "@gcm.googleapis.com";

    /**
     * The context is not needed to send: messaging uses the app's default instance.
     */
    public GcmSender(Context context) {
    }

    /**
     * Sends to the app's own sender id.
     */
    public void sendMessage(JSONObject payload) {
        sendMessageTo(payload, AppConfig.getGcmSenderIds());
    }

    /**
     * @param senderId the sender id the message goes back to, or its full upstream address
     */
    public void sendMessageTo(JSONObject payload, String senderId) {
        String to = senderId.contains("@") ? senderId : senderId + UPSTREAM_HOST;
        RemoteMessage.Builder builder = new RemoteMessage.Builder(to)
                .setMessageId(UUID.randomUUID().toString());
        Iterator<String> keys = payload.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.addData(key, payload.optString(key));
        }
        FirebaseMessaging.getInstance().send(builder.build());
    }
}
