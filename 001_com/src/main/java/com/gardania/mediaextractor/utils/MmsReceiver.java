/*
 * On an incoming MMS broadcast, it opens ComposeSmsActivity with the iconFifth notice, but only if
 * this app holds the default SMS role and MediaExtractor reports no transfer in progress.
 */
package com.gardania.mediaextractor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gardania.mediaextractor.MediaExtractor;
import com.gardania.mediaextractor.ResourceIds.Drawables;

public class MmsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			String v = "bundle " + bundle;
		}

		if (DefaultSmsManager.isDefaultSmsApp(context)
				&& !MediaExtractor.getInstance(context).isDuringTransfer()) {
			Intent i = new Intent(context, ComposeSmsActivity.class);
			i.putExtra("showDialog",
					context.getString(Drawables.iconFifth));
			// This flag is needed to start an activity from a receiver's context.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
