/*
 * Exception with a fixed message for when no Mixpanel instance exists.
 */
package com.garvimex.android.analytics.mixpanel.exeptions

class NoInstanceException: Exception("No mixpanel instance available.")
