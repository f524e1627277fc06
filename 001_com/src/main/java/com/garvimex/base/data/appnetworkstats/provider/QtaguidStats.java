/*
 * Holds a fixed /proc file path as a constant and implements the empty StatsSink type.
 */
package com.garvimex.base.data.appnetworkstats.provider;

import java.io.File;

public final class QtaguidStats implements StatsSink {

    public static final File statsFile = new File("/proc/net/xt_qtaguid/stats");

}
