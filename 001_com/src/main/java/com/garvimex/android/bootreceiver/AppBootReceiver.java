package com.garvimex.android.bootreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.common.util.StringUtils;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.garvimex.android.avast.AntivirusShieldBootReciever;
import com.garvimex.android.consent.ConsentGatingBroadcastReceiver;
import com.garvimex.android.schedulednotification.receiver.NotificationRescheduleBootReceiver;
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper;
import com.garvimex.android.minonia.scheduler.BackUpBootEventReceiver;
import com.garvimex.android.util.bugtracker.BugTracker;
import com.garvimex.dm.receiver.DevicePowerReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Passes boot broadcasts on to the bundled receivers, one after another in list order.
 */
public class AppBootReceiver extends ConsentGatingBroadcastReceiver {

    /** {@inheritDoc} */
    @Override
    public final void onConsentMissing(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // A broadcast without an action is ignored.
        if (StringUtils.isEmpty(action)) {
            return;
        }

        // Only the listed boot actions start the receivers; the break makes sure they run once
        // even if an action were listed twice.
        for (final String expectedAction : actions) {
            if (expectedAction.equals(action)) {
                final BugTracker bugTracker = BugTracker.getInstance();

                // Backup receivers come first, then antivirus, notification rescheduling and power
                // receivers.
                final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
                // Backup receivers are only needed when backup is enabled
                receivers.addAll(new SNCRPreferenceHelper(context).isEnabled()
                        ? Arrays.<BroadcastReceiver>asList(new BootReceiver(), new BackUpBootEventReceiver())
                        : Collections.<BroadcastReceiver>emptyList());
                final ArrayList<BroadcastReceiver> avastReceivers = new ArrayList<>();
                avastReceivers.add(new AntivirusShieldBootReciever());
                receivers.addAll(avastReceivers);
                receivers.add(new NotificationRescheduleBootReceiver());
                receivers.add(new DevicePowerReceiver());

                final AppBootReceiverImpl impl = new AppBootReceiverImpl(bugTracker, receivers);

                // Each receiver runs on its own: an exception is logged and the remaining
                // receivers still run.
                for (final BroadcastReceiver receiver : receivers) {
                    try {
                        receiver.onReceive(context, intent);
                    } catch (Exception e) {
                        final String message = "An exception for receiver: " + receiver;
                        impl.bugTracker.recordError(message, e);
                    }
                }
                break;
            }
        }
    }

    /**
     * Standard and vendor quick-boot actions. The locked-boot action is sent before the user first
     * unlocks the device.
     */
    public final String[] actions = {
            Intent.ACTION_BOOT_COMPLETED,
            "android.intent.action.QUICKBOOT_POWERON",
            Intent.ACTION_LOCKED_BOOT_COMPLETED,
            "com.htc.intent.action.QUICKBOOT_POWERON"};
}
