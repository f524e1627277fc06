/*
 * Base for deep link actions: it holds a name and the extras Bundle, reads position and campaign
 * id from those extras, and maps extras to a concrete action. The nested builder takes a target
 * that is either set directly or parsed from an intent, and returns it only if it is an action
 * whose required features are all enabled.
 */
package com.garnenex.base.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.helper.deeplink.action.EscalationAction;
import com.garnenex.base.helper.deeplink.action.ZaltaRoAction;
import com.garnenex.common.util.Maybe;

public abstract class DeepLinkAction implements DeepLinkData {
    private final String name;

	protected final Bundle extras;

	protected DeepLinkAction(String name, Bundle extras) {
        this.name = name;
		this.extras = extras;
    }

	public abstract void launch(Activity currentActivity);
	public abstract String[] getRequiredFeatures();

    public String toString() {
        return name;
    }

	@Override
	public Maybe<String> getPosition() {
		// An absent key becomes nothing, while an empty string is still returned as a value.
		String position = this.extras.getString("position");
		if (position == null) {
			return Maybe.nothing();
		}
		return Maybe.just(position);
	}

	@Override
	public Maybe<String> getCampaignId() {
		String campaignId = this.extras.getString("campaign_id");
		if (campaignId == null) {
			return Maybe.nothing();
		}
		return Maybe.just(campaignId);
	}

	public static Maybe<DeepLinkAction> parse(Bundle extras) {
		// target is checked before path, so extras with target=escalation give the escalation
		// action even when path is /remote-support; an unrecognized target falls through to the
		// path check.
		String target = extras.getString("target");
		if (target != null) {
			switch (target) {
				case "escalation":
					return Maybe.<DeepLinkAction>just(new EscalationAction(extras));
			}
		}

		String path = extras.getString("path");
		if (path != null) {
			switch (path) {
				case "/remote-support":
					return Maybe.<DeepLinkAction>just(new ZaltaRoAction(extras));
			}
		}

		// Reached when neither key has a known value, for example path /other with no target.
		return Maybe.nothing();
	}

	public static class DeepLinkActionBuilder {
        private Intent intent = new Intent();
		private Maybe<DeepLinkData> target = Maybe.nothing();
        private final ClientFeatureDao featureDao;

        public DeepLinkActionBuilder(ClientFeatureDao featureDao) {
            this.featureDao = featureDao;
        }

        public DeepLinkActionBuilder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

		public DeepLinkActionBuilder setTarget(DeepLinkData target) {
			this.target = Maybe.just(target);
			return this;
		}

		public Maybe<DeepLinkAction> build() {
			// A target set explicitly wins, and the intent is parsed only when none was set; the
			// default empty Intent has no data, so parsing it gives nothing.
			if(!target.hasValue()) {
				target = DeepLinkParser.parseIntent(intent);
			}
			// Tab links are valid deep link data but not actions, so they are dropped here.
			if(!target.hasValue() || !(target.getValue() instanceof DeepLinkAction)) {
				return Maybe.nothing();
			}
			DeepLinkAction deepLinkAction = (DeepLinkAction)target.getValue();
			// Every required feature must be enabled in featureDao; an empty array always passes.
			for (String requiredFeature : deepLinkAction.getRequiredFeatures()) {
				if (!featureDao.isEnabled(requiredFeature)) {
					return Maybe.nothing();
				}
			}
			return Maybe.<DeepLinkAction>just(deepLinkAction);
        }
    }
}
