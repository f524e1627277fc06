/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvimex.base.data.appnetworkstats.provider;

public final class NetworkStatsUtil {

}
