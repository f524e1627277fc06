/*
 * Plain holder of a device level, model and OS name; the no-argument constructor fills level 5 and
 * Unknown for both strings.
 */
package com.garvimex.base.data.model;

@SuppressWarnings("pmd:DataClass")
public final class DeviceProfile {
    public int level;
    public String model;
    public String osName;

    public DeviceProfile(int level, String model, String osName) {
        this.level = level;
        this.model = model;
        this.osName = osName;
    }

    public DeviceProfile() {
        this(5, "Unknown", "Unknown");
    }
}
