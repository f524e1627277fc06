/*
 * Declares an empty interface, with no members, that BackupGatewayImpl implements.
 */
package com.garvimex.android.minonia.gateway

interface BackupGateway {}
