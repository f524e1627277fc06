package com.avast.android.utils.device;

import java.util.regex.Pattern;

/**
 * Group 1 of VERSION_PATTERN keeps only the leading digits and dots, so "4.2.1-beta" yields
 * "4.2.1".
 */
public final class DeviceUtils {

    // Matches a string starting with a version number such as "4.2.1"
    public static final Pattern VERSION_PATTERN = Pattern.compile("([0-9\\.]+).*");
}
