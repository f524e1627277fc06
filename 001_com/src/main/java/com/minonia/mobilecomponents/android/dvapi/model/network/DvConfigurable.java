package com.minonia.mobilecomponents.android.dvapi.model.network;

import com.minonia.android.network.interfaces.ApiConfigurable;

/**
 * Interface that will be implemented by configs that allow to use any DV API interface.
 * The base domain, application and client identifiers, User-Agent, Accept value and client
 * platform come from ApiConfigurable.
 */
public interface DvConfigurable extends ApiConfigurable {

    /** Short lived token for related requests. */
    String getShortLivedToken();

    /** The feature code. */
    String getFeatureCode();

    /** The user's uid. */
    String getUserUid();

    /** The DV accept header value. */
    String getHeaderAcceptValueDv();

    /** Whether copy-if-different is enabled; false by default. */
    default boolean getCopyIfDifferentEnabled() {
        return false;
    }
}
