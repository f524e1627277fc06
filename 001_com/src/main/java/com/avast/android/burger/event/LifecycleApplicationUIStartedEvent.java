/*
 * Threshold-carrying event that Burger emits on activity resume, with a three-part type given the
 * configured prefix; InteractionSource is a source-only marker annotation.
 */
package com.avast.android.burger.event;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LifecycleApplicationUIStartedEvent extends TemplateTimeBaseThresholdEvent {

    public static final int[] EVENT_TYPE = new int[]{0, 0, 11};

    public LifecycleApplicationUIStartedEvent(Builder builder, long thresholdMillis) {
        super(builder, thresholdMillis);
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionSource {
    }

}
