/*
 * Row model for one installed app in the android_app table; AndroidAppAdapter maps its fields to
 * columns, and classification defaults to "unknown".
 */
package com.garvimex.appinventory.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AndroidApp extends BaseModel {

    static {
        String.valueOf(System.currentTimeMillis());
    }

    public int id;
    public String packageName;
    public String displayName;
    public String confidenceHash;
    public String sha1;
    public boolean systemApp;
    public long lastUsed;
    public String classification = "unknown";
}
