package com.garnenex.base.data.migration;

import android.content.Context;
import android.util.Log;

import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.helper.LogTag;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * Helper class for migrating keys from source, to target.
 */
public class KeyValueMigrator {

    private static final LogTag LOG = new LogTag(KeyValueMigrator.class.getSimpleName());

    private Context context;
    /**
     * Both keys start null and only the setters assign them, so set both before calling any
     * migrate method.
     */
    private String sourceKey, targetKey;

    public KeyValueMigrator(Context context) {
        this.context = context;
    }

    /**
     * The key from where the migration should begin
     *
     * @param key preference key to migrate from
     * @return KeyValueMigrator
     */
    public KeyValueMigrator setSourceKey(String key) {
        // Throws instead of storing an empty key.
        if (StringUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Key to migrate from must not be empty");
        }
        sourceKey = key;
        return this;
    }

    /**
     * The key a migration from source key should finish at
     *
     * @param key preference key to migrate to
     * @return KeyValueMigrator
     */
    public KeyValueMigrator setTargetKey(String key) {
        if (StringUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Key to migrate to must not be empty");
        }
        targetKey = key;
        return this;
    }

    /**
     * Migrate a preference key to a respective preference file
     */
    public void migratePreferences() {
        // The source is the default preference file and the target is the data-usage preference
        // file.
        PreferenceHelper oldPrefsHelper = new PreferenceHelper(context);
        PreferenceHelper dataUsagePrefsHelper = new PreferenceHelper(
                context, "com_garvimex_sdk_data_usage"
        );

        // The null default tells a missing key apart from a stored value. An existing target is
        // only overwritten when the source has a value.
        String oldPrefsValue = oldPrefsHelper.getString(sourceKey, null);
        if(oldPrefsValue != null) {
            dataUsagePrefsHelper.setString(targetKey, oldPrefsValue);
        }
    }

    public void migrateBooleanPreferences(){
        PreferenceHelper oldPrefsHelper = new PreferenceHelper(context);
        PreferenceHelper dataUsagePrefsHelper = new PreferenceHelper(
                context, "com_garvimex_sdk_data_usage"
        );

        // hasKey is needed because the false default cannot tell a stored false from a missing
        // key. Without it, a missing source would write false into the target.
        if(oldPrefsHelper.hasKey(sourceKey)) {
            boolean oldPrefsValue =
                    oldPrefsHelper.getBoolean(sourceKey, false);
            dataUsagePrefsHelper.setBoolean(targetKey, oldPrefsValue);
        }
    }

    /**
     * Migrate a key-value file to the KV dir inside the SDK files directory
     */
    public void migrateKeyValueFiles() {
        // The old directory comes from getDir and the new one sits under
        // filesDir/com.garvimex.sdk. The file keeps its source name in the old directory and
        // takes targetKey in the new one.
        File preSdkKvDir = context.getDir("kv_dir", Context.MODE_PRIVATE);
        File currentSdkKvDir = new File(new File(context.getFilesDir(), "com.garvimex.sdk"), "kv_dir");

        File preSdkKvPath = new File(preSdkKvDir.getAbsolutePath(), sourceKey);
        if(preSdkKvPath.exists()) {
            // The target directory is created on first use so the copy has a parent directory.
            if (!currentSdkKvDir.exists()) {
                currentSdkKvDir.mkdirs();
            }

            File sdkKvPath = new File(currentSdkKvDir, targetKey);
            try {
                IOUtil.copy(preSdkKvPath, sdkKvPath);
            } catch (IOException e) {
                String failure = "Copying key-value, " + preSdkKvPath.getName() + ", failed";
                Log.e(KeyValueMigrator.class.getSimpleName(), failure, e);
            }
        }
    }

    /**
     * Migrate a key-value long file to a preference file
     * @param saveTime If true, the time of the stored Date is saved to the preference file
     */
    public void migrateLongPreferences(boolean saveTime) {
        // Only the old file's presence is checked here. The value itself is read through
        // FileKeyValueDao using sourceKey.
        File preSdkKvDir = context.getDir("kv_dir", Context.MODE_PRIVATE);
        PreferenceHelper dataUsagePrefsHelper = new PreferenceHelper(
                context, "com_garvimex_sdk_data_usage"
        );
        FileKeyValueDao lastUpgraded = new FileKeyValueDao(context);

        File preSdkKvPathLong = new File(preSdkKvDir.getAbsolutePath(), sourceKey);
        if(preSdkKvPathLong.exists()) {
            if (saveTime) {
                // Stores the Date as epoch milliseconds; a missing date is stored as 0.
                long valueToCopy = lastUpgraded.getDate(sourceKey).hasValue() ?
                        lastUpgraded.getDate(sourceKey).getValue().getTime() : 0;
                dataUsagePrefsHelper.setLong(targetKey, valueToCopy);
            } else {
                // Falls back to 0 when no long is stored under sourceKey.
                dataUsagePrefsHelper.setLong(targetKey, lastUpgraded.getLong(sourceKey, 0));
            }
        }
    }
}
