/*
 * Read-only contract for consent data: three legal-item consent statuses, an overall accepted flag
 * and a version string, each of which may be null.
 */
package com.garvimex.android.consent;

import com.garvimex.android.consent.model.LegalItemConsentStatus;

import org.jetbrains.annotations.Nullable;

public interface ConsentGateway {

    @Nullable
    LegalItemConsentStatus getPrimaryConsentStatus();

    @Nullable
    Boolean getConsentAccepted();

    @Nullable
    LegalItemConsentStatus getSecondaryConsentStatus();

    @Nullable
    LegalItemConsentStatus getTertiaryConsentStatus();

    @Nullable
    String getConsentVersion();
}
