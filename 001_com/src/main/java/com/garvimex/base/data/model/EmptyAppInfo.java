/*
 * AppInfo with no PackageInfo whose getters return 0 and empty strings instead of dereferencing
 * the null field; packageInfo itself stays null.
 */
package com.garvimex.base.data.model;

public final class EmptyAppInfo extends AppInfo {

    public EmptyAppInfo() {
        super(null);
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String getVersionName() {
        return "";
    }

    @Override
    public String getPackageName() {
        return "";
    }
}
