/*
 * Gathers device facts on Android from Build fields, system properties, /proc files and the
 * presence of su binaries. getProp and getCpuInfo start short-lived processes and read their
 * output, and releaseProcess closes their streams and destroys them afterwards. Many getters try
 * several sources in turn and use isKnownValue to skip values that are null, empty or "unknown".
 * getModel, getBuildId and getRadioVersion each try one source after another. None of the methods
 * caches anything, so every call reads its sources again.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import android.os.Build;

import com.mivilin.rescuesdk.internal.app.DefaultOsInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.memory.MemoryInfo;
import com.mivilin.rescuesdk.internal.util.OsVersionArrayUtil;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;

public class BasicDeviceInfoImpl implements BasicDeviceInfo {

    /**
     * Whole-line pattern for a meminfo line such as "MemTotal:  2048 kB". Group 1 captures the
     * number, and the dot matches the single space before kB.
     */
    private static final String MEM_TOTAL_PATTERN = "^MemTotal\\:\\s*?(\\d+).kB";
    private static final String MEM_FREE_PATTERN = "^MemFree\\:\\s*?(\\d+).kB";

    private final Logger logger;

    public BasicDeviceInfoImpl() {
        this.logger = InternalLoggerFactory.getClassLogger(getClass());
    }

    /**
     * Runs "getprop name" and returns the first output line, trimmed. Returns defaultValue if
     * there is no output, the line is blank, or the process cannot start.
     */
    private String getProp(String name, String defaultValue) {
        Process process = null;
        BufferedReader iStream = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + name); // NON-NLS
            iStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String output = iStream.readLine();
            if (output != null) {
                output = output.trim();
            }
            // Output that is only whitespace trims to empty, so it also yields defaultValue.
            return output != null && output.length() != 0 ? output : defaultValue;
        } catch (IOException e) {
            logger.debug("Failed getprop {}", name); // NON-NLS
            return defaultValue;
        } finally {
            // Runs on both the success and failure paths, so no process or reader is left open
            // when this method returns.
            releaseProcess(process, iStream);
        }
    }

    /**
     * Closes the reader and the process's other streams one by one, ignoring close errors, then
     * destroys the process. Either argument may be null.
     */
    private static void releaseProcess(Process process, Closeable reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException ignored) {
        }
        if (process != null) {
            try {
                process.getOutputStream().close();
            } catch (IOException ignored) {
            }
            try {
                process.getErrorStream().close();
            } catch (IOException ignored) {
            }
            process.destroy();
        }
    }

    /**
     * Treats null, the empty string and any casing of "unknown" as missing. The US locale keeps
     * lowercasing the same on every device.
     */
    private boolean isKnownValue(String property) {
        return property != null && property.length() != 0 && !property.toLowerCase(Locale.US).equals("unknown"); // NON-NLS
    }

    @Override
    public String getModel() {
        String model = Build.MODEL;
        // Falls back to Build.PRODUCT when MODEL is missing. The product value is returned even if
        // it is itself unknown.
        if (!isKnownValue(model)) {
            model = Build.PRODUCT;
        }
        return model;
    }

    @Override
    public String getCpuInfo() {
        String output = "";
        Process process = null;
        InputStream inStream = null;
        try {
            // Runs cat on /proc/cpuinfo through ProcessBuilder and appends each chunk of up to
            // 1024 bytes to the result. Every chunk is decoded with the platform charset.
            String[] command = {"/system/bin/cat", "/proc/cpuinfo"}; // NON-NLS
            ProcessBuilder pb = new ProcessBuilder(command);
            process = pb.start();
            inStream = process.getInputStream();
            byte[] buffer = new byte[1024];

            int count;
            while ((count = inStream.read(buffer)) != -1) {
                output = output + new String(buffer, 0, count);
            }
            inStream.close();

        } catch (IOException e) {
            logger.error("CPUInfo: {}", e); // NON-NLS
            // Any read failure replaces the partial output with "unknown", so callers never see
            // half the text.
            output = "unknown"; // NON-NLS
        } finally {
            releaseProcess(process, inStream);
        }
        return output;
    }

    @Override
    public String getBuildId() {
        String buildId;
        // Tries DISPLAY, then ID, and only then parses FINGERPRINT.
        if (isKnownValue(Build.DISPLAY)) {
            buildId = Build.DISPLAY;
        } else if (isKnownValue(Build.ID)) {
            buildId = Build.ID;
        } else {
            String finger = Build.FINGERPRINT;
            if (finger == null) {
                return finger;
            }

            // Takes the fourth slash-separated field of the fingerprint. For example,
            // "b/p/d:9/ABC1/42:user/keys" splits into b, p, d:9, ABC1 and so on, so the result is
            // "ABC1".
            String[] fingerSplit = finger.split("/");
            // A fingerprint with three or fewer fields has no fourth field, so the method returns
            // null.
            if (fingerSplit.length <= 3) {
                return null;
            }

            buildId = fingerSplit[3];
        }

        return buildId;
    }

    @Override
    public boolean isArm() {
        // Starts a new cat process on every call. Returns true if "arm" appears anywhere in the
        // lowercased CPU text, including when the text is "unknown".
        return getCpuInfo().toLowerCase(Locale.US).contains("arm");
    }

    @SuppressWarnings("MagicNumber")
    @Override
    public MemoryInfo getMemoryInfo() {

        MemoryInfo memInfo = new MemoryInfo();

        // The returned MemoryInfo is created fresh each call. When the file is missing, or reading
        // fails, its total and free fields keep whatever values they had on construction.
        File file = new File("/proc/meminfo"); // NON-NLS

        if (!file.exists()) {
            return memInfo;
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line;
            while ((line = reader.readLine()) != null) {
                // The full-line match filters the line first, and find then pulls out the captured
                // number.
                if (line.matches(MEM_TOTAL_PATTERN)) {
                    Matcher m = Pattern.compile(MEM_TOTAL_PATTERN).matcher(line);
                    if (m.find()) {
                        // Converts kB to bytes. For example, "MemTotal: 2048 kB" gives 2048 * 1024
                        // = 2097152.
                        memInfo.total = Long.parseLong(m.group(1)) * 1024;
                    }
                }
                if (line.matches(MEM_FREE_PATTERN)) {
                    Matcher m = Pattern.compile(MEM_FREE_PATTERN).matcher(line);
                    if (m.find()) {
                        memInfo.free = Long.parseLong(m.group(1)) * 1024;
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            //ignore
        }
        return memInfo;
    }

    @Override
    public int[] getOsVersion() {
        return OsVersionArrayUtil.parseVersion(new DefaultOsInfo());
    }

    @Override
    public boolean isRooted() {
        boolean rooted = false;
        // The device counts as rooted if any one of these four su paths exists. The loop stops at
        // the first hit.
        String[] paths = {"/system/xbin/su", "/system/bin/su", "/system/xbin/su2", "/system/bin/su2"}; // NON-NLS
        for (String path : paths) {
            if (new File(path).exists()) {
                rooted = true;
                break;
            }
        }
        return rooted;
    }

    @Override
    public String getRadioVersion() {
        String radioVersion;
        // Prefers Build.getRadioVersion. If it is missing, tries the gsm.version.baseband property
        // and then ro.build.baseband_version. The result can be null if neither property yields a
        // value.
        if (isKnownValue(android.os.Build.getRadioVersion())) {
            radioVersion = android.os.Build.getRadioVersion();
        } else {
            radioVersion = getProp("gsm.version.baseband", null);
            if (!isKnownValue(radioVersion)) {
                radioVersion = getProp("ro.build.baseband_version", null);
            }
        }

        return radioVersion;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getFullName() {
        String brandName = android.os.Build.BRAND;
        // Capitalises only the first letter of the brand and leaves the rest unchanged. For
        // example, brand "nova" with model "X1" gives "Nova X1".
        String firstLetter = brandName.toUpperCase(Locale.US).substring(0, 1);
        brandName = firstLetter + brandName.substring(1, brandName.length());

        return brandName + " " + android.os.Build.MODEL;
    }
}
