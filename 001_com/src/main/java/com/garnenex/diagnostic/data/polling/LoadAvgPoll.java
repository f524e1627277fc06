/*
 * Reads /proc/loadavg and returns its first three numbers as the 1, 5 and 15 minute load averages.
 */
package com.garnenex.diagnostic.data.polling;

import com.garnenex.common.util.StringUtils;

public class LoadAvgPoll
  extends ProcFilePoll<LoadAvgPoll.LoadAverage>
{
  @Override
  protected String getPath()
  {
    return "/proc/loadavg";
  }
  
  /**
   * Returns null when the file is unreadable, blank, or has fewer than three
   * single-space-separated tokens. A non-numeric token among the first three throws
   * NumberFormatException to the caller.
   */
  public LoadAverage poll()
  {
    LoadAverage result = null;
    String contents = readContents();
    if (contents != null)
    {
      contents = contents.trim();
      if (StringUtils.notEmpty(contents))
      {
        String[] items = contents.split(" ");
        if (items.length >= 3)
        {
          double load1 = Double.parseDouble(items[0]);
          double load5 = Double.parseDouble(items[1]);
          double load15 = Double.parseDouble(items[2]);
          
          result = new LoadAverage(load1, load5, load15);
        }
      }
    }
    return result;
  }
  
  public static class LoadAverage
  {
    public final double load1;
    public final double load5;
    public final double load15;
    
    private LoadAverage(double load1, double load5, double load15)
    {
      this.load1 = load1;
      this.load5 = load5;
      this.load15 = load15;
    }
  }
}
