/*
 * Base for pollers of one text file whose path each subclass supplies through getPath;
 * readContents loads that whole file as a UTF-8 string for the subclass to parse. A missing file
 * gives null, and so does a read error, which is also reported through ErrorReporter2.
 */
package com.garnenex.diagnostic.data.polling;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public abstract class ProcFilePoll<C>
{
  protected static final LogTag LOG = new LogTag(ProcFilePoll.class.getSimpleName());
  /**
   * Matches runs of spaces only, not tabs.
   */
  protected static final Pattern SPACES_PATTERN = Pattern.compile(" +");
  
  protected abstract String getPath();
  
  protected File getProcFile()
  {
    return new File(getPath());
  }
  
  protected final List<String> splitLines(String contents)
  {
    // String.split drops trailing empty strings, and the returned list is fixed-size.
    return StringUtils.isEmpty(contents) ? Collections.emptyList() : Arrays.asList(contents.split("\n"));
  }
  
  protected String readContents()
  {
    return readFile(getProcFile());
  }
  
  protected String readPath(String path)
  {
    return readFile(new File(path));
  }
  
  protected String readFile(File file)
  {
    String contents = null;
    if ((file != null) && (file.exists())) {
      try
      {
        contents = IOUtil.readFileToString(file, "UTF-8");
      }
      catch (Exception e)
      {
        ErrorReporter2.getInstance().logError("Failed reading proc file:", e);
      }
    }
    return contents;
  }
}
