/*
 * Renames a shared preferences XML file inside the app data directory's shared_prefs folder. The
 * constructor checks the data directory, and the chained setters record the source and target
 * names. migrate throws IllegalStateException until both names are set, then moves sourceName.xml
 * to targetName.xml through IOUtil.move. A missing folder or source file makes migrate return
 * without doing anything.
 */
package com.garvimex.base.data.migration;

import android.support.annotation.NonNull;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.io.IOException;

public class SharedPrefsRenamer {

  private static final LogHelper log = new LogHelper(SharedPrefsRenamer.class);

  private File   directory;
  private String sourceName;
  private String targetName;

  public SharedPrefsRenamer(@NonNull String dataDirectoryPath) {
    if (StringUtils.isEmpty(dataDirectoryPath)) {
      throw new IllegalArgumentException("Data directory must not be empty");
    }

    directory = new File(dataDirectoryPath);
    if (!directory.exists()) {
      throw new IllegalArgumentException("Data directory must exist");
    }
    if (!directory.isDirectory()) {
      throw new IllegalArgumentException("Data directory must be a directory");
    }
  }

  /**
   * Returns this so that the setters and migrate can be chained.
   */
  public final SharedPrefsRenamer setSourceName(String sourceName) {
    if (StringUtils.isEmpty(sourceName)) {
      throw new IllegalArgumentException("Name of file to migrate from must not be empty");
    }
    this.sourceName = sourceName;
    return this;
  }

  public final SharedPrefsRenamer setTargetName(String targetName) {
    if (StringUtils.isEmpty(targetName)) {
      throw new IllegalArgumentException("Name of file to migrate to must not be empty");
    }
    this.targetName = targetName;
    return this;
  }

  /**
   * Example: with source "old" and target "new", shared_prefs/old.xml becomes
   * shared_prefs/new.xml; the move is a single call with no journal file and no separate delete
   * step.
   */
  public final void migrate() {
    if (StringUtils.isEmpty(sourceName) || StringUtils.isEmpty(targetName)) {
      throw new IllegalStateException("File names must be set before migrating");
    }

    File sharedPrefsDirectory = new File(directory, "shared_prefs");
    if (!sharedPrefsDirectory.exists()) {
      return;
    }

    File oldSharedPrefsFile = new File(sharedPrefsDirectory, sourceName + ".xml");
    if (oldSharedPrefsFile.exists()) {
      File newSharedPrefsFile = new File(sharedPrefsDirectory, targetName + ".xml");
      // A failed copy is logged and the source file is kept, so its preferences are not lost.
      try {
        IOUtil.move(oldSharedPrefsFile, newSharedPrefsFile);
      } catch (IOException e) {
        log.error("Renaming shared preferences file, " + sourceName + " ==> " + targetName + ", failed", e);
      }
    }
  }
}
