/*
 * Orders BatteryUser objects by descending power: the swapped Double.compare arguments put 5.0
 * before 2.0.
 */
package com.garvimex.diagnostic.data.provider.battery;

import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.Comparator;

public final class PowerComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Double.compare(((BatteryUser) second).getPower(), ((BatteryUser) first).getPower());
    }
}
