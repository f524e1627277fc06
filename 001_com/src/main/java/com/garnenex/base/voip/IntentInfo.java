/*
 * Lists the questions an activity asks about the intent that launched it: notification and tip
 * taps, analytics labels, the target fragment, tip details, notification extras and deep links.
 * Values that may be absent come back as Maybe.
 */
package com.garnenex.base.voip;

import com.garnenex.base.helper.DeepLinkAction;
import com.garnenex.base.helper.DeepLinkData;
import com.garnenex.common.util.Maybe;

public interface IntentInfo {
    boolean hasIntent();

    boolean hasData();

    boolean isNotificationTapped();

    boolean isRemindMeLaterTapped();

    boolean hasAlertTapped();

    boolean hasTipTouched();

    Maybe<String> getNotificationExtras();

    String getAnalyticsLabels();

    String getShowFragment();

    long getTipId();

    String getTipTitle();

    boolean hasTarget();

    Maybe<DeepLinkAction> getNotificationData();

    Maybe<DeepLinkData> getDeepLink();
}
