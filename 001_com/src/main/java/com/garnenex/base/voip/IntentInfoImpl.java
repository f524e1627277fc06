/*
 * Answers IntentInfo queries by reading extras from a wrapped Intent, which may be null. Only
 * hasIntent and hasData check for null; the other methods expect a non-null intent. DeepLinkParser
 * parses deep links. For notification data, the whole extras bundle is copied and read as a
 * DeepLinkAction.
 */
package com.garnenex.base.voip;

import android.content.Intent;
import android.os.Bundle;

import com.garnenex.base.helper.DeepLinkAction;
import com.garnenex.base.helper.DeepLinkData;
import com.garnenex.base.helper.DeepLinkParser;
import com.garnenex.common.util.Maybe;
import com.garnenex.lean.data.model.Analytic;

import java.util.Arrays;

public class IntentInfoImpl implements IntentInfo {
    private final Intent intent;

    public IntentInfoImpl(Intent intent) {
        this.intent = intent;
    }

    @Override
    public boolean hasIntent() {
        return intent != null;
    }

    @Override
    public Maybe<DeepLinkData> getDeepLink() {
        return DeepLinkParser.parseIntent(intent);
    }
    @Override
    public boolean hasData() {
        return intent != null && intent.getData() != null;
    }

    @Override
    public boolean isNotificationTapped() {
        // Both tap checks read the same "track_notification_pressed" extra and differ only in the
        // value they expect. A missing extra gives false.
        String tracking = intent.getStringExtra("track_notification_pressed");
        return tracking != null && tracking.equals("Notification tapped");
    }

    @Override
    public boolean isRemindMeLaterTapped() {
        String tracking = intent.getStringExtra("track_notification_pressed");
        return tracking != null && tracking.equals(Analytic.Event.REMIND_ME_LATER_NOTIFICATION_TAPPED.name);
    }

    @Override
    public boolean hasAlertTapped() {
        return intent.hasExtra("alert_tapped");
    }

    @Override
    public boolean hasTipTouched() {
        return intent.hasExtra("tipped_touched");
    }

    @Override
    public Maybe<String> getNotificationExtras() {
        if (intent.hasExtra("notification_pressed_extras")) {
            Bundle extras = intent.getExtras().getBundle("notification_pressed_extras");
            // Returns nothing when the nested bundle is absent and also when it has no "Which"
            // entry.
            String value = extras.getString("Which");
            return value != null ? Maybe.just(value) : Maybe.<String>nothing();
        }
        return Maybe.nothing();
    }

    @Override
    public String getAnalyticsLabels() {
        // If the array extra is missing, Arrays.toString returns the text "null".
        return Arrays.toString(intent.getStringArrayExtra("analytics_labels"));
    }

    @Override
    public String getShowFragment() {
        // An absent extra yields an empty string rather than null.
        return intent.hasExtra("showFragment")?
                intent.getStringExtra("showFragment") : "";
    }

    @Override
    public long getTipId() {
        // Defaults to 0 when the intent has no tip id extra.
        return intent.getLongExtra("tip_id", 0);
    }

    @Override
    public String getTipTitle() {
        return intent.getStringExtra("tip_title");
    }

    @Override
    public boolean hasTarget() {
        return intent.hasExtra("target");
    }

    @Override
    public Maybe<DeepLinkAction> getNotificationData() {
        if (intent.getExtras() == null) {
            return Maybe.<DeepLinkAction>nothing();
        }
        // Extras are parsed as a deep link action tagged with a fixed campaign id.
        Bundle bundle = new Bundle(intent.getExtras());
        bundle.putString("campaign_id", "shallow_link");
        return DeepLinkAction.parse(bundle);
    }
}
