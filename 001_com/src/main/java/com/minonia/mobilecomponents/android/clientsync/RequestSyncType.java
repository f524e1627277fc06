package com.minonia.mobilecomponents.android.clientsync;

/** Class representing the type of a sync request. */
public enum RequestSyncType {
  ACCUMULATION_RESET,

  ACCUMULATION_PROJECTION,

  ACCUMULATION_INIT,

  /*
   * A pull-to-refresh triggered sync
   */
  PULL_TO_REFRESH,

  DATA_CHANGED,

  NORMAL,

  INITIAL,

  UNKNOWN;

  /**
   * Enum constructors are implicitly private. This one takes no arguments.
   */
  RequestSyncType() {}
}
