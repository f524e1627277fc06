/*
 * Parses a dotted release version such as 10.2.1 into {10, 2, 1, 0}; the fourth slot always stays
 * 0. On any failure the slots set so far are kept, so 11 gives {11, 0, 0, 0}.
 */
package com.mivilin.rescuesdk.internal.util;

import com.mivilin.rescuesdk.internal.app.OsInfo;

public class OsVersionArrayUtil {

    public static int[] parseVersion(OsInfo osInfo) {
        int[] defaultVersion = new int[] { 0, 0, 0, 0};

        try {
            String[] version = osInfo.getReleaseVersion().split("\\.");
            defaultVersion[0] = Integer.parseInt(version[0]);
            defaultVersion[1] = Integer.parseInt(version[1]);
            defaultVersion[2] = Integer.parseInt(version[2]);

        } catch (Exception e) {}
        return defaultVersion;
    }
}
