/*
 * Jackson-mapped description of one installed app for JSON exchange, with snake_case keys set by
 * @JsonProperty; unknown keys in incoming JSON are ignored rather than failing. The four-argument
 * constructor merges package metadata from PackageInfo (version code and name, install path) with
 * stored AndroidApp fields and caller-supplied sha1 and signatures strings.
 */
package com.garnenex.appinventory.data.model;

import android.content.pm.PackageInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppIdentification {
    @JsonProperty("version_code")
    public Integer versionCode;
    @JsonProperty("system_app")
    public Boolean systemApp;
    @JsonProperty("sha1")
    public String sha1;
    @JsonProperty("package_name")
    public String packageName;
    @JsonProperty("install_path")
    public String installPath;
    @JsonProperty("version_name")
    public String versionName;
    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("confidence_hash")
    public String confidenceHash;
    @JsonProperty("signatures")
    public String signatures;

    /**
     * Lets Jackson create an empty instance before it fills the fields from JSON.
     */
    public AppIdentification() {
    }

    public AppIdentification(PackageInfo info, AndroidApp app, String sha1, String signatures) {
        this.versionCode = info.versionCode;
        this.systemApp = app.systemApp;
        this.sha1 = sha1;
        this.packageName = app.packageName;
        // Dereferences info.applicationInfo, so a PackageInfo without it throws
        // NullPointerException here.
        this.installPath = info.applicationInfo.sourceDir;
        this.versionName = info.versionName;
        this.displayName = app.displayName;
        this.confidenceHash = app.confidenceHash;
        this.signatures = signatures;
    }
}
