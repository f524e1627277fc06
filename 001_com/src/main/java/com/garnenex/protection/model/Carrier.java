/*
 * Lists the supported carriers, each bound to a lowercase key that Jackson uses in both
 * directions: fromString reads it and toString writes it. Each constant supplies its own external
 * claim alert, FAQ page, optional details and optional claim phone. Missing details and phones are
 * Maybe.nothing(), while a missing alert is null. UNKNOWN is the fallback for any key that is not
 * recognized.
 */
package com.garnenex.protection.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.garnenex.common.util.Maybe;
import com.garnenex.protection.provider.ExternalAlert;
import com.garnenex.tmobile.policy.carrier.StoreLocatorPolicyInfo;
import com.garvimex.android.R;

public enum Carrier {
    USCC ("us-cellular") {
        @Override
        public ExternalAlert getExternalAlert() {
            return new ExternalAlert(
                    "https://claims.example/carrier-a.aspx",
                    R.string.file_claim_external_site_warning
            );
        }

        @Override
        public String getFaqsPage() {
            return "policy-admin-faqs";
        }

        @Override
        public Maybe<CarrierDetails> getDetails() {
            return Maybe.nothing();
        }

        // One of two constants that carry a claim phone number.
        @Override
        public Maybe<String> getClaimPhone() {
            return Maybe.just("555-010-0100");
        }
    },
    BLUEGRASS("bluegrass") {
        @Override
        public ExternalAlert getExternalAlert() {
            return new ExternalAlert(
                    "https://claims.example/carrier-b.aspx",
                    R.string.file_claim_external_site_warning
            );
        }

        @Override
        public String getFaqsPage() {
            return "policy-admin-faqs";
        }

        @Override
        public Maybe<CarrierDetails> getDetails() {
            return Maybe.nothing();
        }

        @Override
        public Maybe<String> getClaimPhone() {
            return Maybe.nothing();
        }
    },
    /**
     * One of two constants, with UNKNOWN, whose alert is null, so callers of getExternalAlert must
     * check for null.
     */
    BARCLAYS("barclays") {
        @Override
        public ExternalAlert getExternalAlert() {
            return null;
        }

        @Override
        public String getFaqsPage() {
            return "policy-admin-faqs";
        }

        @Override
        public Maybe<CarrierDetails> getDetails() {
            return Maybe.nothing();
        }

        @Override
        public Maybe<String> getClaimPhone() {
            return Maybe.nothing();
        }
    },
    /**
     * The only constant with details present, its own FAQ page and a different warning string
     * resource.
     */
    TMOBILE("tmobile") {
        @Override
        public ExternalAlert getExternalAlert() {
            return new ExternalAlert(
                    "https://claims.example/carrier-c",
                    R.string.tmobile_file_claim_external_site_warning
            );
        }

        @Override
        public String getFaqsPage() {
            return "tmobile-coverage-faqs";
        }

        @Override
        public Maybe<CarrierDetails> getDetails() {
            return Maybe.<CarrierDetails>just(new StoreLocatorPolicyInfo());
        }

        @Override
        public Maybe<String> getClaimPhone() {
            return Maybe.just("555-010-0101");
        }
    },
    /**
     * Fallback returned by fromString; it has no alert, details or phone, and shares the common
     * FAQ page.
     */
    UNKNOWN("unknown") {
        @Override
        public ExternalAlert getExternalAlert() {
            return null;
        }

        @Override
        public String getFaqsPage() {
            return "policy-admin-faqs";
        }

        @Override
        public Maybe<CarrierDetails> getDetails() {
            return Maybe.nothing();
        }

        @Override
        public Maybe<String> getClaimPhone() {
            return Maybe.nothing();
        }
    };

    /**
     * Lowercase identifier used for JSON and returned by toString.
     */
    private final String key;

    Carrier(String key) {
        this.key = key;
    }

    /**
     * Matches case-insensitively, so any casing of a known key maps to its constant. The literal
     * unknown key and every unmatched string fall through to UNKNOWN. A null key throws
     * NullPointerException at the first equalsIgnoreCase call.
     */
    @JsonCreator
    public static Carrier fromString(String key){
        if(key.equalsIgnoreCase("us-cellular")){
            return USCC;
        }
        if(key.equalsIgnoreCase("bluegrass")){
            return BLUEGRASS;
        }
        if(key.equalsIgnoreCase("barclays")){
            return BARCLAYS;
        }
        if(key.equalsIgnoreCase("tmobile")) {
            return TMOBILE;
        }
        return UNKNOWN;
    }

    /**
     * Returns the key rather than the constant name, so string concatenation and JSON output both
     * show the lowercase key, and fromString maps it back to the same constant.
     */
    @JsonValue
    @Override
    public String toString() {
        return key;
    }

    /**
     * Gets the carrier-specific alert for the external claim site.
     * Returns null if the carrier has none.
     */
    public abstract ExternalAlert getExternalAlert();

    /**
     * Identifier of the FAQ page; four of the five constants return the same string.
     */
    public abstract String getFaqsPage();

    /**
     * Maybe.nothing() for every constant except one.
     */
    public abstract Maybe<CarrierDetails> getDetails();

    public abstract Maybe<String> getClaimPhone();
}
