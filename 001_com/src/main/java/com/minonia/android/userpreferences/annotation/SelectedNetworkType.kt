/*
 * Source-only marker annotation with no members; compiled code never sees it.
 */
package com.minonia.android.userpreferences.annotation

@Retention(AnnotationRetention.SOURCE)
annotation class SelectedNetworkType
