/*
 * Value object describing how a license was obtained: payment provider, paid and trial periods in
 * both parsed and raw string form, license mode, renewability, primary account email and Google
 * purchase details. All fields are final and set only by the constructor. equals, hashCode and
 * toString each cover all nine fields, so two instances built from the same arguments compare
 * equal and hash alike.
 */
package com.avast.android.sdk.billing.model;

/**
 * Container class for additional info about the license.
 */
public class LicenseInfo {

    public enum PaymentProvider {
        UNKNOWN,
        OTHER,
        GOOGLE_PLAY,
        APPLE_STORE_IOS,
        APPLE_STORE_MAC,
        DIGITAL_RIVER,
        INTERNAL
    }

    public enum LicenseMode {
        OTHER,
        TRIAL,
        PAID,
        FREE
    }

    public final PaymentProvider paymentProvider;
    public final Period periodPaid;
    public final String periodPaidRaw;
    public final Period periodTrial;
    public final String periodTrialRaw;
    public final LicenseMode licenseMode;
    public final boolean renewable;
    public final String primaryAccountEmail;
    public final GooglePurchaseInfo googlePurchaseInfo;

    public LicenseInfo(PaymentProvider paymentProvider, Period periodPaid, String periodPaidRaw, Period periodTrial, String periodTrialRaw, LicenseMode licenseMode,
        boolean renewable, String primaryAccountEmail, GooglePurchaseInfo googlePurchaseInfo) {
        this.paymentProvider = paymentProvider;
        this.periodPaid = periodPaid;
        this.periodPaidRaw = periodPaidRaw;
        this.periodTrial = periodTrial;
        this.periodTrialRaw = periodTrialRaw;
        this.licenseMode = licenseMode;
        this.renewable = renewable;
        this.primaryAccountEmail = primaryAccountEmail;
        this.googlePurchaseInfo = googlePurchaseInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LicenseInfo.class != o.getClass()) return false;

        LicenseInfo that = (LicenseInfo) o;

        if (renewable != that.renewable) return false;
        if (paymentProvider != that.paymentProvider) return false;
        if (periodPaid != that.periodPaid) return false;
        if (periodPaidRaw != null ? !periodPaidRaw.equals(that.periodPaidRaw) : that.periodPaidRaw != null) return false;
        if (periodTrial != that.periodTrial) return false;
        if (periodTrialRaw != null ? !periodTrialRaw.equals(that.periodTrialRaw) : that.periodTrialRaw != null) return false;
        if (licenseMode != that.licenseMode) return false;
        if (primaryAccountEmail != null ? !primaryAccountEmail.equals(that.primaryAccountEmail) : that.primaryAccountEmail != null) return false;
        return googlePurchaseInfo != null ? googlePurchaseInfo.equals(that.googlePurchaseInfo) : that.googlePurchaseInfo == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = 31 * result + fieldHash, with null
        // counting as 0 and renewable as 1 or 0. For example, with every object field null and
        // renewable true, the result stays 0 through licenseMode, then becomes 1, then 31, and
        // finally 961.
        int result = paymentProvider != null ? paymentProvider.hashCode() : 0;
        result = 31 * result + (periodPaid != null ? periodPaid.hashCode() : 0);
        result = 31 * result + (periodPaidRaw != null ? periodPaidRaw.hashCode() : 0);
        result = 31 * result + (periodTrial != null ? periodTrial.hashCode() : 0);
        result = 31 * result + (periodTrialRaw != null ? periodTrialRaw.hashCode() : 0);
        result = 31 * result + (licenseMode != null ? licenseMode.hashCode() : 0);
        result = 31 * result + (renewable ? 1 : 0);
        result = 31 * result + (primaryAccountEmail != null ? primaryAccountEmail.hashCode() : 0);
        result = 31 * result + (googlePurchaseInfo != null ? googlePurchaseInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only primaryAccountEmail is wrapped in quotes; the raw period strings are printed bare.
        return "LicenseInfo{" +
            "mPaymentProvider=" + paymentProvider +
            ", mPeriodPaid=" + periodPaid +
            ", mPeriodPaidRaw=" + periodPaidRaw +
            ", mPeriodTrial=" + periodTrial +
            ", mPeriodTrialRaw=" + periodTrialRaw +
            ", mLicenseMode=" + licenseMode +
            ", mIsRenewable=" + renewable +
            ", mPrimaryAccountEmail='" + primaryAccountEmail + '\'' +
            ", mGooglePurchaseInfo=" + googlePurchaseInfo +
            '}';
    }
}
