/*
 * Builds a LicenseInfo from raw period strings. Each string goes through PeriodParser.parse, and
 * the unparsed string is also kept, so the parsed and raw forms of both periods travel together.
 */
package com.avast.android.sdk.billing.model;

import com.avast.android.sdk.partner.aslbl.obfuscated.PeriodParser;

public class LicenseInfoFactory
{
    public static LicenseInfo create(LicenseInfo.PaymentProvider paymentProvider, String periodPaid, String periodTrial, LicenseInfo.LicenseMode licenseMode, boolean isRenewable, String primaryAccountEmail, GooglePurchaseInfo googlePurchaseInfo)
    {
        return new LicenseInfo(paymentProvider, PeriodParser.parse(periodPaid), periodPaid, PeriodParser.parse(periodTrial), periodTrial, licenseMode, isRenewable, primaryAccountEmail, googlePurchaseInfo);
    }
}
