/*
 * Handles the opening of a notification-driven screen. resolveNext gates entry on account state,
 * opening a setup screen and returning STOP when a check fails. handleTap classifies a tapped
 * intent and either records an analytics event or forwards the item's data to the
 * NotificationListener. Both methods store the item in currentItem, which the private show helpers
 * read. setListener must be called before handleTap reaches a display branch.
 */
package com.garnenex.base.controller;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.base.voip.CarrierChecker;
import com.garnenex.base.voip.IntentInfo;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;

public class NotificationTapHandler
{
    private final ActivityNavigator activity;
    private final CoreMetadata metadata;
    private final AnalyticsTracker analytics;
    /**
     * Shared state: it is written by resolveNext and handleTap, and read by the show helpers.
     */
    private IntentInfo currentItem;
    private NotificationListener listener;
    private CarrierChecker sessionChecker;

    public NotificationTapHandler(ActivityNavigator activity, CoreMetadata metadata, AnalyticsTracker analytics, CarrierChecker sessionChecker)
    {
        this.activity = activity;

        this.metadata = metadata;

        this.analytics = analytics;

        this.sessionChecker = sessionChecker;
    }

    /**
     * The checks run in a fixed order: registration and tenant, then carrier restriction, then
     * user id. Only the first failing check opens its screen. An unregistered, carrier-restricted
     * device sees only registration.
     */
    public StepResult resolveNext(IntentInfo item)
    {
        this.currentItem = item;
        // A registered device with an empty tenant id is sent back to registration as well.
        if ((!this.metadata.isRegistered()) || (StringUtils.isEmpty(this.metadata.getTenantId())))
        {
            this.activity.openRegistration();
            return StepResult.STOP_RESULT;
        }
        // This is reached only once registration is complete, so the restriction screen never
        // appears before registration.
        if (this.sessionChecker.isCarrierRestricted())
        {
            this.activity.openCarrierRestriction();
            return StepResult.STOP_RESULT;
        }
        if (StringUtils.isEmpty(this.metadata.getUserId()))
        {
            this.activity.openSignIn();
            return StepResult.STOP_RESULT;
        }
        return StepResult.CONTINUE_RESULT;
    }

    /**
     * An item without an intent is ignored. Branches are tried in order and only the first
     * matching one runs. For example, a tapped notification that also has data is only tracked and
     * is not forwarded to the listener.
     */
    public void handleTap(IntentInfo item)
    {
        if (item.hasIntent())
        {
            this.currentItem = item;
            // Both tracking branches only record analytics and never call the listener.
            if (item.isNotificationTapped()) {
                trackTapped(item.getNotificationExtras());
            } else if (item.isRemindMeLaterTapped()) {
                trackRemindLater();
            } else if (item.hasAlertTapped()) {
                showDefaultNotification();
            } else if (item.hasTipTouched()) {
                showTipNotification();
            } else if (item.hasData()) {
                showOpenNotification();
            } else {
                showOtherNotification();
            }
        }
    }

    public void setListener(NotificationListener listener)
    {
        this.listener = listener;
    }

    private void showDefaultNotification()
    {
        this.listener.onMessage(this.currentItem.getAnalyticsLabels(), this.currentItem.getShowFragment());
    }

    private void showTipNotification()
    {
        // A missing tip title is replaced with fixed text, so onScheduled never receives a null
        // title.
        String safeTitle = this.currentItem.getTipTitle();
        if (safeTitle == null)
        {
            safeTitle = "Tip title not found";
        }
        this.listener.onScheduled(safeTitle, this.currentItem.getTipId(), this.currentItem.getShowFragment());
    }

    private void showOpenNotification()
    {
        this.listener.onResult(this.currentItem.getDeepLink());
    }

    private void showOtherNotification()
    {
        this.listener.onStatus(this.currentItem.hasTarget(), this.currentItem.getNotificationData(), this.currentItem.getShowFragment());
    }

    private void trackTapped(Maybe<String> item)
    {
        Analytic.Builder builder = new Analytic.Builder().withEvent(Analytic.Event.NOTIFICATION_TAPPED);
        // An event is sent only when the extras hold a value. A tap without extras records
        // nothing.
        if (item.hasValue())
        {
            builder.withProperty(Analytic.Property.WHICH, item.getValue());

            this.analytics.track(builder.build());
        }
    }

    private void trackRemindLater()
    {
        this.analytics.track(new Analytic.Builder().withEvent(Analytic.Event.REMIND_ME_LATER_NOTIFICATION_TAPPED).build());
    }

    /**
     * Result of resolveNext. The two shared instances are the only values handed out, and callers
     * test them with isContinue.
     */
    public static class StepResult
    {
        static final StepResult STOP_RESULT = new StepResult(StepAction.STOP);
        static final StepResult CONTINUE_RESULT = new StepResult(StepAction.CONTINUE);
        public final StepAction action;

        StepResult(StepAction action)
        {
            this.action = action;
        }

        public boolean isContinue()
        {
            return this.action == StepAction.CONTINUE;
        }

        public static enum StepAction
        {
            CONTINUE,  STOP;

            private StepAction() {}
        }
    }
}
