/*
 * A receiver that inherits its consent gating and does nothing when consent is missing.
 */
package com.garvimex.android.minonia.defaultsms;

import android.content.Context;
import android.content.Intent;

import com.garvimex.android.consent.ConsentGatingBroadcastReceiver;

public class DefaultSMSReceiver extends ConsentGatingBroadcastReceiver {

	@Override
	public final void onConsentMissing(Context context, Intent data) {
	}
}
