package com.minonia.mobilecomponents.android.backup;


import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/** The current BackUp state. */
public final class BackUpState {

  /** The active DataClasses of the current state */
  @NotNull public ArrayList<Long> dataClasses;

  /** The current state of the backup */
  @NotNull public String state;

  /**
   * Starts with an empty list of data classes and the placeholder state UNKNOWN, so both non-null
   * fields are set from construction onward.
   */
  public BackUpState() {
    this.dataClasses = new ArrayList<>();
    this.state = "UNKNOWN";
  }

  @Override
  public @NotNull String toString() {
    return new StringBuilder("BackUpState[dataClasses: ")
        .append(dataClasses)
        .append(", state: ")
        .append(state)
        .append(']')
        .toString();
  }
}
