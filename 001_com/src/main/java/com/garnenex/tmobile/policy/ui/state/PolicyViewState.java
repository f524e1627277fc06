/*
 * Immutable view state for the policy tab. It extends Flag, so its boolean value still means tab
 * visibility, and adds the loaded policy and its status. Equality and hashing include all three.
 */
package com.garnenex.tmobile.policy.ui.state;

import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.tmobile.value.Flag;

public class PolicyViewState extends Flag {

    public final DevicePolicyInfo policy;
    public final PolicyStatus status;

    public PolicyViewState(boolean value,
            DevicePolicyInfo policy, PolicyStatus state) {
        super(value);
        this.policy = policy;
        this.status = state;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PolicyViewState)) {
            return false;
        }
        PolicyViewState other = (PolicyViewState) o;
        // policy is dereferenced, so it must be non-null here; super.equals compares the Flag
        // part.
        return policy.equals(other.policy) && status == other.status && super.equals(o);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the 31-multiplier mix of the flag hash, then the policy, then the status, matching
        // the fields equals compares.
        result = 31 * result + policy.hashCode();
        result = 31 * result + status.hashCode();
        return result;
    }

    /**
     * Each section view shows itself for exactly one of these values.
     */
    public enum PolicyStatus {
        VERIFYING,
        ENABLED,
        FAILED
    }
}
