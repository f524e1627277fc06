// Stand-in for the Salesforce chat SDK, which no registry serves: what a logging request delivered.
package com.salesforce.android.service.common.liveagentlogging.internal.response;

public class BatchedEventsResponse {
    /** How many events were delivered. */
    public final int delivered;

    public BatchedEventsResponse(int delivered) {
        this.delivered = delivered;
    }
}
