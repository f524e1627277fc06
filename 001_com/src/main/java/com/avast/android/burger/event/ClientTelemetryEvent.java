/*
 * Template event that adds nothing but a source-only EventType marker annotation for callers.
 */
package com.avast.android.burger.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClientTelemetryEvent extends TemplateBurgerEvent {

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    public ClientTelemetryEvent(Builder builder) {
        super(builder);
    }

}
