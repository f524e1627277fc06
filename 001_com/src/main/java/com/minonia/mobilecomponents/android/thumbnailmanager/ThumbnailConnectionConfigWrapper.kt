/*
 * Wraps a nullable provider of connection configuration, set to null.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import javax.inject.Provider

class ThumbnailConnectionConfigWrapper {
   val connectionConfigProvider: Provider<*>? = null
}
