/*
 * Turns the presenter's two routing requests into activity actions: finishing the screen, or
 * starting the store intent built for this app's id.
 */
package com.garnenex.forcedupdate.navigation;

import android.app.Activity;

import com.garnenex.base.device.StoreIntentResolver;
import com.garnenex.base.voip.AppIdentity;

public class ForcedUpdateNavigator implements ForcedUpdateRouter {
	private Activity activity;
	private AppIdentity intents;
	private StoreIntentResolver intentFactory;

	public ForcedUpdateNavigator(final Activity activity,
								 AppIdentity intents,
								 StoreIntentResolver intentFactory) {
		this.activity = activity;
		this.intents = intents;
		this.intentFactory = intentFactory;
	}

	@Override
	public void dismiss() {
		activity.finish();
	}

	@Override
	public void openUpdateScreen() {
		// The resolver builds the intent from the id given by AppIdentity; the activity is not
		// finished after starting it.
		activity.startActivity(intentFactory.createStoreIntent(intents.getAppId()));
	}
}
