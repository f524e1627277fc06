package com.mivilin.rescuesdk.internal.deviceinfo.battery;

/**
 * The last battery reading: BatteryInfoServiceImpl fills it from the battery broadcast. status
 * and health hold the chat data codes, not the BatteryManager constants.
 */
public class BatteryInfo {
    int plugged;
    boolean pluggedIn;
    int level;
    int scale;
    int voltage;
    int temperature;
    String technology;
    int status;
    int health;
}
