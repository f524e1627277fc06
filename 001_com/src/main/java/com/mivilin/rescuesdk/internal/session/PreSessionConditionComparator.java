/*
 * Orders pre-session conditions by delegating to the checker's compare, so a sorted list follows
 * its ordering; arguments of any other type fail with ClassCastException.
 */
package com.mivilin.rescuesdk.internal.session;

import java.util.Comparator;

public final class PreSessionConditionComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return PreSessionConditionChecker.compare((PreSessionCondition) first, (PreSessionCondition) second);
    }
}
