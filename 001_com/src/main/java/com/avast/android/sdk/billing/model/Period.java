package com.avast.android.sdk.billing.model;

/**
 * A licence period as the store gives it (an ISO 8601 duration such as "P1Y" or "P1M2W"), split
 * into its parts. PeriodParser makes it from the raw string that LicenseInfo keeps beside it.
 */
public final class Period {

    public final int years;
    public final int months;
    public final int weeks;
    public final int days;

    public Period(int years, int months, int weeks, int days) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Period)) {
            return false;
        }
        Period period = (Period) other;
        return years == period.years && months == period.months && weeks == period.weeks && days == period.days;
    }

    @Override
    public int hashCode() {
        return ((years * 31 + months) * 31 + weeks) * 31 + days;
    }

    @Override
    public String toString() {
        return "P" + (years != 0 ? years + "Y" : "") + (months != 0 ? months + "M" : "")
                + (weeks != 0 ? weeks + "W" : "") + (days != 0 ? days + "D" : "");
    }
}
