/*
 * Turns server feature flags into a single "backup" client feature, which is on when either
 * "backup" or "new_backup" is true. For example, {"backup": false, "new_backup": true} gives
 * backup=true, and an empty map gives backup=false.
 */
package com.garnenex.backup.module;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.module.ClientFeatureSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * {@link ClientFeature} provider for Backup module
 */
public class BackupFeatureProvider implements ClientFeatureSource {

    @Override
    public List<ClientFeature> toClientFeatures(Map<String, Boolean> features) {
        List<ClientFeature> dbFeatures = new ArrayList<>();

        boolean backupEnabled = false;
        if (features.containsKey("backup")) {
            // The Boolean is unboxed, so a key that is present with a null value throws
            // NullPointerException here and at the "new_backup" read.
            backupEnabled = features.get("backup");
        }

        if (features.containsKey("new_backup")) {
            backupEnabled = backupEnabled || features.get("new_backup");
        }

        dbFeatures.add(new ClientFeature("backup", backupEnabled));
        return dbFeatures;
    }

    @Override
    public List<String> getFeatureNames() {
        List<String> list = new ArrayList<String>() {{
            add("backup");
        }};

        return list;
    }

}
