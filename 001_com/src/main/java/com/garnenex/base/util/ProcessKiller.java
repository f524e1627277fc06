/*
 * A Cleanable whose clean step ends the current process by killing its own pid.
 */
package com.garnenex.base.util;

/**
 * Brutally kill the process.
 */
public class ProcessKiller implements Cleanable {

  @Override
  public void clean() {
    android.os.Process.killProcess(android.os.Process.myPid());
  }

}
