/*
 * Contract for getting escalation info and discarding any cached copy.
 */
package com.garnenex.escalation.cache;

import com.garnenex.escalation.model.EscalationInfo;

public interface EscalationCache {
    EscalationInfo getEscalationInfo();
    void clear();
}
