package com.garvimex.legacyupgradeinfo;

/**
 * File names of legacy values in the key-value directory.
 */
public final class LegacyUpgradeInfoConstants {
    /**
     * File names used by LegacyUpgradeInfoModule. They are package-private, so only this package
     * can read them.
     */
    private LegacyUpgradeInfoConstants(){ }

    static final String FILE_EMAIL = "user_login_info_email";

    static final String FILE_VERIFIED = "email_verified";

    static final String FILE_WHITELISTED = "whitelisted";

}
