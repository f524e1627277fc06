/*
 * Groups five Health verdicts, one for each battery measurement; BatteryPerformanceDataModel feeds
 * them to its classifier. The no-argument constructor sets all five to LEARNING. toJsonString
 * serializes the object with Jackson and reports any failure instead of throwing it. equals
 * compares each verdict by reference, and hashCode combines their hash codes in the same field
 * order.
 */
package com.garvimex.alerts.data.model;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.Health;

public class BatteryHealthStatus {
    public Health chargeRate;
    public Health sleepingDischargeRate;
    public Health awakeDischargeRate;
    public Health levelDropOnFull;
    public Health voltageOnFull;

    public BatteryHealthStatus() {
        // All five verdicts start as LEARNING, so a new status means no measurement has been
        // judged yet.
        this(Health.LEARNING, Health.LEARNING, Health.LEARNING, Health.LEARNING, Health.LEARNING);
    }

    public BatteryHealthStatus(Health chargeRate,
                               Health sleepingDischargeRate,
                               Health awakeDischargeRate,
                               Health levelDropOnFull,
                               Health voltageOnFull) {
        this.chargeRate = chargeRate;
        this.sleepingDischargeRate = sleepingDischargeRate;
        this.awakeDischargeRate = awakeDischargeRate;
        this.levelDropOnFull = levelDropOnFull;
        this.voltageOnFull = voltageOnFull;
    }

    public Health getAwakeDischargeRate() {
        return awakeDischargeRate;
    }

    public Health getChargeRate() {
        return chargeRate;
    }

    public Health getLevelDropOnFull() {
        return levelDropOnFull;
    }

    public Health getSleepingDischargeRate() {
        return sleepingDischargeRate;
    }

    public Health getVoltageOnFull() {
        return voltageOnFull;
    }

    public void setAwakeDischargeRate(Health awakeDischargeRate) {
        this.awakeDischargeRate = awakeDischargeRate;
    }

    public void setChargeRate(Health chargeRate) {
        this.chargeRate = chargeRate;
    }

    public void setLevelDropOnFull(Health levelDropOnFull) {
        this.levelDropOnFull = levelDropOnFull;
    }

    public void setSleepingDischargeRate(Health sleepingDischargeRate) {
        this.sleepingDischargeRate = sleepingDischargeRate;
    }

    public void setVoltageOnFull(Health voltageOnFull) {
        this.voltageOnFull = voltageOnFull;
    }

    public String toJsonString() {
        try {
            // A new ObjectMapper is built on each call, and Jackson finds the properties through
            // the public getters and fields.
            return new ObjectMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            BugTracker.report("Error serializing battery health json", e);
        }
        // Reached only after a serialization error, so callers get a string back in every case,
        // "{}" on failure.
        return "{}";
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BatteryHealthStatus that = (BatteryHealthStatus) obj;
        // The verdicts are compared with != rather than equals, so two verdicts match only if they
        // are the same instance.
        if (getChargeRate() != that.getChargeRate()) return false;
        if (getSleepingDischargeRate() != that.getSleepingDischargeRate()) return false;
        if (getAwakeDischargeRate() != that.getAwakeDischargeRate()) return false;
        if (getLevelDropOnFull() != that.getLevelDropOnFull()) return false;
        return getVoltageOnFull() == that.getVoltageOnFull();
    }

    @Override
    public int hashCode() {
        // Every field must be non-null at this point, since a null verdict throws
        // NullPointerException when its hashCode is called.
        int result = getChargeRate().hashCode();
        result = 31 * result + getSleepingDischargeRate().hashCode();
        result = 31 * result + getAwakeDischargeRate().hashCode();
        result = 31 * result + getLevelDropOnFull().hashCode();
        result = 31 * result + getVoltageOnFull().hashCode();
        return result;
    }
}
