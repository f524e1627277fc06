/*
 * Single-method callback; @Throws lets Java callers see that call may throw Exception.
 */
package com.minonia.android.applogs

interface LoggingCallback {
  @Throws(Exception::class)
  fun call()
}
