/*
 * Virtual channel item fixed to channel id 1 that discards every packet it receives.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

public class ControlChannelItem extends VChannelItemImpl {

    /**
     * Guice qualifier used to bind VChannelItem to this class.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Qualifier
    public @interface ControlChannel {
    }

    private static final int CHANNEL_ID = 1;

    public ControlChannelItem() {
        super(false, CHANNEL_ID);
    }

    @Override
    public void onReceive(byte[] packet) {

    }
}
