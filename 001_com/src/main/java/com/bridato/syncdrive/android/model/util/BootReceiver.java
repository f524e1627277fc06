/*
 * Broadcast receiver that, once injected, passes boot-completed broadcasts, locked or not, to the
 * injected BootReceiverListener.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;

import javax.inject.Inject;

public class BootReceiver extends InjectedBroadcastReceiver {


    @Inject
    BootReceiverListener bootReceiverListener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!inject(context)) {
            return;
        }
        BootReceiverListener bootReceiverListener = this.bootReceiverListener;
        // Either boot action leads to the same onBootCompleted call; any other action is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ||
                Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(intent.getAction())) {
            bootReceiverListener.onBootCompleted();
        }
    }

}
