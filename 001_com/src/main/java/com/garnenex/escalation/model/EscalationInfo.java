/*
 * Holds one escalation contact record that Jackson maps from JSON by the keys in the annotations.
 * It also holds a local expiry time that Jackson skips. getTelUri builds a dial URI from the
 * number, adding the delimiter and PIN only when a PIN is present.
 */
package com.garnenex.escalation.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garnenex.common.util.StringUtils;

import java.util.Date;

public class EscalationInfo {

    @JsonProperty("did_number")
    public String didNumber;

    @JsonProperty("message")
    public String message;

    @JsonProperty("delimiter")
    public String delimiter;

    @JsonProperty("did_pin")
    public String didPin;

    @JsonProperty("id")
    public String escalationId;

    /**
     * Set by the cache after loading, never read from or written to JSON.
     */
    @JsonIgnore
    public Date expiresAt;

    public EscalationInfo() {
    }

    public EscalationInfo(String didNumber, String message, String delimiter, String didPin,
                          String escalationId) {
        this.didNumber = didNumber;
        this.message = message;
        this.delimiter = delimiter;
        this.didPin = didPin;
        this.escalationId = escalationId;
    }

    public String getTelUri() {
        // For example, number "5550100", delimiter ",", PIN "42" gives "tel:5550100,42". An empty
        // or null PIN gives "tel:5550100".
        return StringUtils.isEmpty(didPin) ? "tel:" + didNumber : "tel:" + didNumber + delimiter + didPin;
    }
}
