package com.garnenex.api.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garnenex.common.api.data.model.HttpError;

/**
 * Error body returned by the server core API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerCoreError extends HttpError {
    public String message;
    public String details;

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
