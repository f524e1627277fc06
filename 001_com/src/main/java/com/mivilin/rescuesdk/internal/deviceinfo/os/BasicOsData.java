/*
 * Builds the OS section of a report: a fixed "Android" name, the release version, and build and
 * baseband identifiers, where each identifier is set only if the device reports a non-empty value.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.os;

import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.BasicDeviceInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;

@Line("OS")
public class BasicOsData extends ChatActionData {

    @Line("NAME")
    String name;

    @Line("VER")
    String version;

    @Line("BUILDNUMBER")
    @DontSendIfDefault
    String buildNumber;

    @Line("BASEBANDNUMBER")
    @DontSendIfDefault
    String basebandNumber;

    public static BasicOsData create(BasicDeviceInfo deviceInfo, OsInfo osInfo) {
        BasicOsData data = new BasicOsData();
        data.version = osInfo.getReleaseVersion();
        data.name = "Android";
        final String deviceInfoBaseband = deviceInfo.getRadioVersion();
        // A null or empty radio version leaves basebandNumber null, its default, so the
        // @DontSendIfDefault marker applies to it; buildNumber is handled the same way below.
        if (deviceInfoBaseband != null && deviceInfoBaseband.length() > 0) {
            data.basebandNumber = deviceInfoBaseband;
        }
        final String deviceInfoBuild = deviceInfo.getBuildId();
        if (deviceInfoBuild != null && deviceInfoBuild.length() > 0) {
            data.buildNumber = deviceInfoBuild;
        }
        return data;
    }
}
