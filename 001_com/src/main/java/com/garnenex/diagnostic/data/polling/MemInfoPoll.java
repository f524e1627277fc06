/*
 * Parses /proc/meminfo into a map from each line's label to its first numeric value, dropping any
 * unit that follows.
 */
package com.garnenex.diagnostic.data.polling;

import com.garnenex.base.helper.LogTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemInfoPoll
  extends ProcFilePoll<Map<String, Long>>
{
  static final LogTag LOG4 = new LogTag(MemInfoPoll.class.getSimpleName());
  
  @Override
  protected String getPath()
  {
    return "/proc/meminfo";
  }
  
  public Map<String, Long> poll()
  {
    return parseMemInfo(splitLines(readContents()));
  }
  
  /**
   * "MemTotal:  2048 kB" becomes MemTotal -> 2048. Lines without a colon or a numeric value are
   * skipped, and a repeated label keeps its last value.
   */
  private final Map<String, Long> parseMemInfo(List<String> lines)
  {
    Map<String, Long> fields = new HashMap<>(lines.size());
    for (String line : lines) {
      try
      {
        String[] parts = line.split(":");
        fields.put(parts[0], Long.parseLong(parts[1].trim().split(" ")[0]));
      }
      catch (Exception e)
      {
        // skip lines that are not "key: value" pairs
      }
    }
    return fields;
  }
}
