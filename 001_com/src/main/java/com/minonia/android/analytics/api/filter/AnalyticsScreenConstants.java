/*
 * Exposes the string resource id for the restore-complete screen as an implicitly static final
 * int.
 */
package com.minonia.android.analytics.api.filter;

import com.minonia.android.analytics.api.R;

public interface AnalyticsScreenConstants {

    int screenRestoreComplete       = R.string.screen_restore_complete;
}
