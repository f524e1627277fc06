package com.avast.android.sdk.networksecurity.partner.detection

/**
 * What schedules the network security scans. [SchedulerHolder] keeps the one the app assigns; no
 * member of it is called yet.
 */
interface ScanScheduler
