/*
 * Empty interface that RestoreGatewayImpl implements; it declares no members.
 */
package com.garvimex.android.minonia.gateway

interface RestoreGateway {
}
