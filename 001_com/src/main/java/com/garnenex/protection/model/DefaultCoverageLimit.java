/*
 * A CoverageLimit with both amounts at zero, compare type Exact and lastUpdated at zero.
 */
package com.garnenex.protection.model;

public class DefaultCoverageLimit extends CoverageLimit {

    public DefaultCoverageLimit() {
        super();
        amount = 0.0;
        compareAmount = 0.0;
        compareType = CompareType.Exact;
        lastUpdated = 0;
    }
}
