package com.garvimex.base.data.netstats.traffic;

import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;

/**
 * Tells which kind of traffic a network interface carries, from its name.
 */
public interface InterfaceTypeMapper {
    TrafficType typeOf(String interfaceName);
}
