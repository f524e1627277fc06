/*
 * Moves the XML file for one shared preferences name to another inside the shared_prefs folder of
 * the given data directory. The class has no setters for the names, so callers assign the public
 * fromName and toName fields before calling migrate, which throws IllegalStateException if either
 * is empty.
 */
package com.garvimex.base.data.helper;

import androidx.annotation.NonNull;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * Renames Android Shared Preference files programmatically.
 */
public final class SharedPrefsRenamer {

  public static final LogHelper log = new LogHelper(SharedPrefsRenamer.class);

  public File dataDirectory;
  public String fromName;
  public String toName;

  public SharedPrefsRenamer(@NonNull String dataDirectory) {
    if (StringUtils.isEmpty(dataDirectory)) {
      throw new IllegalArgumentException("Data directory must not be empty");
    }
    this.dataDirectory = new File(dataDirectory);
    if (!this.dataDirectory.exists()) {
      throw new IllegalArgumentException("Data directory must exist");
    }
    if (!this.dataDirectory.isDirectory()) {
      throw new IllegalArgumentException("Data directory must be a directory");
    }
  }

  public void migrate() {
    if (StringUtils.isEmpty(fromName) || StringUtils.isEmpty(toName)) {
      throw new IllegalStateException("File names must be set before migrating");
    }

    File prefs = new File(dataDirectory, "shared_prefs");
    // If the folder or the source file is missing nothing happens, and a failed move is only
    // logged, so callers cannot tell whether the rename took place.
    if (prefs.exists()) {
      File fromPrefs = new File(prefs, fromName + ".xml");
      if (fromPrefs.exists()) {
        File toPrefs = new File(prefs, toName + ".xml");
        try {
          IOUtil.move(fromPrefs, toPrefs);
        } catch (IOException e) {
          log.error("Renaming shared preferences file, " + fromName + " ==> " + toName + ", failed", e);
        }
      }
    }
  }
}
