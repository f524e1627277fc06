/*
 * An empty class; it declares no members, fields or behaviour.
 */
package com.garvimex.android.avast.wifiSecurity.utils

class NetworkScanResultParser
