/*
 * Binds an AlertController to its lifecycle callbacks, re-notification callbacks and automatic
 * update period. The Builder takes those callbacks from the controller itself when it implements
 * the interfaces, and from the shared DefaultRegistrationMethods otherwise. The with methods can
 * replace either choice before build is called. update hands the finished registration to
 * AlertUpdateController and returns the count from updateAlerts.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.alert.base.AlertController;
import com.garvimex.alerts.alert.base.AlertLifecycleMethods;
import com.garvimex.alerts.alert.base.AlertReNotificationMethods;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.data.model.AlertData;

public class AlertRegistration {

    public static final DefaultRegistrationMethods defaultMethods = new DefaultRegistrationMethods();

    /**
     * Fallback callbacks: creation does nothing, expiry and restore are allowed, and onNotify
     * returns false. The re-notification delay is -1. The one stateless instance in defaultMethods
     * is shared by every builder that falls back to it.
     */
    public static final class DefaultRegistrationMethods implements AlertLifecycleMethods, AlertReNotificationMethods {

        @Override
        public final void onCreate(AlertData alertData) {
        }

        /**
         * Copies the earlier payload, title and message onto the new record, so after a retrigger
         * the new record carries the old content.
         */
        @Override
        public final void onRetrigger(AlertData oldData, AlertData newData) {
            newData.setData(oldData.getData());
            newData.setTitle(oldData.getTitle());
            newData.setMessage(oldData.getMessage());
        }

        @Override
        public final boolean onExpiration(AlertData alertData) {
            return true;
        }

        @Override
        public final boolean canRestore() {
            return true;
        }

        @Override
        public final boolean onNotify(AlertData alertData) {
            return false;
        }

        @Override
        public final boolean canReNotify(AlertData alertData) {
            // only expired or never notified alerts can be notified again
            return alertData.isExpired() || alertData.getLastNotified() == null;
        }

        @Override
        public final long getReNotificationDelayMilliseconds() {
            return -1;
        }
    }

    public enum AutoUpdatePeriod {
        NONE,
        HALF_HOURLY,
        DAILY
    }

    public final AlertController controller;
    public final AlertLifecycleMethods lifecycleMethods;
    public final AlertReNotificationMethods reNotificationMethods;
    public final AutoUpdatePeriod updatePeriod;

    public AlertRegistration(AlertController controller, AlertLifecycleMethods lifecycleMethods, AlertReNotificationMethods reNotificationMethods, AutoUpdatePeriod updatePeriod) {
        this.controller = controller;
        this.lifecycleMethods = lifecycleMethods;
        this.reNotificationMethods = reNotificationMethods;
        this.updatePeriod = updatePeriod;
    }

    public static AlertRegistration.Builder newRegistrationForController(AlertController controller) {
        return new AlertRegistration.Builder(controller);
    }

    public int update(Context context) {
        return AlertUpdateController.forRegisteredController(context, this).updateAlerts();
    }

    public static class Builder {
        public final AlertController controller;
        public AlertLifecycleMethods lifecycleMethods;
        public AlertReNotificationMethods reNotificationMethods;
        public AutoUpdatePeriod updatePeriod;

        /**
         * Each interface is checked separately, so a controller implementing only one of them gets
         * the defaults for the other.
         */
        public Builder(AlertController controller) {
            this.controller = controller;
            if (controller instanceof AlertLifecycleMethods) {
                this.lifecycleMethods = (AlertLifecycleMethods)controller;
            }
            else {
                this.lifecycleMethods = defaultMethods;
            }
            if (controller instanceof AlertReNotificationMethods) {
                this.reNotificationMethods = (AlertReNotificationMethods)controller;
            }
            else {
                this.reNotificationMethods = defaultMethods;
            }
            // Automatic updates are off unless withAutoUpdatePeriod sets another period.
            updatePeriod = AutoUpdatePeriod.NONE;
        }

        public AlertRegistration build() {
            return new AlertRegistration(controller, lifecycleMethods, reNotificationMethods, updatePeriod);
        }

        /**
         * Replaces the lifecycle methods picked by the constructor and returns the same builder
         * for chaining; the same holds for the next two setters.
         */
        public Builder withLifecycleMethods(AlertLifecycleMethods lifecycleMethods) {
            this.lifecycleMethods = lifecycleMethods;
            return this;
        }

        public Builder withReNotificationMethods(AlertReNotificationMethods reNotificationMethods) {
            this.reNotificationMethods = reNotificationMethods;
            return this;
        }

        public Builder withAutoUpdatePeriod(AutoUpdatePeriod updatePeriod) {
            this.updatePeriod = updatePeriod;
            return this;
        }
    }
}
