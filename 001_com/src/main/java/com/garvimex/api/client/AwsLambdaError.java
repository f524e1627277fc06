/*
 * Error body model whose message field becomes getMessage and which reports no details.
 */
package com.garvimex.api.client;

import com.garnenex.common.api.data.model.HttpError;

public class AwsLambdaError extends HttpError {
    public boolean error;
    public String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String getDetails() {
        return "";
    }
}
