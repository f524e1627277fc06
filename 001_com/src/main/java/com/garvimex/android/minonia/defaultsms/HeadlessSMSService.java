/*
 * An intent service whose worker is named after the class and whose handler ignores every intent.
 */
package com.garvimex.android.minonia.defaultsms;

import android.app.IntentService;
import android.content.Intent;

public class HeadlessSMSService extends IntentService {
	
	public HeadlessSMSService() {
		super(HeadlessSMSService.class
			.getName());
	}
	
	@Override
	public final void onHandleIntent(Intent data) {
	
	}
}
