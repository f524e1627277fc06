/*
 * Lists the two transport protocols, TCP and UDP, as enum constants.
 */
package com.avast.android.sdk.secureline.model;

public enum TransportProtocol {
    TCP, UDP
}
