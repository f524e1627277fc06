/*
 * Measures round-trip latency with an unauthenticated GET for latency.txt through the inherited
 * API client, and returns the elapsed milliseconds. Client failures are rethrown as
 * SpeedOfMeHostProvider.Exception, so callers handle a single exception type.
 */
package com.garvimex.tools.api;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garvimex.api.CloudfrontApiClient;
import com.garvimex.tools.provider.SpeedOfMeHostProvider;

public final class LatencyApi extends CloudfrontApiClient implements SpeedOfMeHostProvider {

    public double measureLatency() throws SpeedOfMeHostProvider.Exception {
        Path path = new Path("latency.txt");
        try {
            Auth auth = Auth.None;
            ResultType<Void> resultType = ResultType.empty;
            return execute(newRequest(path, auth).get().build(), resultType).elapsedMillis();
        } catch (ApiClient.Exception e) {
            throw new SpeedOfMeHostProvider.Exception(e);
        }
    }
}
