/*
 * Kinds of configuration change: carrier, client, both, native or other.
 */
package com.bridato.syncdrive.android.model.configuration;

public enum ConfigChangedType {
    CARRIER, CARRIER_AND_CLIENT, CLIENT, NATIVE, OTHER
}
