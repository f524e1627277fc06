package com.avast.android.burger.internal.filter;

import android.text.TextUtils;

import com.avast.android.burger.util.LH;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class Rule {
    public static final Pattern validationPattern = Pattern.compile("(((\\d+|\\*{1}){1}\\.)*(\\d+|\\*{1}){1})");
    public final Pattern pattern;

    @RuleType
    public final int type;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RuleType {
    }

    public Rule(@RuleType int i, Pattern pattern) {
        this.type = i;
        this.pattern = pattern;
    }

    /**
     * Returns null for null, empty or one-character input, and for any first character other than
     * '-' (type 1) or '+' (type 2). For example, "+1.2" gives type 2 with pattern "1\.2", where a
     * '*' would match any text.
     */
    public static Rule parse(String str) {
        int i;
        if (!TextUtils.isEmpty(str) && str.length() >= 2) {
            char charAt = str.charAt(0);
            if (charAt == '-') {
                i = 1;
            } else if (charAt != '+') {
                return null;
            } else {
                i = 2;
            }
            String substring = str.substring(1);
            // The rest must be dot-separated segments, each digits or a single '*'. Anything else
            // is logged and dropped.
            if (!validationPattern.matcher(substring).matches()) {
                LH.log.warn("Invalid rule was ignored, rule: ".concat(str));
                return null;
            }
            // The validated text is compiled as a regular expression with literal dots and '*' as a wildcard.
            return new Rule(i, Pattern.compile(substring.replace(".", "\\.").replace("*", ".*")));
        }
        return null;
    }

    /**
     * The topic parts are joined with "." and must match the whole pattern. For example, [1, 2]
     * becomes "1.2". An empty iterable is tested as "".
     */
    public final boolean matchesTopic(Iterable iterable) {
        String str;
        StringBuilder sb = new StringBuilder();
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            str = "";
        } else {
            sb.append(it.next());
            while (it.hasNext()) {
                sb.append(".");
                sb.append(it.next());
            }
            str = sb.toString();
        }
        return this.pattern.matcher(str).matches();
    }
}
