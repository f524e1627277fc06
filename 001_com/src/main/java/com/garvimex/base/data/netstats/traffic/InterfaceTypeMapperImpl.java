package com.garvimex.base.data.netstats.traffic;

import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;

import java.util.Locale;

/**
 * lo* is loopback, wlan* Wi-Fi, rmnet* mobile data; any other name is unknown.
 */
public final class InterfaceTypeMapperImpl implements InterfaceTypeMapper {
    @Override
    public TrafficType typeOf(String interfaceName) {
        String lowerName = interfaceName == null ? "" : interfaceName.toLowerCase(Locale.US);
        return lowerName.startsWith("lo") ? TrafficType.LOOPBACK
                : lowerName.startsWith("wlan") ? TrafficType.WIFI
                : lowerName.startsWith("rmnet") ? TrafficType.DATA
                : TrafficType.UNKNOWN;
    }
}
