/*
 * Plain template event with a three-part type whose leading 0 takes the configured prefix.
 */
package com.avast.android.burger.event;

public class LifecycleApplicationInstalledEvent extends TemplateBurgerEvent {

    public static final int[] EVENT_TYPE = new int[]{0, 0, 4};

    public LifecycleApplicationInstalledEvent(Builder builder) {
        super(builder);
    }

}
