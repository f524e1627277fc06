/*
 * Read-only view of device facts: brand, model, CPU text, build id, memory, OS version, root state
 * and radio version. BasicDeviceInfoImpl implements it.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.mivilin.rescuesdk.internal.deviceinfo.memory.MemoryInfo;

public interface BasicDeviceInfo {

    String getBrand();

    String getFullName();

    String getManufacturer();

    String getModel();

    String getCpuInfo();

    String getBuildId();

    boolean isArm();

    MemoryInfo getMemoryInfo();

    int[] getOsVersion();

    boolean isRooted();

    String getRadioVersion();

}
