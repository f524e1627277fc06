/*
 * Threshold-carrying event with a three-part type whose leading 0 takes the configured prefix.
 */
package com.avast.android.burger.event;

public class LifecycleApplicationHeartBeatEvent extends TemplateTimeBaseThresholdEvent {

    public static final int[] EVENT_TYPE = new int[]{0, 0, 6};

    public LifecycleApplicationHeartBeatEvent(Builder builder, long thresholdMillis) {
        super(builder, thresholdMillis);
    }

}
