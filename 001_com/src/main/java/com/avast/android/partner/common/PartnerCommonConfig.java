package com.avast.android.partner.common;

/**
 * {@link PartnerCommon} library configuration class.
 */
public class PartnerCommonConfig {

    /* partner id */
    public String partnerId = "";
    /* minimal priority of logs written into logcat */
    public int minPriority = 2;

    /**
     * Holds one config, starting from the field defaults above.
     */
    public static class PartnerCommonConfigBuilder {

        public final PartnerCommonConfig config = new PartnerCommonConfig();
    }
}
