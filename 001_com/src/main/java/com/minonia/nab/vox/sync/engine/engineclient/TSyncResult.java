package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Plain result holder; fields keep 0 or null until set.
 */
public class TSyncResult {

  public int code;
  
  public String message;
  
  public String details;
  
  public int count;

  // When the result was recorded
  public long date = System.currentTimeMillis();
}
