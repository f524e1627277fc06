/*
 * Condenses one day's battery snapshots into per-source durations, level differences and change
 * rates, kept as one ORMLite row per day. The constructor or setSnapshotList passes a list to
 * calculate. It zeroes every figure, then sums duration and difference from each snapshot whose
 * plugged and charging states are both known. It then derives the totals, and last the rates,
 * which divide those totals. The snapshot list carries no DatabaseField, so it is not stored; a
 * row read from the table keeps its stored figures until calculate runs again. The three
 * max-battery-life getters project a full discharge from the unplugged rate.
 */
package com.garnenex.diagnostic.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garnenex.diagnostic.data.dao.DailyBatteryLifeDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in daily_battery_life and are accessed through DailyBatteryLifeDao; the unique
 * startOfDay column makes each row one day.
 */
@DatabaseTable(tableName = "daily_battery_life", daoClass = DailyBatteryLifeDao.class)
public class DailyBatteryLife {

    /**
     * Full battery level on a 0 to 100 scale; it is the numerator of the full-discharge projection
     * in the max-battery-life getters.
     */
    public static final int MAX_BATTERY_LEVEL = 100;

    /**
     * Divisor that turns a millisecond figure into seconds in the max-battery-life getters.
     */
    public static final int MILLIS_TO_SECONDS = 1000;

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_AC_CHANGE_RATE = "ac_change_rate";

    public static final String COLUMN_USB_CHANGE_RATE = "usb_change_rate";

    public static final String COLUMN_WIRELESS_CHANGE_RATE = "wireless_change_rate";

    public static final String COLUMN_UNPLUGGED_CHANGE_RATE = "unplugged_change_rate";

    public static final String COLUMN_AC_CHARGE_DURATION = "ac_charge_duration";

    public static final String COLUMN_USB_CHARGE_DURATION = "usb_charge_duration";

    public static final String COLUMN_WIRELESS_CHARGE_DURATION = "wireless_charge_duration";

    public static final String COLUMN_AC_DISCHARGE_DURATION = "ac_discharge_duration";

    public static final String COLUMN_USB_DISCHARGE_DURATION = "usb_discharge_duration";

    public static final String COLUMN_WIRELESS_DISCHARGE_DURATION = "wireless_discharge_duration";

    public static final String COLUMN_UNPLUGGED_DISCHARGE_DURATION = "unplugged_discharge_duration";

    public static final String COLUMN_CHARGE_DURATION = "charge_duration";

    public static final String COLUMN_DISCHARGE_DURATION = "discharge_duration";

    public static final String COLUMN_AC_DURATION = "ac_duration";

    public static final String COLUMN_USB_DURATION = "usb_duration";

    public static final String COLUMN_WIRELESS_DURATION = "wireless_duration";

    public static final String COLUMN_UNPLUGGED_DURATION = "unplugged_duration";

    public static final String COLUMN_AC_DIFFERENCE = "ac_difference";

    public static final String COLUMN_USB_DIFFERENCE = "usb_difference";

    public static final String COLUMN_WIRELESS_DIFFERENCE = "wireless_difference";

    public static final String COLUMN_UNPLUGGED_DIFFERENCE = "unplugged_difference";

    public static final String COLUMN_DATE_IN_MILLIS = "date_in_millis";

    /**
     * Filled in by ORMLite on insert, so it is null for an object built in memory and not yet
     * saved.
     */
    @DatabaseField(generatedId = true, columnName = COLUMN_ID)
    private Integer id;

    /**
     * Each rate is the summed level difference of a source divided by that source's total
     * duration, and can be negative when the level fell. A value of 0.0 covers both no change and
     * no usable data.
     */
    @DatabaseField(columnName = COLUMN_AC_CHANGE_RATE, canBeNull = false)
    private double acChangeRate = 0.0;

    @DatabaseField(columnName = COLUMN_USB_CHANGE_RATE, canBeNull = false)
    private double usbChangeRate = 0.0;

    @DatabaseField(columnName = COLUMN_WIRELESS_CHANGE_RATE, canBeNull = false)
    private double wirelessChangeRate = 0.0;

    @DatabaseField(columnName = COLUMN_UNPLUGGED_CHANGE_RATE, canBeNull = false)
    private double unpluggedChangeRate = 0.0;

    /**
     * Only CHARGING snapshots feed these fields; there is no unplugged charge field because an
     * UNPLUGGED CHARGING snapshot matches no case in addDuration.
     */
    @DatabaseField(columnName = COLUMN_AC_CHARGE_DURATION, canBeNull = false)
    private long acChargeDuration = 0;

    @DatabaseField(columnName = COLUMN_USB_CHARGE_DURATION, canBeNull = false)
    private long usbChargeDuration = 0;

    @DatabaseField(columnName = COLUMN_WIRELESS_CHARGE_DURATION, canBeNull = false)
    private long wirelessChargeDuration = 0;

    /**
     * Fed by snapshots in the DISCHARGING or NOT_CHARGING state, so plugged-but-not-charging time
     * counts as discharge for that source.
     */
    @DatabaseField(columnName = COLUMN_AC_DISCHARGE_DURATION, canBeNull = false)
    private long acDischargeDuration = 0;

    @DatabaseField(columnName = COLUMN_USB_DISCHARGE_DURATION, canBeNull = false)
    private long usbDischargeDuration = 0;

    @DatabaseField(columnName = COLUMN_WIRELESS_DISCHARGE_DURATION, canBeNull = false)
    private long wirelessDischargeDuration = 0;

    @DatabaseField(columnName = COLUMN_UNPLUGGED_DISCHARGE_DURATION, canBeNull = false)
    private long unpluggedDischargeDuration = 0;

    /**
     * Column names differ from field names here (charge_duration, ac_duration and so on), so
     * queries must use the COLUMN_ constants, not field names.
     */
    @DatabaseField(columnName = COLUMN_CHARGE_DURATION, canBeNull = false)
    private long totalChargeDuration = 0;

    @DatabaseField(columnName = COLUMN_DISCHARGE_DURATION, canBeNull = false)
    private long totalDischargeDuration = 0;

    @DatabaseField(columnName = COLUMN_AC_DURATION, canBeNull = false)
    private long totalAcDuration = 0;

    @DatabaseField(columnName = COLUMN_USB_DURATION, canBeNull = false)
    private long totalUsbDuration = 0;

    @DatabaseField(columnName = COLUMN_WIRELESS_DURATION, canBeNull = false)
    private long totalWirelessDuration = 0;

    @DatabaseField(columnName = COLUMN_UNPLUGGED_DURATION, canBeNull = false)
    private long totalUnpluggedDuration = 0;

    /**
     * Summed by plugged state alone, whatever the charging state. Each snapshot's difference is
     * cut to int before it is added.
     */
    @DatabaseField(columnName = COLUMN_AC_DIFFERENCE, canBeNull = false)
    private int totalAcDifference = 0;

    @DatabaseField(columnName = COLUMN_USB_DIFFERENCE, canBeNull = false)
    private int totalUsbDifference = 0;

    @DatabaseField(columnName = COLUMN_WIRELESS_DIFFERENCE, canBeNull = false)
    private int totalWirelessDifference = 0;

    @DatabaseField(columnName = COLUMN_UNPLUGGED_DIFFERENCE, canBeNull = false)
    private int totalUnpluggedDifference = 0;

    /**
     * Not a database column, so a row loaded from the table has an empty list until
     * setSnapshotList is called.
     */
    private List<BatteryLifeSnapshot> snapshotList = new ArrayList<>();

    /**
     * Unique, so the table can hold at most one row per start-of-day value.
     */
    @DatabaseField(columnName = COLUMN_DATE_IN_MILLIS, canBeNull = false, unique = true)
    private Long startOfDay;

    /**
     * Default Constructor
     */
    public DailyBatteryLife(){}

    /**
     * Constructor
     * Given the list of battery snapshots of a day, calculate the statistics
     * over all of them.
     */
    public DailyBatteryLife(long startOfDay, List<BatteryLifeSnapshot> snapshotList){
        // The list must not be null, because calculate iterates it directly; setSnapshotList is
        // the null-tolerant path.
        this.startOfDay = startOfDay;
        this.snapshotList = snapshotList;
        calculate();
    }

    public Integer getId() {
        return id;
    }

    public Long getStartOfDay() {
        return startOfDay;
    }

    public void setStartOfDay(long startOfDay) {
        this.startOfDay = startOfDay;
    }

    public double getAcChangeRate() {
        return acChangeRate;
    }

    public double getUsbChangeRate() {
        return usbChangeRate;
    }

    public double getWirelessChangeRate() {
        return wirelessChangeRate;
    }

    public double getUnpluggedChangeRate() {
        return unpluggedChangeRate;
    }

    public long getAcChargeDuration() {
        return acChargeDuration;
    }

    public long getUsbChargeDuration() {
        return usbChargeDuration;
    }

    public long getWirelessChargeDuration() {
        return wirelessChargeDuration;
    }

    public long getAcDischargeDuration() {
        return acDischargeDuration;
    }

    public long getUsbDischargeDuration() {
        return usbDischargeDuration;
    }

    public long getWirelessDischargeDuration() {
        return wirelessDischargeDuration;
    }

    public long getUnpluggedDischargeDuration() {
        return unpluggedDischargeDuration;
    }

    public long getTotalChargeDuration() {
        return totalChargeDuration;
    }

    public long getTotalDischargeDuration() {
        return totalDischargeDuration;
    }

    public int getTotalAcDifference() {
        return totalAcDifference;
    }

    public int getTotalUsbDifference() {
        return totalUsbDifference;
    }

    public int getTotalWirelessDifference() {
        return totalWirelessDifference;
    }

    public int getTotalUnpluggedDifference() {
        return totalUnpluggedDifference;
    }

    public List<BatteryLifeSnapshot> getSnapshotList() {
        return snapshotList;
    }

    /**
     * On null the list becomes empty but calculate is not run, so the figures from the previous
     * list stay in place.
     */
    public void setSnapshotList(List<BatteryLifeSnapshot> snapshotList){
        if(snapshotList != null) {
            this.snapshotList = snapshotList;
            calculate();
        } else {
            this.snapshotList = new ArrayList<>();
        }
    }

    public void calculate(){
        // Every adder uses +=, so without this reset a second call would double all durations and
        // differences.
        resetCalculations();
        for(BatteryLifeSnapshot snapshot : snapshotList){
            // A snapshot with UNKNOWN plugged or charging state adds neither duration nor
            // difference.
            if(snapshot.getPluggedState() != BatteryLifeSnapshot.PluggedState.UNKNOWN
                    && snapshot.getChargingState() != BatteryLifeSnapshot.ChargingState.UNKNOWN){
                addDuration(snapshot);
                addDifference(snapshot);
            }
        }
        // Totals come after the loop and rates come last, because calculateChangeRates divides the
        // totals computed here.
        calculateTotalChargeDuration();
        calculateTotalDischargeDuration();
        calculateTotalAcDuartion();
        calculateTotalUsbDuartion();
        calculateTotalWirelessDuartion();
        calculateTotalUnpluggedDuartion();
        calculateChangeRates();
    }

    private void calculateTotalChargeDuration(){
        // Unplugged time is left out because no unplugged charge duration is ever accumulated.
        totalChargeDuration = acChargeDuration + usbChargeDuration + wirelessChargeDuration;
    }

    private void calculateTotalDischargeDuration(){
        totalDischargeDuration = acDischargeDuration
                + usbDischargeDuration + wirelessDischargeDuration
                + unpluggedDischargeDuration;
    }

    private void calculateTotalAcDuartion(){
        totalAcDuration = acChargeDuration + acDischargeDuration;
    }

    private void calculateTotalUsbDuartion(){
        totalUsbDuration = usbChargeDuration + usbDischargeDuration;
    }

    private void calculateTotalWirelessDuartion(){
        totalWirelessDuration = wirelessChargeDuration + wirelessDischargeDuration;
    }

    private void calculateTotalUnpluggedDuartion(){
        // Unplugged time is all discharge, since addDuration has no unplugged charging case.
        totalUnpluggedDuration = unpluggedDischargeDuration;
    }

    private void calculateChangeRates() {
        // Each rate uses the source's whole time, charging plus discharging. For example, an AC
        // difference of 30 over 1,800,000 of AC charge time plus 0 of AC discharge time gives 30 /
        // 1,800,000 ≈ 1.67e-5.
        acChangeRate = calculateRate(totalAcDifference, totalAcDuration);
        usbChangeRate = calculateRate(totalUsbDifference, totalUsbDuration);
        wirelessChangeRate = calculateRate(totalWirelessDifference, totalWirelessDuration);
        unpluggedChangeRate = calculateRate(totalUnpluggedDifference, totalUnpluggedDuration);
    }

    private double calculateRate(int difference, long duration){
        // A zero difference or a non-positive duration yields 0.0, which also avoids dividing by
        // zero on an empty day.
        return difference!= 0 && duration > 0
                ? ((double) difference) / ((double) duration)
                : 0.0;
    }

    /**
     * Add duration depending on the state
     */
    private void addDuration(BatteryLifeSnapshot snapshot){
        // There is no default branch, so a charging state outside the three handled ones, or an
        // UNPLUGGED CHARGING snapshot, adds no time.
        if(snapshot.getChargingState() == BatteryLifeSnapshot.ChargingState.CHARGING){
            switch (snapshot.getPluggedState()){
                case AC:
                    acChargeDuration += snapshot.getDuration();
                    break;
                case USB:
                    usbChargeDuration +=snapshot.getDuration();
                    break;
                case WIRELESS:
                    wirelessChargeDuration += snapshot.getDuration();
                    break;
            }
        } else if (snapshot.getChargingState() == BatteryLifeSnapshot.ChargingState.DISCHARGING
                || snapshot.getChargingState() == BatteryLifeSnapshot.ChargingState.NOT_CHARGING){
            switch (snapshot.getPluggedState()){
                case AC:
                    acDischargeDuration += snapshot.getDuration();
                    break;
                case USB:
                    usbDischargeDuration +=snapshot.getDuration();
                    break;
                case WIRELESS:
                    wirelessDischargeDuration += snapshot.getDuration();
                    break;
                case UNPLUGGED:
                    unpluggedDischargeDuration += snapshot.getDuration();
                    break;
            }
        }
    }

    private void addDifference(BatteryLifeSnapshot snapshot){
        // Any plugged state other than the four listed adds no difference.
        switch (snapshot.getPluggedState()){
            case AC:
                totalAcDifference += snapshot.getDifference().intValue();
                break;
            case USB:
                totalUsbDifference += snapshot.getDifference().intValue();
                break;
            case WIRELESS:
                totalWirelessDifference += snapshot.getDifference().intValue();
                break;
            case UNPLUGGED:
                totalUnpluggedDifference += snapshot.getDifference().intValue();
                break;
        }
    }

    /**
     * Clears only the derived figures; the snapshot list and startOfDay are left as they are.
     */
    private void resetCalculations(){
        //Change Rates
        acChangeRate = 0.0;
        usbChangeRate = 0.0;
        wirelessChangeRate = 0.0;
        unpluggedChangeRate = 0.0;

        //Charge Duration
        acChargeDuration = 0;
        usbChargeDuration = 0;
        wirelessChargeDuration = 0;

        //Discharge Duration
        acDischargeDuration = 0;
        usbDischargeDuration = 0;
        wirelessDischargeDuration = 0;
        unpluggedDischargeDuration = 0;

        //Total
        totalChargeDuration = 0;
        totalDischargeDuration = 0;
        totalAcDuration = 0;
        totalUsbDuration = 0;
        totalWirelessDuration = 0;
        totalUnpluggedDuration = 0;
        totalAcDifference = 0;
        totalUsbDifference = 0;
        totalWirelessDifference = 0;
        totalUnpluggedDifference = 0;
    }

    /**
     * Returns the max battery life with the current consumption rate.
     */
    public Long getMaxBatteryLifeInMillis(){
        //According to the unplugged discharge rate
        return unpluggedChangeRate < 0
                ? (long) (-MAX_BATTERY_LEVEL / unpluggedChangeRate)
                : null;
    }

    /**
     * Returns the max battery life (with current consumption rate) in seconds with decimals.
     */
    public Double getMaxBatteryLifeInSeconds(){
        // Returns null unless the unplugged rate is negative. For example, a rate of -0.00001
        // gives 100 / 0.00001 = 10,000,000, which divided by 1000 is 10,000.0.
        return unpluggedChangeRate < 0
                ? (-MAX_BATTERY_LEVEL / unpluggedChangeRate) / MILLIS_TO_SECONDS
                : null;
    }

    /**
     * Returns the max battery life with the current consumption rate rounded to seconds.
     */
    public Long getMaxBatteryLifeRoundSeconds(){
        // Rounds to the nearest whole value. For example, a rate of -0.000003 gives 100 / 0.003 ≈
        // 33,333.33, which rounds to 33,333.
        return unpluggedChangeRate < 0
                ? Math.round(-MAX_BATTERY_LEVEL / (unpluggedChangeRate * MILLIS_TO_SECONDS))
                : null;
    }
}
