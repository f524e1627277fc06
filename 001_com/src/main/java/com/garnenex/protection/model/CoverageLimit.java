/*
 * Jackson model of one coverage limit: a comparison type plus two amounts that travel in JSON as
 * strings but are held as doubles. The private annotated getters and setters convert between the
 * two, and the public double fields are excluded from direct mapping.
 */
package com.garnenex.protection.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoverageLimit{

    public enum CompareType {
        UpTo("up_to"),
        Over("over"),
        Exact("exact");

        private final String value;

        CompareType(String value){
            this.value = value;
        }

        /**
         * Matches exactly and case-sensitively. Any other value, including a different casing or
         * null, yields null rather than an exception.
         */
        @JsonCreator
        public static CompareType forValue(String value) {
            if ("up_to".equals(value)) {
                return UpTo;
            } else if ("over".equals(value)) {
                return Over;
            } else if ("exact".equals(value)) {
                return Exact;
            }
            return null;
        }

        @JsonValue
        public String getValue() {
            return value;
        }
    }

    @JsonProperty("compare_type")
    public CompareType compareType;

    @JsonIgnore
    public double amount;

    @JsonIgnore
    public double compareAmount;

    @JsonGetter("amount")
    private String getAmount() {
        return String.valueOf(amount);
    }

    /**
     * Uses Double.parseDouble, so "12.5" becomes 12.5 and "10" becomes 10.0, which getAmount
     * writes back as "10.0". Non-numeric text throws NumberFormatException, and null throws
     * NullPointerException.
     */
    @JsonSetter("amount")
    private void setAmount(String amount){
        this.amount = Double.parseDouble(amount);
    }

    @JsonGetter("compare_to")
    private String getCompareTo() {
        return String.valueOf(compareAmount);
    }

    @JsonSetter("compare_to")
    private void setCompareTo(String compareTo){
        this.compareAmount = Double.parseDouble(compareTo);
    }

    @JsonProperty("_lastUpdated")
    public long lastUpdated;
}
