package com.garvimex.base.data.appnetworkstats.provider;

/**
 * Marker type with no methods.
 */
public interface StatsSource {

}
