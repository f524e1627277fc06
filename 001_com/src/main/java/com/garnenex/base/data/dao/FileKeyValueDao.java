/*
 * Keeps string values on disk, one file per key, inside an app-private directory that
 * Context.getDir returns, with the key used unchanged as the file name. All writes go through
 * putString, and reads go through readValue, which returns null when the key is empty, the file is
 * absent or the read fails. The typed getters (int, long, boolean, JSON) parse that text and fall
 * back to null, a default or Maybe.nothing. getDate and setDate use the file's modification time
 * rather than its contents, so they only work for keys whose file already exists.
 */
package com.garnenex.base.data.dao;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garnenex.base.data.device.KeyValueStore;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.Cleanable;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple key value store which keeps each value in its own file on disk
 */
public class FileKeyValueDao implements KeyValueStore, Cleanable {
    public static final LogTag LOG = new LogTag(FileKeyValueDao.class.getSimpleName());
    private Context context;

    public FileKeyValueDao(Context context) {
        this.context = context;
    }

    /**
     * Scans the directory listing and compares exact file names, so its cost grows with the number
     * of stored keys. A null listing (the directory cannot be read) counts as absent.
     */
    public boolean fileExists(String key) {
        File files[] = getStoreDir().listFiles();
        if (files == null) {
            return false;
        }

        for (File f : files) {
            if (f != null && f.getName().equals(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only builds the path and does not create or check the file, so callers must test exists()
     * themselves when that matters.
     */
    private File getKeyFile(String key) {
        File storeDir = getStoreDir();

        String keyFileName = storeDir.getAbsolutePath();
        return new File(keyFileName, key);
    }

    /**
     * Null means one of three things: the key is empty, there is no file for it, or readFile hit
     * an IOException and logged it.
     */
    public String readValue(String key) {
        if (!StringUtils.isEmpty(key)) {
            File keyFile = getKeyFile(key);
            String content = null;

            if (keyFile.exists()) {
                content = readFile(keyFile);
            }

            return content;
        } else {
            return null;
        }
    }

    /**
     * Deletes every file in the store directory and ignores each delete result, so a file that
     * fails to delete stays readable. The directory itself is kept.
     */
    @Override
    public void clean() {
        File files[] = getStoreDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f != null) {
                f.delete();
            }
        }
    }

    /**
     * Overwrites any earlier value. It returns false for a null key or value, or when the write
     * throws an IOException, which is reported instead of rethrown.
     */
    @Override
    public boolean putString(String key, String value) {
        if (key != null && value != null) {
            try {
                IOUtil.writeStringToFile(value, getKeyFile(key));
                return true;
            } catch (IOException e) {
                ErrorReporter2.getInstance().logError("Failed to store value in KeyValue Dao", e);
            }
        }

        return false;
    }

    /**
     * Does nothing when there is no file for the key.
     */
    @Override
    public void remove(String key) {
        File lockFile = getKeyFile(key);
        if (lockFile.exists()) {
            lockFile.delete();
        }
    }

    /**
     * Logs the IOException and returns null, so read failures look the same as a missing key to
     * readValue.
     */
    private String readFile(File file) {
        String content = null;
        try {
            content = IOUtil.readFileToString(file);
        } catch (IOException e) {
            ErrorReporter2.getInstance().logException(e);
        }
        return content;
    }

    private File getStoreDir() {
        return context.getDir("kv_dir", Context.MODE_PRIVATE);
    }

    /**
     * Writes the epoch milliseconds as decimal text. getDate does not read this text back, because
     * it reports the file's modification time instead.
     */
    public void storeDate(String key, Date date) {
        putString(key, String.valueOf(date.getTime()));
    }

    /**
     * A missing key makes readValue return null, and Integer.parseInt(null) throws
     * NumberFormatException, so both missing and malformed values give nothing. For example "42"
     * gives just(42), while "4.2" gives nothing.
     */
    public Maybe<Integer> findInt(String key) {
        try {
            return Maybe.just(Integer.parseInt(readValue(key)));
        } catch (NumberFormatException e) {
            return Maybe.nothing();
        }
    }

    public int getIntOrDefault(String key, int defaultValue) {
        Maybe<Integer> value = findInt(key);

        if (value.hasValue()) {
            return value.getValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Read, add, write: a stored "5" with delta 3 becomes "8". A missing or unparsable value is
     * replaced by delta itself, and the sum follows Java int wraparound.
     */
    public void incrementInt(String key, int delta) {
        Maybe<Integer> value = findInt(key);

        if (value.hasValue()) {
            int newValue = value.getValue() + delta;
            putString(key, String.valueOf(newValue));
        } else {
            //Start at delta if we haven't seen the key yet.
            putString(key, String.valueOf(delta));
        }
    }

    /**
     * Never returns null. Missing, empty or malformed JSON gives a new empty JSONObject, and the
     * parse error is logged.
     */
    public JSONObject getJson(String key) {
        String jsonString = readValue(key);
        JSONObject json = null;

        if (StringUtils.notEmpty(jsonString)) {
            try {
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                ErrorReporter2.getInstance().logError("Error getting json object", e);
            }
        }

        return json != null ? json : new JSONObject();
    }

    /**
     * Uses the file's last-modified time, so any write to the key moves this date.
     */
    public Maybe<Date> getDate(String key) {
        if (fileExists(key)) {
            return Maybe.just(new Date(getKeyFile(key).lastModified()));
        } else {
            return Maybe.nothing();
        }
    }

    /**
     * Returns true whenever the file exists, because the boolean result of setLastModified is not
     * checked.
     */
    public boolean setDate(String key, Date date) {
        if (fileExists(key)) {
            getKeyFile(key).setLastModified(date.getTime());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasKey(String namespace) {
        return fileExists(namespace);
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case. Any other stored text, such
     * as "yes", reads as false even when defaultValue is true.
     */
    @Override
    public Boolean getBoolean(String namespace, boolean defaultValue) {
        Boolean result;
        if (!StringUtils.notEmpty(namespace) || !hasKey(namespace)) {
            result = defaultValue;
        } else {
            result = Boolean.valueOf(readValue(namespace));
        }
        return result;
    }

    /**
     * Returns null when the key is empty or absent, or when the stored text is not an integer. In
     * the last case the error is also logged.
     */
    @Nullable
    @Override
    public Integer getInt(String namespace) {
        Integer result = null;
        if (StringUtils.notEmpty(namespace) && hasKey(namespace)) {
            try {
                result = Integer.valueOf(readValue(namespace));
            } catch (NumberFormatException e) {
                ErrorReporter2.getInstance().logError("Could not convert " + namespace + " to integer", e);
            }
        }
        return result;
    }

    /**
     * Long.valueOf throws NumberFormatException on null or malformed text, and both of those keep
     * defaultValue.
     */
    @Override
    public long getLong(String namespace, long defaultValue) {
        long result = defaultValue;
        if (StringUtils.notEmpty(namespace) && hasKey(namespace)) {
            try {
                result = Long.valueOf(readValue(namespace));
            } catch (NumberFormatException e) {
                ErrorReporter2.getInstance().logError("Failed to get Long value from KeyValueDao", e);
            }
        }
        return result;
    }

    @Override
    public String getString(String namespace) {
        if (!StringUtils.notEmpty(namespace) || !hasKey(namespace)) {
            return null;
        }
        return readValue(namespace);
    }
}
