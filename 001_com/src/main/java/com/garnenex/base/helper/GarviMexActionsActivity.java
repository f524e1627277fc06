/*
 * Activity with no screen of its own. It builds a deep-link action from the launching intent, with
 * the client feature DAO passed to the builder, launches that action when the builder produces
 * one, and then closes.
 */
package com.garnenex.base.helper;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;

public class GarviMexActionsActivity extends Activity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Maybe<DeepLinkAction> deepLinkAction = new DeepLinkAction.DeepLinkActionBuilder(getClientFeatureDao()).setIntent(getIntent()).build();
		if (deepLinkAction.hasValue()) {
			deepLinkAction.getValue().launch(this);
		}
		// Runs whether or not an action was built, so the activity closes straight after
		// dispatching.
		finish();
	}

	private ClientFeatureDao getClientFeatureDao() {
		return CoreDatabaseHelper.getInstance(this).getClientFeatureDao();
	}
}
