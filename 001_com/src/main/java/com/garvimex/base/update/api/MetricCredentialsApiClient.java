/*
 * Fetches temporary S3 credentials with a GET to the metrics path and returns them as
 * S3Credentials. The response is read by a mapper from CustomObjectMapper.getDefault with
 * S3CredentialsDeserializer registered, which maps the snake_case JSON fields onto the object.
 * Client errors are wrapped in MetricUploadCredentialsClient.Exception and, unlike in the daily
 * update client, are not sent to BugTracker.
 */
package com.garvimex.base.update.api;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.CustomObjectMapper;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garvimex.api.client.AwsLambdaApiClient;
import com.garvimex.base.update.data.provider.S3Credentials;
import com.garvimex.base.update.data.provider.S3CredentialsDeserializer;
import com.garvimex.base.update.data.provider.S3CredentialsSerializer;

public final class MetricCredentialsApiClient extends AwsLambdaApiClient implements MetricUploadCredentialsClient {

    public MetricCredentialsApiClient(Context context) {
        super(context);
    }

    @Override
    public S3Credentials fetchMetricCredentials() throws MetricUploadCredentialsClient.Exception {
        final Path path = new Path("metrics");
        try {
            final Auth auth = Auth.OAuth(getAuthorization());
            final ObjectMapper objectMapper = CustomObjectMapper.getDefault();
            final SimpleModule simpleModule = new SimpleModule();
            simpleModule.addSerializer(S3Credentials.class, new S3CredentialsSerializer());
            simpleModule.addDeserializer(S3Credentials.class, new S3CredentialsDeserializer());
            objectMapper.registerModule(simpleModule);
            final ResultType resultType = ResultType.single(S3Credentials.class, objectMapper);
            // The request carries OAuth from getAuthorization and, being a GET, has no body.
            final HttpResult result = execute(newRequest(path, auth).get().build(), resultType);
            if (result.isSuccess()) {
                return (S3Credentials) result.body();
            }
        } catch (ApiClient.Exception e) {
            throw new MetricUploadCredentialsClient.Exception(e);
        }
        // A request that completed without success ends here with an exception that has no cause.
        throw new MetricUploadCredentialsClient.Exception();
    }

}
