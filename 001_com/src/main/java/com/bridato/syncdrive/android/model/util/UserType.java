/*
 * Classifies an account as one of nine user types from sign-up data and stored preferences. Each
 * constant carries a numeric code from 0 to 8 in declaration order. resolve combines the static
 * checks below and returns null when there is no account and the session is not OTT.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

public enum UserType {
    FREE_USER(0, "Free User"),
    CONTACT_ONLY_FREE_USER(1, "Contacts Only Free User"),
    PREMIUM_USER(2, "Premium User"),
    SFO_BLOCKED_USER(3, "SFO Block"),
    CONTACTS_ONLY_PREPAID_USER(4, "Prepaid - Contacts Only Free User"),
    GOVERNMENT_ACCOUNT_USER(5, "Government Account"),
    OTT_USER(6, "OTT User"),
    PREMIUM_PREPAID_USER(7, "Prepaid - Premium User"),
    PREMIUM_BUNDLED_USER(8, "Premium Bundled");

    public int code;

    UserType(int code, String description) {
        this.code = code;
    }

    /**
     * The prepaid path comes first. A stored account-type of "PREPAID", in any case, plus an
     * account gives CONTACTS_ONLY_PREPAID_USER when contacts-only or when dvAccountStatusCode
     * equals 4552, and PREMIUM_PREPAID_USER otherwise.
     */
    public static UserType resolve(SignUpObject signUpObject, NabUtil nabUtil) {
        if ("PREPAID".equalsIgnoreCase(nabUtil.getPreferences().getString("account-type", "")) && hasAccount(signUpObject)) {
            return isContactsOnly2(signUpObject) || (4552 ==
                                                     nabUtil.getPreferences().getInt("dvAccountStatusCode", 0)) ?
                    CONTACTS_ONLY_PREPAID_USER : PREMIUM_PREPAID_USER;
        } else {
            // Otherwise OTT is checked before any account, then a missing account gives null, then
            // a premium "Hexagon" subtype gives PREMIUM_BUNDLED_USER. A charge of "4.99" or a
            // premium flag gives PREMIUM_USER; a charge of "0" without premium gives FREE_USER. A
            // non-numeric charge makes Float.valueOf throw NumberFormatException.
            return isOttUser(nabUtil) ? OTT_USER : hasAccount(signUpObject) ? isHexagonBundled(signUpObject) ? PREMIUM_BUNDLED_USER :
                    (signUpObject.getSelectedFeature().getCharge() != null &&
                            Float.valueOf(signUpObject.getSelectedFeature().getCharge()) > 0) ||
                    signUpObject.getSelectedFeature().getPremium() ? PREMIUM_USER : FREE_USER : null;
        }
    }

    public static boolean isContactsOnly2(final SignUpObject signUpObject) {
        boolean result = false;
        if (hasAccount(signUpObject)) {
            result = signUpObject.getSelectedFeature().getContactsOnly();
        }
        return result;
    }

    public static boolean isOttUser(NabUtil nabUtil) {
        boolean result = false;
        SharedPreferences preferences = nabUtil.context.getSharedPreferences("system_session",
                0);

        String value = preferences.getString("authType", "");
        if ("OTT".equals(value)) {
            result = true;
        }
        return result;
    }

    /**
     * Needs a selected feature to be present; resolve calls it only after hasAccount.
     */
    public static boolean isHexagonBundled(final SignUpObject signUpObject) {
        boolean result = false;
        if (signUpObject.getSelectedFeature().getPremium()) {
            result = "Hexagon".equalsIgnoreCase(signUpObject.getSelectedFeature().getSubtype());
        }
        return result;
    }

    public static boolean hasAccount(final SignUpObject signUpObject) {
        return signUpObject != null && signUpObject.getSelectedFeature() != null;
    }

}
