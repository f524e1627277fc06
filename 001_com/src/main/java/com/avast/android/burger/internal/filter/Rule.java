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

    public Rule(@RuleType int type, Pattern pattern) {
        this.type = type;
        this.pattern = pattern;
    }

    /**
     * Returns null for null, empty or one-character input, and for any first character other than
     * '-' (type 1) or '+' (type 2). For example, "+1.2" gives type 2 with pattern "1\.2", where a
     * '*' would match any text.
     */
    public static Rule parse(String rule) {
        int type;
        if (!TextUtils.isEmpty(rule) && rule.length() >= 2) {
            char sign = rule.charAt(0);
            if (sign == '-') {
                type = 1;
            } else if (sign != '+') {
                return null;
            } else {
                type = 2;
            }
            String body = rule.substring(1);
            // The rest must be dot-separated segments, each digits or a single '*'. Anything else
            // is logged and dropped.
            if (!validationPattern.matcher(body).matches()) {
                LH.log.warn("Invalid rule was ignored, rule: ".concat(rule));
                return null;
            }
            // The validated text is compiled as a regular expression with literal dots and '*' as a wildcard.
            return new Rule(type, Pattern.compile(body.replace(".", "\\.").replace("*", ".*")));
        }
        return null;
    }

    /**
     * The topic parts are joined with "." and must match the whole pattern. For example, [1, 2]
     * becomes "1.2". An empty iterable is tested as "".
     */
    public final boolean matchesTopic(Iterable iterable) {
        String topic;
        StringBuilder sb = new StringBuilder();
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            topic = "";
        } else {
            sb.append(it.next());
            while (it.hasNext()) {
                sb.append(".");
                sb.append(it.next());
            }
            topic = sb.toString();
        }
        return this.pattern.matcher(topic).matches();
    }
}
