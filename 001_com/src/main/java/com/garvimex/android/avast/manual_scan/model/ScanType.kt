package com.garvimex.android.avast.manual_scan.model

/**
 * The part of the device that a scan progress report is about.
 */
enum class ScanType {
    APPS,
    FILES
}
