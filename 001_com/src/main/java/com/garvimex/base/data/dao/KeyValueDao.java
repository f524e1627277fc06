/*
 * Keeps string values as one file per key, with every access going through getDirectory, which
 * rebuilds the directory path from the Context and creates it if missing. get confirms the key by
 * scanning the directory listing and then reads the file; put overwrites the file's whole text;
 * remove deletes it. getWhiteListedItems reads the whiteListed_items entry and parses it as JSON.
 */
package com.garvimex.base.data.dao;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.provider.DataSource2;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores each key as a file named by the key under filesDir/com.garvimex.sdk/kv_dir; the file's
 * text is the value.
 */
public final class KeyValueDao implements DataSource2 {

  public Context context;

  public KeyValueDao(Context context) {
    this.context = context;
  }

  public String get(String key) {
    String value = null;
    // An empty key, or a key with no matching file in the listing, returns null without reading
    // anything.
    if (StringUtils.notEmpty(key) && containsKey(key)) {
      value = readValue(key);
    }
    return value;
  }

  public JSONObject getWhiteListedItems() {
    String whiteList = readValue("whiteListed_items");
    if (StringUtils.notEmpty(whiteList)) {
      try {
        return new JSONObject(whiteList);
      } catch (JSONException ex) {
        BugTracker.report("Error getting json object", ex);
      }
    }
    // Both a missing entry and text that fails to parse give an empty object, so callers never
    // receive null.
    return new JSONObject();
  }

  public boolean put(String key, String value) {
    // A null key or value returns false without touching the disk; an IOException while writing
    // also gives false.
    boolean success = key != null && value != null;
    if (success) {
      try {
        IOUtil.writeStringToFile(value, getFile(key));
      } catch (IOException e) {
        BugTracker.report("Failed to store value in KeyValue Dao", e);
        success = false;
      }
    }
    return success;
  }

  public void remove(String key) {
    File file = getFile(key);
    if (file.exists()) {
      file.delete();
    }
  }

  public File getFile(String key) {
    // The key is used as the file name exactly as given, so the key "limits" maps to
    // kv_dir/limits.
    return new File(getDirectory().getAbsolutePath(), key);
  }

  public String readValue(String key) {
    if (StringUtils.isEmpty(key)) {
      return null;
    }
    File value = getFile(key);
    String result = null;
    if (value.exists()) {
      try {
        result = IOUtil.readFileToString(value);
      } catch (IOException e) {
        BugTracker.report(e);
      }
    }
    return result;
  }

  public boolean containsKey(String key) {
    File[] list = getDirectory().listFiles();
    boolean contains = false;
    if (null != list) {
      for (File file: list) {
        if (file != null && file.getName().equals(key)) {
          contains = true;
          break;
        }
      }
    }
    return contains;
  }

  public File getDirectory() {
    File directory = new File(new File(context.getFilesDir(), "com.garvimex.sdk"), "kv_dir");
    if (!directory.exists()) {
      directory.mkdirs();
    }
    return directory;
  }

  public static final class ContextHolder {

    public static final LogHelper logger = new LogHelper(ContextHolder.class);

    public Context context;

    public ContextHolder(Context context) {
      this.context = context;
    }
  }
}
