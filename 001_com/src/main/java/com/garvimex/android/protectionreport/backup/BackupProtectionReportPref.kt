package com.garvimex.android.protectionreport.backup

/**
 * Declares no members; callers cast it to BackupProtectionReportPrefImpl.
 */
interface BackupProtectionReportPref
