// Stand-in for the Salesforce chat SDK, which no registry serves: argument checks.
package com.salesforce.android.service.common.utilities.validation;

import java.util.regex.Pattern;

public final class Arguments {
    /** Letters, digits, dots and dashes: the form of a host name such as a pod. */
    public static final Pattern HOST_NAME_PATTERN = Pattern.compile("^[A-Za-z0-9.-]+$");

    private Arguments() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** A named text value that must be given and not be empty. */
    public static String checkNotEmpty(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    /** A host name (such as the pod) that must be given and have the form of {@link #HOST_NAME_PATTERN}. */
    public static String checkHostName(String value) {
        if (value == null || !HOST_NAME_PATTERN.matcher(value).matches()) {
            throw new IllegalArgumentException("Invalid host name: " + value);
        }
        return value;
    }
}
