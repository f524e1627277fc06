/*
 * On any broadcast it receives, builds a BackUpScheduler and starts a new thread running a
 * DispatchRunnable given that scheduler's storage, its callback and the key backup-setup-complete.
 */
package com.garvimex.android.minonia.scheduler;

import app.dispatch2.DispatchRunnable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BackUpBootEventReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent receivedIntent) {
		BackUpScheduler backUpScheduler = new BackUpScheduler(context);
		new Thread(new DispatchRunnable(backUpScheduler.storage, backUpScheduler.storageCallback,
				"backup-setup-complete", 0)).start();
	}
}
