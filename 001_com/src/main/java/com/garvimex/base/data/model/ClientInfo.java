/*
 * Value object describing this device, app and client identity: device fields come from
 * android.os.Build, app fields from an AppInfo, plus fixed protocol and SDK version constants. The
 * factories build on each other: create fills everything but appKey and clientId, forNewClient
 * adds appKey, and forClient adds clientId on top.
 */
package com.garvimex.base.data.model;

import android.os.Build;

public final class ClientInfo {
    public String clientId;

    // device
    public String platform;
    public String deviceModel;
    public String osVersion;

    // app
    public String packageName;
    public int versionCode;
    public String versionName;

    public int protocolVersion;
    public String sdkVersion;
    public String appKey;

    public static ClientInfo create(AppInfo appInfo) {
        ClientInfo clientInfo = new ClientInfo();

        clientInfo.platform = "Android";
        clientInfo.deviceModel = Build.MODEL;
        clientInfo.osVersion = Build.VERSION.RELEASE;

        // With an EmptyAppInfo these become an empty package name, an empty version name and
        // version code 0.
        clientInfo.packageName = appInfo.getPackageName();
        clientInfo.versionCode = appInfo.getVersionCode();
        clientInfo.versionName = appInfo.getVersionName();

        clientInfo.protocolVersion = 168;
        clientInfo.sdkVersion = "2.2.0";

        return clientInfo;
    }

    /**
     * A client that is about to register with this app key; it has no client id yet.
     */
    public static ClientInfo forNewClient(String appKey, AppInfo appInfo) {
        ClientInfo clientInfo = create(appInfo);
        clientInfo.appKey = appKey;
        return clientInfo;
    }

    public static ClientInfo forClient(String appKey, AppInfo appInfo, String clientId) {
        ClientInfo clientInfo = forNewClient(appKey, appInfo);
        clientInfo.clientId = clientId;
        return clientInfo;
    }
}
