package com.minonia.android.workmanager.task

/**
 * Task that `CloudDelegatingWorker` delegates its work to.
 */
interface WorkerTask
