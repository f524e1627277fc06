package com.minonia.mobilecomponents.android.backup;

import org.jetbrains.annotations.NotNull;

/** Callback for backup operations. */
public interface BackUpObserver {
  /**
   * The provided state changed.
   *
   * @param state the current state of the backup
   */
  void onStateChanged(@NotNull BackUpState state);

  /**
   * The progress within the current state has changed.
   *
   * @param state the current state of the backup
   * @param valueOfCount The count of the processing progress.
   */
  void onProgressChanged(@NotNull BackUpState state, float valueOfCount);

  /** Called when the current state has been completed. */
  void onStateCompleted(@NotNull BackUpState state);

  /**
   * The maximum value for the {@link BackUpObserver#onProgressChanged(BackUpState, float)} method.
   *
   * @param state the current state of the backup
   * @param sizeOfCount The max count of the processing to get the progress
   */
  void onCountChanged(@NotNull BackUpState state, int sizeOfCount);
}
