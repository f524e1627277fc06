/*
 * Validates the data directory once in the constructor, then takes the old and new names through
 * from and to, which return the same object for chaining and must both be called before migrate.
 * migrate copies the .db file, and its .db-journal if present, from the databases folder to the
 * new names, and deletes the old files only after every copy succeeds. If the journal copy fails,
 * the new .db is deleted and the old files stay in place.
 */
package com.garvimex.base.data.helper;

import androidx.annotation.NonNull;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Renames Android Database files programmatically.
 */
public final class DatabaseRenamer {

  public static final LogHelper log = new LogHelper(DatabaseRenamer.class);

  @NonNull
  public File dataDirectory;
  public String fromName;
  public String toName;

  public DatabaseRenamer(@NonNull String dataDirectory) {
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

  public DatabaseRenamer from(String dbName) {
    if (StringUtils.isEmpty(dbName)) {
      throw new IllegalArgumentException("Name of database to migrate from must not be empty");
    }
    this.fromName = dbName;
    return this;
  }

  public DatabaseRenamer to(String dbName) {
    if (StringUtils.isEmpty(dbName)) {
      throw new IllegalArgumentException("Name of database to migrate to must not be empty");
    }
    this.toName = dbName;
    return this;
  }

  public void migrate() {
    if (StringUtils.isEmpty(fromName) || StringUtils.isEmpty(toName)) {
      throw new IllegalStateException("Database names must be set before migrating");
    }

    // A missing databases folder or source .db makes migrate return quietly with nothing changed.
    File databases = new File(dataDirectory, "databases");
    if (databases.exists()) {
      File oldDb = new File(databases, fromName + ".db");
      if (oldDb.exists()) {
        File newDb = new File(databases, toName + ".db");
        try {
          copyFile(oldDb, newDb);
        } catch (IOException e) {
          log.error("Renaming database, " + fromName + " ==> " + toName + " failed", e);
          return;
        }

        File oldDbJournal = new File(databases, fromName + ".db-journal");
        if (oldDbJournal.exists()) {
          File newDbJournal = new File(databases, toName + ".db-journal");
          try {
            copyFile(oldDbJournal, newDbJournal);
          } catch (IOException e) {
            log.error("Renaming database journal, " + fromName + " ==> " + toName + " failed", e);
            newDb.delete();
            return;
          }
        }
        oldDb.delete();
        // Deleting a journal that never existed just returns false, so no check is needed first.
        oldDbJournal.delete();
      }
    }
  }

  /**
   * FileOutputStream creates or truncates dst, and transferFrom copies inChannel.size() bytes
   * starting at position 0. Both channels are closed in finally, so the source is closed even if
   * opening dst throws.
   */
  public void copyFile(File src, File dst) throws IOException {
    FileChannel inChannel = new FileInputStream(src).getChannel();
    FileChannel outChannel = null;
    try
    {
      outChannel = new FileOutputStream(dst).getChannel();
      outChannel.transferFrom(inChannel, 0, inChannel.size());
    }
    finally
    {
      if (inChannel != null)
        inChannel.close();
      if (outChannel != null)
        outChannel.close();
    }
  }
}
