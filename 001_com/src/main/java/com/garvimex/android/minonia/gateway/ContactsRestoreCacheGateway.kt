/*
 * Marker interface for the contacts restore cache gateway; it declares no members.
 */
package com.garvimex.android.minonia.gateway

interface ContactsRestoreCacheGateway {
}
