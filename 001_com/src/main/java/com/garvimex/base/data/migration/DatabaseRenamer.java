/*
 * Moves a SQLite database file, and its rollback journal if one exists, from one name to another
 * inside the app data directory's databases folder by copying each file and then deleting the
 * original. The constructor checks the data directory, and the chained setters record the source
 * and target names. migrate throws IllegalStateException until both names are set. It does nothing
 * when the databases folder or the source .db file is absent, so calling it again after a
 * successful run has no effect.
 */
package com.garvimex.base.data.migration;

import android.support.annotation.NonNull;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DatabaseRenamer {

  private static final LogHelper log = new LogHelper(DatabaseRenamer.class);

  @NonNull private File   directory;
  private           String sourceName;
  private           String targetName;

  /**
   * Rejecting an empty, missing or non-directory path here means migrate only has to check for the
   * databases subfolder.
   */
  public DatabaseRenamer(@NonNull String dataDirectoryPath) {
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
   * Returns this so that both setters and migrate can be chained on one renamer.
   */
  public final DatabaseRenamer setSourceName(String sourceName) {
    if (StringUtils.isEmpty(sourceName)) {
      throw new IllegalArgumentException("Name of database to migrate from must not be empty");
    }
    this.sourceName = sourceName;
    return this;
  }

  public final DatabaseRenamer setTargetName(String targetName) {
    if (StringUtils.isEmpty(targetName)) {
      throw new IllegalArgumentException("Name of database to migrate to must not be empty");
    }
    this.targetName = targetName;
    return this;
  }

  /**
   * Example: with source "a" and target "b", databases/a.db becomes databases/b.db and
   * databases/a.db-journal becomes databases/b.db-journal.
   */
  public final void migrate() {
    if (StringUtils.isEmpty(sourceName) || StringUtils.isEmpty(targetName)) {
      throw new IllegalStateException("Database names must be set before migrating");
    }

    File databasesDirectory = new File(directory, "databases");
    if (!databasesDirectory.exists()) {
      return;
    }

    File oldDatabaseFile = new File(databasesDirectory, sourceName + ".db");
    if (oldDatabaseFile.exists()) {
      File newDatabaseFile = new File(databasesDirectory, targetName + ".db");
      // FileOutputStream truncates an existing target first, so any target database is replaced. A
      // failed copy is logged and the source files are left in place.
      try {
        copyFile(oldDatabaseFile, newDatabaseFile);
      } catch (IOException e) {
        log.error("Renaming database, " + sourceName + " ==> " + targetName + " failed", e);
        // Returning here also leaves the source journal untouched, so a failed database copy
        // changes no source file.
        return;
      }
      // delete old files once copied
      oldDatabaseFile.delete();

      File oldDatabaseJournalFile = new File(databasesDirectory, sourceName + ".db-journal");
      if (oldDatabaseJournalFile.exists()) {
        File newDatabaseJournalFile = new File(databasesDirectory, targetName + ".db-journal");
        try {
          copyFile(oldDatabaseJournalFile, newDatabaseJournalFile);
        } catch (IOException e) {
          log.error("Renaming database journal, " + sourceName + " ==> " + targetName + " failed", e);
        }
        // Deleted even if its copy failed.
        oldDatabaseJournalFile.delete();
      }
    }
  }

  /**
   * Copies the whole source in a single transferFrom call into the target starting at position 0,
   * and closes both channels in finally whether or not the transfer succeeds.
   */
  private static void copyFile(File sourceFile, File targetFile) throws IOException {
    FileChannel source = null;
    FileChannel destination = null;
    try {
      source = new FileInputStream(sourceFile).getChannel();
      destination = new FileOutputStream(targetFile).getChannel();
      destination.transferFrom(source, 0, source.size());
    } finally {
      if (source != null) {
        source.close();
      }
      if (destination != null) {
        destination.close();
      }
    }
  }
}
