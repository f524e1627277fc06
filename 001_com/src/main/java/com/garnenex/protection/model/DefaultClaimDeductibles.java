/*
 * A ClaimDeductibles whose four limits are new zero-valued DefaultCoverageLimits and whose
 * lastUpdated is zero.
 */
package com.garnenex.protection.model;

public class DefaultClaimDeductibles extends ClaimDeductibles {

    public DefaultClaimDeductibles (){
        mechanical = new DefaultCoverageLimit();
        lost = new DefaultCoverageLimit();
        accidental = new DefaultCoverageLimit();
        theft = new DefaultCoverageLimit();
        lastUpdated = 0;
    }
}
