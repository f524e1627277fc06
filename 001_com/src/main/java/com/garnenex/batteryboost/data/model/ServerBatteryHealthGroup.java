/*
 * Holds the five battery health ratings the server reports: charge rate, sleeping and awake
 * discharge rate, level drop on full and voltage on full. Jackson serializes each rating under its
 * constant key. merge combines two groups key by key, and a LEARNING value gives way to the other
 * group's value. toJsonString produces the JSON text, and allHealthItems hands the same five
 * values to the HealthSummary base class. isPoor flags any POOR rating and is kept out of the
 * JSON.
 */
package com.garnenex.batteryboost.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.controller.HealthStatus;
import com.garnenex.base.controller.HealthSummary;
import com.garnenex.base.util.ErrorReporter2;

import java.util.Arrays;
import java.util.Collection;

public class ServerBatteryHealthGroup extends HealthSummary {

    /**
     * These public keys are the JSON property names on the fields below, so other code can read
     * the same keys.
     */
    public static final String VOLTAGE_HEALTH = "voltage_on_full";
    public static final String LEVEL_DROP_HEALTH = "level_drop_on_full";
    public static final String AWAKE_DISCHARGE_HEALTH = "awake_discharge_rate";
    public static final String SLEEPING_DISCHARGE_HEALTH = "sleeping_discharge_rate";
    public static final String CHARGE_RATE_HEALTH = "charge_rate";

    @JsonProperty(CHARGE_RATE_HEALTH)
    private HealthStatus chargeHealth;

    @JsonProperty(SLEEPING_DISCHARGE_HEALTH)
    private HealthStatus sleepingDischargeHealth;

    @JsonProperty(AWAKE_DISCHARGE_HEALTH)
    private HealthStatus awakeDischargeHealth;

    @JsonProperty(LEVEL_DROP_HEALTH)
    private HealthStatus levelDropHealth;

    @JsonProperty(VOLTAGE_HEALTH)
    private HealthStatus voltageHealth;

    /**
     * Every rating starts as LEARNING. This no-argument constructor also gives Jackson an instance
     * to deserialize into.
     */
    public ServerBatteryHealthGroup() {
        chargeHealth = HealthStatus.LEARNING;
        sleepingDischargeHealth = HealthStatus.LEARNING;
        awakeDischargeHealth = HealthStatus.LEARNING;
        levelDropHealth = HealthStatus.LEARNING;
        voltageHealth = HealthStatus.LEARNING;
    }

    /**
     * The arguments are stored as given, with no null checks.
     */
    public ServerBatteryHealthGroup(HealthStatus chargeHealth,
                                    HealthStatus sleepingDischargeHealth,
                                    HealthStatus awakeDischargeHealth,
                                    HealthStatus levelDropHealth,
                                    HealthStatus voltageHealth) {
        this.chargeHealth = chargeHealth;
        this.sleepingDischargeHealth = sleepingDischargeHealth;
        this.awakeDischargeHealth = awakeDischargeHealth;
        this.levelDropHealth = levelDropHealth;
        this.voltageHealth = voltageHealth;
    }

    /**
     * Returns a new group and changes neither input. For each rating this group's value wins
     * unless it is LEARNING. For example, this charge POOR with other LEARNING gives POOR, and
     * this LEARNING with other POOR also gives POOR. other must be non-null.
     */
    public ServerBatteryHealthGroup merge(ServerBatteryHealthGroup other) {
        HealthStatus chargeStatus = compare(chargeHealth, other.chargeHealth);
        HealthStatus sleepingDischargeStatus = compare(sleepingDischargeHealth,
                other.sleepingDischargeHealth);
        HealthStatus awakeDischargeStatus = compare(awakeDischargeHealth,
                other.awakeDischargeHealth);
        HealthStatus levelDropStatus = compare(levelDropHealth, other.levelDropHealth);
        HealthStatus voltageStatus = compare(voltageHealth, other.voltageHealth);
        return new ServerBatteryHealthGroup(chargeStatus, sleepingDischargeStatus,
                awakeDischargeStatus, levelDropStatus, voltageStatus);
    }

    /**
     * A fresh ObjectMapper is built on each call. If serialization fails the error is logged and
     * the preset "{}" is returned, so callers always get some JSON text.
     */
    public String toJsonString() {
        String jsonString = "{}";
        try {
            jsonString = new ObjectMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            ErrorReporter2.getInstance().logError("Error serializing battery health json", e);
        }
        return jsonString;
    }

    /**
     * This is a fallback, not an ordering. It returns o1 unless o1 is LEARNING, in which case it
     * returns o2. Two LEARNING inputs stay LEARNING, and a null o1 is returned as null.
     */
    private HealthStatus compare(HealthStatus o1, HealthStatus o2) {
        HealthStatus status = o1;
        if (o1 == HealthStatus.LEARNING) {
            status = o2;
        }
        return status;
    }

    /**
     * The list order differs from the constructor's parameter order. Arrays.asList gives a
     * fixed-size view, so callers cannot add or remove items.
     */
    @Override
    protected Collection<HealthStatus> allHealthItems() {
        return Arrays.asList(levelDropHealth, voltageHealth, chargeHealth,
                sleepingDischargeHealth, awakeDischargeHealth);
    }

    @JsonIgnore
    public boolean isPoor() {
        return sleepingDischargeHealth == HealthStatus.POOR || awakeDischargeHealth == HealthStatus.POOR ||
                chargeHealth == HealthStatus.POOR || levelDropHealth == HealthStatus.POOR
                || voltageHealth == HealthStatus.POOR;
    }
}
