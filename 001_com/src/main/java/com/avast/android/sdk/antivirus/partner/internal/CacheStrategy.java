/*
 * Defines a cache contract whose refresh and merge return a CacheStrategy, plus a digest method
 * and two fixed expiry periods.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public interface CacheStrategy {

    public CacheStrategy refresh();

    public CacheStrategy merge(byte[] newer, byte[] older, ExpiryPeriod date);

    public byte[] digest(byte[] data);

    public static enum ExpiryPeriod {
        /**
         * Expiry lengths are in milliseconds: 30 × 86,400,000 = 2,592,000,000. Both exceed the int
         * range, hence the long field.
         */
        DAYS_30(2592000000L),
        DAYS_90(7776000000L);

        public final long millis;

        private ExpiryPeriod(long millis) {
            this.millis = millis;
        }
    }
}
