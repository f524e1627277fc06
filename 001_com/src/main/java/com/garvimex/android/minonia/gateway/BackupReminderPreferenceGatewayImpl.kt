/*
 * Holds the PreferenceHelper that reminder type and trigger time are saved through.
 */
package com.garvimex.android.minonia.gateway

import com.garvimex.util.PreferenceHelper

class BackupReminderPreferenceGatewayImpl(
    val preferenceHelper: PreferenceHelper
) {
    companion object
}
