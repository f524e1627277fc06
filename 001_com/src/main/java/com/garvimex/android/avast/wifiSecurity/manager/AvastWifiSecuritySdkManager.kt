/*
 * Empty marker type implemented by the class that holds the scan controllers.
 */
package com.garvimex.android.avast.wifiSecurity.manager

interface AvastWifiSecuritySdkManager
