/*
 * Carries one line number override, which Jackson serializes as a request body under
 * "line_number_override".
 */
package com.garnenex.base.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LineNumberOverrideRequest {

    @JsonProperty("line_number_override")
    public String lineNumberOverride;
    
    public LineNumberOverrideRequest(String lineNumberOverride) {
        this.lineNumberOverride = lineNumberOverride;
    }
}
