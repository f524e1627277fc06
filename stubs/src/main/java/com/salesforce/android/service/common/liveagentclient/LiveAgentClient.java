// Stand-in for the Salesforce chat SDK, which no registry serves: delivers request bodies for a pod; no Live Agent server is reached, so a body is handed to the device log, which needs no network.
package com.salesforce.android.service.common.liveagentclient;

import android.util.Log;

public class LiveAgentClient {
    private final String pod;

    LiveAgentClient(String pod) {
        this.pod = pod;
    }

    /** Delivers the body; true once it is out. */
    public boolean send(String path, String body) {
        Log.i("LiveAgentClient", pod + path + " " + body);
        return true;
    }

    public static class Builder {
        public LiveAgentClient build(String pod) {
            return new LiveAgentClient(pod);
        }
    }
}
