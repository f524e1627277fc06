/*
 * Holds an injected analytics service provider and a preferences end point, but declares no
 * methods, and its companion object is empty.
 */
package com.bridato.syncdrive.android.model.analytics

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsService
import javax.inject.Inject
import javax.inject.Provider

class MediaBackupAnalytics @Inject constructor(
    val analyticsServiceProvider: Provider<AnalyticsService>,
    val preferencesEndPoint: PreferencesEndPoint
) {

    companion object {
    }
}
