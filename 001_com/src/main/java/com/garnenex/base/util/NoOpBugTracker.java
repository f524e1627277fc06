/*
 * An ErrorReporter2 whose initialize, setUser and logException overrides accept their arguments
 * and do nothing with them.
 */
package com.garnenex.base.util;

import android.content.Context;

import com.garnenex.base.data.model.DeviceMetadata;
import com.garnenex.base.helper.LogTag;

class NoOpBugTracker extends ErrorReporter2 {

  private static final LogTag logger = new LogTag("BugTracker");

  @Override
  public void logException(Throwable t) {
      // do nothing
  }

  @Override
  public void initialize(Context c) {
      // do nothing
  }

  @Override
  public void setUser(DeviceMetadata deviceMetadata) {
      // do nothing
  }

}
