/*
 * Keeps the list of hosts that failed pin checks and retries them: each failed host gets a GET to
 * its https root, tagged with a test ping header, and a host is removed from the list as soon as
 * any response arrives. When the list becomes empty, the given listener is told that the test ping
 * finished. The list is a CopyOnWriteArrayList, so iteration in testPing and removal from OkHttp
 * callback threads can run at the same time.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.minonia.android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class SslPinBlockAndRecoveryHandler {

    public List<String> failedDomains = new CopyOnWriteArrayList<>();

    public String interceptorIdHeader = "Interceptor-Id";
    public String testPingHeaderValue = "test_ping";

    public Log log;

    public Provider<OkHttpClient> okHttpClientProvider;

    @Inject
    public SslPinBlockAndRecoveryHandler(@Named("TestPingOkHttp") Provider<OkHttpClient> okHttpClientProvider, Log log) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.log = log;
    }

    public void addFailedDomain(Request request) {
        if (request == null) {
            return;
        }
        String failedDomain = request.url().host();
        //add faildomain if doesn't exist
        if (!failedDomains.contains(failedDomain)) {
            failedDomains.add(failedDomain);
            log.debug("SslPinBlockAndRecoveryHandler", "adding the failed domains to the list: " + failedDomain);
        }
    }

    public boolean hasFailedDomains() {
        return !failedDomains.isEmpty();
    }

    public void testPing(TestPingStatusListener listener) {
        for (String domain : failedDomains) {
            String url = "https://" + domain;
            log.debug("SslPinBlockAndRecoveryHandler", "testPing is started: " + url);
            Request request = new Request.Builder()
                    .addHeader(interceptorIdHeader, testPingHeaderValue)
                    .url(url)
                    .build();
            // A client is fetched from the provider for each domain, and the call is queued, so
            // testPing returns before any result arrives.
            okHttpClientProvider.get().newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure leaves the domain in the list, so the listener is not told until a
                    // later ping gets a response.
                    log.debug("SslPinBlockAndRecoveryHandler", "testPing is failed with exception: " + e.getCause());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The host is read from the response's request rather than the loop variable,
                    // and any HTTP status counts as success here.
                    String domain = response.request().url().host();
                    response.close();
                    log.debug("SslPinBlockAndRecoveryHandler", "removing the failed domain from the list: " + domain);
                    failedDomains.remove(domain);
                    if (!hasFailedDomains() && listener != null) {
                        log.debug("SslPinBlockAndRecoveryHandler", "testPing is finished");
                        listener.onTestPingFinished();
                    }
                }
            });
        }
    }

    public void clearFailedDomains() {
        if (failedDomains.size() > 0) {
            log.debug("SslPinBlockAndRecoveryHandler", "clearFailedDomainList()");
            failedDomains.clear();
        }
    }

}
