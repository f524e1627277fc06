/*
 * Turns an intent's data URI into deep link data. Query parameters and the URI path are copied
 * into a Bundle, which is matched first as a tab link and then as an action. A missing intent or
 * URI gives nothing.
 */
package com.garnenex.base.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.garnenex.common.util.Maybe;

public class DeepLinkParser {
	@NonNull
	public static Maybe<DeepLinkData> parseIntent(Intent intent) {
		if (intent == null || intent.getData() == null) {
			return Maybe.nothing();
		}

		return resolveTarget(extractParams(intent.getData()));
	}

	private static Bundle extractParams(Uri uri) {
		final Bundle params = new Bundle();
		// A repeated query name keeps only the value getQueryParameter returns for it, and a query
		// parameter named path is overwritten by the real URI path below.
		for (String name : uri.getQueryParameterNames()) {
			params.putString(name, uri.getQueryParameter(name));
		}

		// Add the uri path to extras
		params.putString("path", uri.getPath());

		return params;
	}

	@SuppressWarnings("unchecked")
	private static Maybe<DeepLinkData> resolveTarget(Bundle extras) {
		// Check if target is a tab
		Maybe<TabDeepLink> fromTab = TabDeepLink.fromBundle(extras);
		// Otherwise, check if it is an action
		if (!fromTab.hasValue()) {
			// Maybe is cast through its raw type because Maybe<DeepLinkAction> is not a subtype of
			// Maybe<DeepLinkData> under Java's invariant generics.
			return (Maybe<DeepLinkData>) (Maybe) DeepLinkAction.parse(extras);
		}
		return (Maybe<DeepLinkData>) (Maybe) fromTab;
	}
}
