/*
 * Holds one timestamped snapshot of battery readings. It can be built from field values, from a
 * Parcel or from a JSON object, and it can be written to a Parcel or to JSON. Missing numeric
 * readings hold the INVALID sentinel. JSON carries the level as a fraction, which the constructor
 * turns into an integer level on a scale of 100. Enums travel as lower-case labels and are read
 * back by upper-casing the label into the constant name. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.garvimex.alerts.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryInfo implements Parcelable {
    public static final String BATTERY_LEVEL = "battery_level";
    public static final String BATTERY_LEVEL_SCALE = "battery_level_scale";
    public static final String BATTERY_CHARGING_TYPE = "battery_charging_type";
    public static final String BATTERY_STATE = "battery_state";
    public static final String BATTERY_VOLTAGE = "battery_voltage";
    public static final String BATTERY_INVALID_CHARGER = "battery_invalid_charger";
    public static final String BATTERY_PRESENT = "battery_present";
    public static final String BATTERY_HEALTH = "battery_health";
    public static final String BATTERY_TECHNOLOGY = "battery_charging_technology";
    public static final String BATTERY_TEMPERATURE = "battery_temperature";
    public static final String BATTERY_CURRENT = "battery_current";
    public static final String BATTERY_CAPACITY = "battery_capacity";
    public static final String BATTERY_CHARGE_COUNTER = "battery_charge_counter";
    public static final String BATTERY_ENERGY_COUNTER = "battery_energy_counter";
    /**
     * Integer.MIN_VALUE marks a reading that is absent. The JSON constructor stores it for missing
     * keys, and toJson leaves out the level, the capacity and counter pair, and the energy counter
     * when they hold it.
     */
    public static final int INVALID = Integer.MIN_VALUE;

    /**
     * Android rebuilds instances from a Parcel through this CREATOR field, and each one is routed
     * to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public BatteryInfo createFromParcel(Parcel in) {
            return new BatteryInfo(in);
        }

        public BatteryInfo[] newArray(int size) {
            return new BatteryInfo[size];
        }
    };


    /**
     * The timestamp and energyCounter are left out of equals and hashCode, so two snapshots that
     * differ only in these fields compare equal.
     */
    public long timestamp;

    public boolean present;
    public String technology;
    public ChargingType charger;
    public Status status;
    public Health health;
    public int level;
    public int scale;
    public int temperature;
    public int voltage;
    public boolean invalidCharger;
    public int capacity;
    public int chargeCounter;
    public int current;
    public long energyCounter;

    public BatteryInfo(long timestamp,
                       boolean present,
                       String technology,
                       ChargingType charger,
                       Status status,
                       Health health,
                       int level,
                       int scale,
                       int temperature,
                       int voltage,
                       boolean invalidCharger,
                       int capacity,
                       int chargeCounter,
                       int current,
                       long energyCounter) {
        this.timestamp = timestamp;
        this.present = present;
        this.technology = technology;
        this.charger = charger;
        this.status = status;
        this.health = health;
        this.level = level;
        this.scale = scale;
        this.temperature = temperature;
        this.voltage = voltage;
        this.invalidCharger = invalidCharger;
        this.capacity = capacity;
        this.chargeCounter = chargeCounter;
        this.current = current;
        this.energyCounter = energyCounter;
    }

    /**
     * The reads mirror writeToParcel one field at a time, with the booleans stored as 0 or 1 ints;
     * reordering either method corrupts every later field.
     */
    public BatteryInfo(Parcel in) {
        timestamp = in.readLong();
        present = in.readInt() != 0;
        technology = in.readString();
        // ChargingType.forValue turns an unknown label into UNKNOWN, but Status.valueOf and
        // Health.valueOf on the next lines throw IllegalArgumentException for a name they don't
        // know.
        charger = ChargingType.forValue(in.readString());
        // Enum labels are written in lower case, constant names are upper case
        status = Status.valueOf(StringUtils.toUpper(in.readString()));
        // Health here is the nested enum BatteryInfo.Health, not the Health used by the alert
        // models.
        health = Health.valueOf(StringUtils.toUpper(in.readString()));
        level = in.readInt();
        scale = in.readInt();
        temperature = in.readInt();
        voltage = in.readInt();
        invalidCharger = in.readInt() != 0;
        capacity = in.readInt();
        chargeCounter = in.readInt();
        current = in.readInt();
        energyCounter = in.readLong();
    }

    /**
     * Reads only the keys defined above. Technology, present, invalidCharger and timestamp are not
     * in the JSON, so they keep their Java defaults of null, false and 0.
     */
    public BatteryInfo(JSONObject batteryInfo) {
        String level_d = batteryInfo.optString(BATTERY_LEVEL, null);
        if (level_d != null) {
            scale = 100;
            // The level key holds a fraction as text, so "0.47" gives round(100 * 0.47) = 47 on a
            // scale of 100; text that is not a number throws NumberFormatException.
            this.level = (int) Math.round(scale * Double.parseDouble(level_d));
        } else {
            // Level and scale become INVALID together, which is the state hasValidLevel tests for.
            scale = level = INVALID;
        }
        charger = ChargingType.forValue(
                batteryInfo.optString(BATTERY_CHARGING_TYPE, ChargingType.UNKNOWN.toString()));
        status = Status.valueOf(StringUtils.toUpper(
                batteryInfo.optString(BATTERY_STATE, Status.UNKNOWN.toString())));
        health = Health.valueOf(StringUtils.toUpper(
                batteryInfo.optString(BATTERY_HEALTH, Health.UNKNOWN.toString())));
        voltage = batteryInfo.optInt(BATTERY_VOLTAGE, INVALID);
        temperature = batteryInfo.optInt(BATTERY_TEMPERATURE, INVALID);
        current = batteryInfo.optInt(BATTERY_CURRENT, INVALID);
        capacity = batteryInfo.optInt(BATTERY_CAPACITY, INVALID);
        chargeCounter = batteryInfo.optInt(BATTERY_CHARGE_COUNTER, INVALID);
        // INVALID is widened to long here, and toJson compares energyCounter with INVALID in long
        // arithmetic, so a missing counter stays absent after a round trip.
        energyCounter = batteryInfo.optLong(BATTERY_ENERGY_COUNTER, INVALID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getChargeCounter() {
        return chargeCounter;
    }

    public ChargingType getCharger() {
        return charger;
    }

    public int getCurrent() {
        return current;
    }

    public long getEnergyCounter() {
        return energyCounter;
    }

    public Health getHealth() {
        return health;
    }

    public int getLevel() {
        return level;
    }

    public int getScale() {
        return scale;
    }

    /**
     * Returns battery level scaled to the provided scale
     *
     * @param scale The scale for the battery level.
     * @return The scaled battery level.
     */
    public double getScaledLevel(int scale) {
        // The product is computed in int and then divided as double; level 47 with scale 100 gives
        // 47 * 1 / 100.0 = 0.47 for getScaledLevel(1). With INVALID fields the result has no
        // meaning, which is why toJson checks hasValidLevel first.
        return (level * scale) / (double) this.scale;
    }

    public Status getStatus() {
        return status;
    }

    public String getTechnology() {
        return technology;
    }

    public int getTemperature() {
        return temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getVoltage() {
        return voltage;
    }

    public boolean hasValidLevel(){
        // Both fields must differ from the sentinel; the JSON constructor sets them together,
        // either both valid or both INVALID.
        return (level != INVALID) && (scale != INVALID);
    }

    public boolean isInvalidCharger() {
        return invalidCharger;
    }

    public boolean isPresent() {
        return present;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setChargeCounter(int chargeCounter) {
        this.chargeCounter = chargeCounter;
    }

    public void setCharger(ChargingType charger) {
        this.charger = charger;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setEnergyCounter(long energyCounter) {
        this.energyCounter = energyCounter;
    }

    public void setHealth(Health health) {
        this.health = health;
    }

    public void setInvalidCharger(boolean invalidCharger) {
        this.invalidCharger = invalidCharger;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    /**
     * Writes the same keys the JSON constructor reads, but never writes technology, present,
     * invalidCharger or timestamp. On a JSONException the error is reported, and whatever was
     * added so far is returned.
     */
    public JSONObject toJson() {
        JSONObject battery = new JSONObject();
        try {
            if (hasValidLevel()) {
                // The level is written as the text of a fraction of 1 (for example "0.47") to
                // match the Double.parseDouble in the JSON constructor.
                battery.put(BATTERY_LEVEL, String.valueOf(getScaledLevel(1)));
            }
            battery.put(BATTERY_CHARGING_TYPE, getCharger().toString());
            battery.put(BATTERY_STATE, getStatus().toString());
            battery.put(BATTERY_HEALTH, getHealth().toString());
            // Voltage, temperature and current are written even when they hold INVALID, and
            // reading them back gives INVALID again.
            battery.put(BATTERY_VOLTAGE, getVoltage());
            battery.put(BATTERY_TEMPERATURE, getTemperature());
            battery.put(BATTERY_CURRENT, getCurrent());
            // Capacity and charge counter are written only as a pair. If either one is INVALID,
            // both are left out and both read back as INVALID.
            if (getCapacity() != INVALID && getChargeCounter() != INVALID) {
                battery.put(BATTERY_CAPACITY, getCapacity());
                battery.put(BATTERY_CHARGE_COUNTER, getChargeCounter());
            }
            if (getEnergyCounter() != INVALID) {
                battery.put(BATTERY_ENERGY_COUNTER, energyCounter);
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to create battery info JSON", e);
        }
        return battery;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof BatteryInfo))
            return false;

        BatteryInfo that = (BatteryInfo) obj;
        // Compares the same fields that hashCode hashes, which keeps equal objects hashing alike.
        return this.present == that.present
                && this.level == that.level
                && this.scale == that.scale
                && this.temperature == that.temperature
                && this.voltage == that.voltage
                && this.invalidCharger == that.invalidCharger
                && this.capacity == that.capacity
                && this.chargeCounter == that.chargeCounter
                && Objects.equals(this.technology, that.technology)
                && charger == that.charger
                && status == that.status
                && health == that.health
                && this.current == that.current;
    }

    @Override
    public int hashCode() {
        return Objects.hash(present, technology, charger, status, health,
                level, scale, temperature, voltage, invalidCharger, capacity,
                chargeCounter, current);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor; a field added to one
        // method must go in the same position in the other.
        dest.writeLong(timestamp);
        dest.writeInt(present ? 1 : 0);
        dest.writeString(technology);
        // Labels are written rather than constant names, and the Parcel constructor upper-cases
        // them to find the constant again.
        dest.writeString(charger.toString());
        dest.writeString(status.toString());
        dest.writeString(health.toString());
        dest.writeInt(level);
        dest.writeInt(scale);
        dest.writeInt(temperature);
        dest.writeInt(voltage);
        dest.writeInt(invalidCharger ? 1 : 0);
        dest.writeInt(capacity);
        dest.writeInt(chargeCounter);
        dest.writeInt(current);
        dest.writeLong(energyCounter);
    }

    /**
     * Each label is its constant name in lower case, so upper-casing toString() finds the same
     * constant; a new constant must follow that pattern.
     */
    public enum Status {
        UNKNOWN("unknown"),
        CHARGING("charging"),
        DISCHARGING("discharging"),
        NOT_CHARGING("not_charging"),
        FULL("full");

        public String label;

        Status(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Same label rule as Status: upper-casing any label, such as "over_voltage", gives its
     * constant name.
     */
    public enum Health {
        NOT_ENOUGH_DATA("not_enough_data"),
        UNKNOWN("unknown"),
        DEAD("dead"),
        GOOD("good"),
        OVER_VOLTAGE("over_voltage"),
        OVERHEAT("overheat"),
        COLD("cold"),
        UNSPECIFIED_FAILURE("unspecified_failure");

        public String label;

        Health(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
