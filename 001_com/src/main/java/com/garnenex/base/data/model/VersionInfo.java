package com.garnenex.base.data.model;

/**
 * The installed app's version name, code and debuggable flag.
 */
public class VersionInfo {
    private final String name;
    private final int code;
    private final boolean debuggable;

    public VersionInfo(String name, int code, boolean debuggable) {
        this.name = name;
        this.code = code;
        this.debuggable = debuggable;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    /**
     * @return true when the given stored version code is this installed version's code
     */
    public boolean isCurrentVersion(int storedCode) {
        return storedCode == code;
    }
}
