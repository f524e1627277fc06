/*
 * Socket settings: a retry count, a traffic class and SSL options. Each constructor sets one group
 * and leaves the others at their defaults. A null traffic class or SSL options argument keeps the
 * default, while retries is taken as given.
 */
package com.twilio.client.impl.useragent.settings;

public class SocketOptions {
    private int retries = 0;
    private TrafficClass trafficClass = TrafficClass.BEST_EFFORT;
    private SslOptions sslOptions = new SslOptions();

    public SocketOptions(){}

    /**
     * For example, new SocketOptions(3, null) gives 3 retries, BEST_EFFORT and default SSL
     * options.
     */
    public SocketOptions(int retries, TrafficClass trafficClass) {
        this.retries = retries;
        if(trafficClass != null) {
            this.trafficClass = trafficClass;
        }
    }

    public SocketOptions(SslOptions ssl) {
        if(ssl != null) {
            this.sslOptions = ssl;
        }
    }

    public static class SslOptions {
        public SslVersion sslVersion = SslVersion.UNSPECIFIED;
        /**
         * Certificate verification is off unless a caller sets this field.
         */
        public boolean verify = false;

        public enum SslVersion {
            UNSPECIFIED,
            TLSV1,
            SSLV2,
            SSLV3,
            SSLV23
        }
    }

    public enum TrafficClass {
        BEST_EFFORT,
        BACKGROUND,
        VIDEO,
        VOICE,
        CONTROL
    }
}
