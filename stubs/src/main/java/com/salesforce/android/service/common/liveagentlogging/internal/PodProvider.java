// Stand-in for the Salesforce chat SDK, which no registry serves: the pods to send to, in order.
package com.salesforce.android.service.common.liveagentlogging.internal;

import java.util.ArrayList;
import java.util.List;

public class PodProvider {
    private final List<String> pods;

    public PodProvider(Builder builder) {
        this.pods = new ArrayList<>(builder.a);
    }

    /** The pod to use; null when none was configured. */
    public String getPod() {
        return pods.isEmpty() ? null : pods.get(0);
    }

    public static class Builder {
        public List<String> a;
    }
}
