/*
 * Routes incoming push messages to either Intercom or Mixpanel and records each new push token.
 * Intercom is checked first, so a message that qualifies for both goes only to Intercom. Messages
 * with an "mp_message" key are shown as Mixpanel notifications, and all other messages are
 * ignored. A new token is sent to Intercom and saved in private preferences under "fcm_token".
 */
package com.garvimex.android;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;

import io.intercom.android.sdk.push.IntercomPushClient;

public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {

        IntercomPushClient intercomPushClient = new IntercomPushClient();
        if (intercomPushClient.isIntercomPush(message.getData())) {
            intercomPushClient.handlePush(getApplication(), message.getData());
        } else if (message.getData().containsKey("mp_message")) {
            Application application = getApplication();
            Intent newMixpanelIntent = new Intent();
            // Copies the message's extras into a fresh intent and sets the same drawable name,
            // ic_tray, on all three icon extras.
            newMixpanelIntent.putExtras(message.toIntent())
                    .putExtra("mp_icnm", "ic_tray").
                    putExtra("mp_icnm_l", "ic_tray").
                    putExtra("mp_icnm_w", "ic_tray");
            MixpanelFCMMessagingService.showPushNotification(application, newMixpanelIntent);
        }
    }

    @Override
    public final void onNewToken(String token) {
        new IntercomPushClient().sendTokenToIntercom(getApplication(), token);
        // apply writes the token in the background, so the saved value may not be on disk yet when
        // this returns.
        getSharedPreferences("com.garvimex.android.push_messaging", MODE_PRIVATE).edit().putString("fcm_token", token).apply();
    }
}
