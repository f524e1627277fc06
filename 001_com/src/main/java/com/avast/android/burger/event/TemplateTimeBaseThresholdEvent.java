/*
 * Template event that also carries a minimum interval in milliseconds, which Burger checks against
 * a stored last-send time before enqueueing.
 */
package com.avast.android.burger.event;

public abstract class TemplateTimeBaseThresholdEvent extends TemplateBurgerEvent {

    public final long thresholdMillis;

    public TemplateTimeBaseThresholdEvent(Builder builder, long thresholdMillis) {
        super(builder);

        this.thresholdMillis = thresholdMillis;
    }

}
