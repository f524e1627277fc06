/*
 * Runs one find on text and returns the matcher at its first match, or null when nothing matches.
 */
package com.mivilin.rescuesdk.internal.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExp {
    public static Matcher find(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher : null;
    }
}
