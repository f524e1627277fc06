/*
 * Mutable holder for one int in a public field.
 */
package com.twilio.client.impl.useragent.settings;

public class IntHolder {
    public int value;
}
