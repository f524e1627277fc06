/*
 * Callback receiving a scan status change with its timestamp and a non-null ScanStatus.
 */
package com.garvimex.android.minonia.manager;

import org.jetbrains.annotations.NotNull;

public interface ScanListener {

  void onScanStatusChanged(long timeStamp, @NotNull ScanStatus status);
}
