/*
 * Four scan states: not initiated, in progress, and the two outcomes, completed or failed.
 */
package com.garvimex.android.minonia.manager;

public enum ScanStatus {
  NOT_INITIATED,
  IN_PROGRESS,
  COMPLETED,
  FAILED
}
