/*
 * Implements KeyValueStore by storing each string in its own file and reading the whole file back
 * as the value. getDirectory builds, and creates if needed, the storage folder on every call, and
 * getFile, readValue, remove and contains all go through it. The typed getters parse the stored
 * text: getInt gives nothing unless the text parses as an integer, getJson falls back to an empty
 * JSONObject, and getFlag uses Boolean.valueOf. The nested migrator copies files from an older
 * app-private kv_dir into this folder and deletes the originals.
 */
package com.garvimex.base.data.storage;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.network.KeyValueStore;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each value in its own file under files/com.garvimex.sdk/kv_dir. The key is used verbatim
 * as the file name.
 */
public final class FileKeyValueStore implements KeyValueStore {

  private Context        context;

  public FileKeyValueStore(Context context) {
    this.context = context;
  }

  @Override
  public boolean putString(String key, String value) {
    // A null key or value is refused with false and no file is written; an I/O failure is reported
    // and also returns false.
    if (key == null || value == null) {
      return false;
    }
    try {
      IOUtil.writeStringToFile(value, getFile(key));
      return true;
    } catch (IOException e) {
      BugTracker.report("Failed to store value in KeyValue Dao", e);
      return false;
    }
  }

  @Override
  public void remove(String key) {
    final File file = getFile(key);
    if (file.exists()) {
      file.delete();
    }
  }

  public String readValue(String key) {
    if (!StringUtils.isEmpty(key)) {
      final File file = getFile(key);
      if (file.exists()) {
        return readFile(file);
      }
    }
    return null;
  }

  private static String readFile(File file) {
    try {
      return IOUtil.readFileToString(file);
    } catch (IOException e) {
      BugTracker.report(e);
    }
    return null;
  }

  public File getDirectory() {
    File mother = new File(context.getFilesDir(), "com.garvimex.sdk");
    File directory = new File(mother, "kv_dir");
    if (!directory.exists()) {
      directory.mkdirs();
    }
    return directory;
  }

  public File getFile(String key) {
    return new File(getDirectory().getAbsolutePath(), key);
  }

  public Maybe<Integer> getInt(String key) {
    try {
      // readValue returns null for a missing key, and Integer.parseInt(null) throws
      // NumberFormatException, so a missing key also gives nothing.
      return Maybe.just(Integer.parseInt(readValue(key)));
    } catch (NumberFormatException ex) {
      return Maybe.nothing();
    }
  }

  public JSONObject getJson(String key) {
    String value = readValue(key);
    if (StringUtils.notEmpty(value)) {
      try {
        return new JSONObject(value);
      } catch (JSONException e) {
        BugTracker.report("Error getting json object", e);
      }
    }
    return new JSONObject();
  }

  @Override public boolean contains(String key) {
    // Existence is decided by scanning the folder listing for an exact name match rather than by
    // testing the file directly.
    File[] files = getDirectory().listFiles();
    if (files != null) {
      for (File file : files) {
        if (file != null && file.getName().equals(key)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public Boolean getFlag(String key) {
    if (StringUtils.notEmpty(key) && contains(key)) {
      // Boolean.valueOf is true only for the text "true", ignoring case, so any other stored
      // content, or a read that returns null, gives false.
      return Boolean.valueOf(readValue(key));
    } else {
      return false;
    }
  }

  @Override
  public String getString(String key) {
    if (StringUtils.notEmpty(key) && contains(key)) {
      return readValue(key);
    } else {
      return null;
    }
  }

  public static class LegacyKeyValueMigrator {

    private static final LogHelper log = new LogHelper(LegacyKeyValueMigrator.class);

    private Context context;

    public LegacyKeyValueMigrator(Context context) {
      this.context = context;
    }

    public void migrate() {
      final File newDirectory = new FileKeyValueStore(context).getDirectory();
      if (!newDirectory.exists()) {
        newDirectory.mkdirs();
      }

      // Context.getDir creates this app-private folder if it is absent, so the exists check
      // normally passes.
      final File oldDirectory = context.getDir("kv_dir", Context.MODE_PRIVATE);
      if (oldDirectory.exists()) {
        File[] files = oldDirectory.listFiles();
        if (files != null) {
          for (File file : files) {
            if (file != null) {
              File newFile = new File(newDirectory, file.getName());
              try {
                IOUtil.copy(file, newFile);
              } catch (IOException e) {
                log.error("Copying key-value, " + file.getName() + ", failed", e);
              }
              // The source file is deleted even when its copy failed.
              file.delete();
            }
          }
        }
        // File.delete removes only an empty directory, so the old folder stays if any of its files
        // could not be deleted.
        oldDirectory.delete();
      }
    }
  }
}
