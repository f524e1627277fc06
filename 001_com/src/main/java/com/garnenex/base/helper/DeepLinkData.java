/*
 * Shared read-only view of a resolved deep link: optional position, campaign id and a name.
 */
package com.garnenex.base.helper;

import com.garnenex.common.util.Maybe;

public interface DeepLinkData {
	Maybe<String> getPosition();
	Maybe<String> getCampaignId();

	String toString();
}
