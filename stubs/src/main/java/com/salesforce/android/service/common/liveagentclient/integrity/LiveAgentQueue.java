// Stand-in for the Salesforce chat SDK, which no registry serves: events waiting to be sent, in order.
package com.salesforce.android.service.common.liveagentclient.integrity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LiveAgentQueue<T> {
    private final List<T> items = new ArrayList<>();

    public synchronized void add(T item) {
        items.add(item);
    }

    /** Takes every waiting item out, oldest first. */
    public synchronized List<T> takeAll() {
        List<T> taken = new ArrayList<>(items);
        items.clear();
        return taken;
    }

    public static class Builder {
        public Context a;

        public <T> LiveAgentQueue<T> build() {
            return new LiveAgentQueue<>();
        }
    }
}
