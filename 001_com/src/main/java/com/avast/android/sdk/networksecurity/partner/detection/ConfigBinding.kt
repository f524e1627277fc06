/*
 * Exposes a ConfigHolder as a SecurityConfig through a public property.
 */
package com.avast.android.sdk.networksecurity.partner.detection

class ConfigBinding internal constructor(configHolder: ConfigHolder) : SecurityConfig {
    val configHolder = configHolder
}
