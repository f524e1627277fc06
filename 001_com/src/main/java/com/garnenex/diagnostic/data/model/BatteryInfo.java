/*
 * Holds one reading of battery state: presence, technology string, charger, status, health, raw
 * level and scale, temperature, voltage and an invalid-charger flag, along with a timestamp. The
 * three nested enums each carry a lowercase string that their toString returns, and toJson writes
 * those strings as the values for the charger, state and health keys. Level is kept raw against
 * its own scale, and hasValidLevel checks both for the INVALID sentinel before toJson derives a
 * fraction from them. equals and hashCode compare every reading field except the timestamp, so two
 * readings taken at different times with the same values are equal.
 */
package com.garnenex.diagnostic.data.model;

import com.garnenex.base.util.ErrorReporter2;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryInfo {

    public static final String BATTERY_PRESENT = "battery_present";
    public static final String BATTERY_TECHNOLOGY = "battery_charging_technology";
    public static final String BATTERY_HEALTH = "battery_health";
    public static final String BATTERY_TEMPERATURE = "battery_temperature";
    public static final String BATTERY_CHARGING_TYPE = "battery_charging_type";
    public static final String BATTERY_STATE = "battery_state";
    public static final String BATTERY_LEVEL = "battery_level";
    public static final String BATTERY_VOLTAGE = "battery_voltage";
    public static final String BATTERY_INVALID_CHARGER = "battery_invalid_charger";

    /**
     * Sentinel for a level or scale that could not be read; hasValidLevel compares against it, and
     * toJson leaves out the level key when either field holds it.
     */
    public static final int INVALID = Integer.MIN_VALUE;
    /**
     * Lowercase strings shared by the nested enums below; the unknown constant of all three enums
     * reuses this one string.
     */
    private static String UNKNOWN = "unknown";
    private static String BATTERY_HEALTH_UNKNOWN = UNKNOWN;
    private static String BATTERY_HEALTH_DEAD = "dead";
    private static String BATTERY_HEALTH_GOOD = "good";
    private static String BATTERY_HEALTH_OVER_VOLTAGE = "over_voltage";
    private static String BATTERY_HEALTH_OVERHEAT = "overheat";
    private static String BATTERY_HEALTH_COLD = "cold";
    private static String BATTERY_HEALTH_UNSPECIFIED_FAILURE = "unspecified_failure";
    private static String BATTERY_CHARGING_TYPE_UNKNOWN = UNKNOWN;
    private static String BATTERY_CHARGING_TYPE_UNPLUGGED = "unplugged";
    private static String BATTERY_CHARGING_TYPE_AC = "ac";
    private static String BATTERY_CHARGING_TYPE_USB = "usb";
    private static String BATTERY_CHARGING_TYPE_WIRELESS = "wireless";
    private static String BATTERY_STATUS_UNKNOWN = UNKNOWN;
    private static String BATTERY_STATUS_CHARGING = "charging";
    private static String BATTERY_STATUS_DISCHARGING = "discharging";
    private static String BATTERY_STATUS_NOT_CHARGING = "not_charging";
    private static String BATTERY_STATUS_FULL = "full";

    private long timestamp;
    private boolean present;
    private String technology;
    private ChargingType charger;
    private Status status;
    private Health health;

    /**
     * Takes every field at once; level and scale are stored as given with no range check, so
     * either may be INVALID.
     */
    public BatteryInfo(long timestamp, boolean present, String technology, ChargingType charger, Status status, Health health, int level, int scale, int temperature, int voltage, boolean invalidCharger) {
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
    }

    private int level;
    private int scale;
    private int temperature;
    private int voltage;
    private boolean invalidCharger;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public ChargingType getCharger() {
        return charger;
    }

    public void setCharger(ChargingType charger) {
        this.charger = charger;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Health getHealth() {
        return health;
    }

    public void setHealth(Health health) {
        this.health = health;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public boolean isInvalidCharger() {
        return invalidCharger;
    }

    public void setInvalidCharger(boolean invalidCharger) {
        this.invalidCharger = invalidCharger;
    }

    /**
     * Timestamp is left out of the comparison; enums are compared by identity and technology by
     * equals, with two nulls counted as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatteryInfo that = (BatteryInfo) o;

        if (invalidCharger != that.invalidCharger) return false;
        if (level != that.level) return false;
        if (present != that.present) return false;
        if (scale != that.scale) return false;
        if (temperature != that.temperature) return false;
        if (voltage != that.voltage) return false;
        if (charger != that.charger) return false;
        if (health != that.health) return false;
        if (status != that.status) return false;
        if (technology != null ? !technology.equals(that.technology) : that.technology != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, again without timestamp, so equal readings hash alike;
        // a null technology adds 0.
        int result = present ? 1 : 0;
        result = 31 * result + (technology != null ? technology.hashCode() : 0);
        result = 31 * result + charger.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + health.hashCode();
        result = 31 * result + level;
        result = 31 * result + scale;
        result = 31 * result + temperature;
        result = 31 * result + voltage;
        result = 31 * result + (invalidCharger ? 1 : 0);
        return result;
    }

    /**
     * Both parts must be real readings before a ratio is formed; a level of 50 with scale INVALID
     * returns false.
     */
    public boolean hasValidLevel() {
        return level != INVALID && scale != INVALID;
    }

    /**
     * Rescales the raw level from this.scale to the given scale, multiplying in int arithmetic and
     * then dividing as double. With level 45 and this.scale 100, getScaledLevel(1) gives 0.45 and
     * getScaledLevel(100) gives 45.0.
     */
    public double getScaledLevel(int scale) {
        return (double) (level * scale) / this.scale;
    }

    /**
     * Builds the JSON reported for this reading; present, technology, invalidCharger and the
     * timestamp are not written, though key constants exist for some of them.
     */
    public JSONObject toJson() {
        JSONObject battery = new JSONObject();

        try {
            // Level is written as a string holding the level as a fraction of scale, for example
            // "0.45", and only when hasValidLevel passes.
            if (hasValidLevel()) battery.put(BATTERY_LEVEL, String.valueOf(getScaledLevel(1)));

            // Enum values go out through their overridden toString, so the values are strings such
            // as "usb" or "discharging" rather than constant names.
            battery.put(BATTERY_CHARGING_TYPE, getCharger().toString());
            battery.put(BATTERY_STATE, getStatus().toString());
            battery.put(BATTERY_HEALTH, getHealth().toString());
            battery.put(BATTERY_VOLTAGE, getVoltage());
            battery.put(BATTERY_TEMPERATURE, getTemperature());
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logError("Failed to create battery info JSON", e);
        }

        return battery;
    }

    /**
     * Charger kinds for a reading; each constant carries the string written under the charging
     * type key.
     */
    public static enum ChargingType {
        UNKNOWN(BATTERY_CHARGING_TYPE_UNKNOWN),
        UNPLUGGED(BATTERY_CHARGING_TYPE_UNPLUGGED),
        AC(BATTERY_CHARGING_TYPE_AC),
        USB(BATTERY_CHARGING_TYPE_USB),
        WIRELESS(BATTERY_CHARGING_TYPE_WIRELESS);

        private String name;

        ChargingType(String name) {
            this.name = name;
        }

        /**
         * Returns the lowercase string rather than the constant name, which is what toJson writes.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Battery status values; toString gives the string stored under the state key.
     */
    public static enum Status {
        UNKNOWN(BATTERY_STATUS_UNKNOWN),
        CHARGING(BATTERY_STATUS_CHARGING),
        DISCHARGING(BATTERY_STATUS_DISCHARGING),
        NOT_CHARGING(BATTERY_STATUS_NOT_CHARGING),
        FULL(BATTERY_STATUS_FULL);

        private String name;

        Status(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Health values; toString gives the string stored under the health key, and UNKNOWN shares the
     * same text as the unknown constants of the other two enums.
     */
    public static enum Health {
        UNKNOWN(BATTERY_HEALTH_UNKNOWN),
        DEAD(BATTERY_HEALTH_DEAD),
        GOOD(BATTERY_HEALTH_GOOD),
        OVER_VOLTAGE(BATTERY_HEALTH_OVER_VOLTAGE),
        OVERHEAT(BATTERY_HEALTH_OVERHEAT),
        COLD(BATTERY_HEALTH_COLD),
        UNSPECIFIED_FAILURE(BATTERY_HEALTH_UNSPECIFIED_FAILURE);

        private String name;

        Health(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

}
